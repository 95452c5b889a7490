/*
 * Turns a ListView into a pull-to-refresh and load-more list whose pull state is kept in one
 * value, the height of the header view's layout params. onTouchEvent grows or shrinks that height
 * while the top row is visible, and on release it either starts a refresh and holds the header at
 * mRefreshHeight or collapses it to 0. Loading is started by a footer tap or by the scroll coming
 * to rest on the last row, and is blocked while a refresh runs. Both refresh and load stay active
 * until the caller ends them with stopRefresh or stopLoadMore. Scroll callbacks pass through this
 * class to the external listener, which also hears of every header height change.
 */
package com.garrinia.www.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带下拉刷新头和加载更多尾的 ListView。
 * 刷新头是第 0 个 HeaderView：在列表顶部下拉时拉高，拉过 60dp 松手即刷新(onRefresh)，直到 stopRefresh；
 * 加载尾在滚动停在最后一行或被点击时加载(onLoadMore)，直到 stopLoadMore。
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    /** 手指移动距离与刷新头拉高的比例 */
    private static final float PULL_RATIO = 1.8f;

    /**
     * Its layout-param height is the pull state: 0 means hidden, and any value above 0 means
     * pulled out or refreshing.
     */
    private final LinearLayout mHeader;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    private final TextView mFooter;
    /** 拉过这个高度松手就刷新，刷新中刷新头也保持这个高度 */
    private final int mRefreshHeight;

    /**
     * Both features start disabled, and the footer is not attached until setLoadMoreEnable(true).
     */
    private boolean mRefreshEnable;
    private boolean mLoadMoreEnable;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * -1 means no baseline yet; it is set on down and cleared on up or cancel, so each gesture
     * measures from its own start.
     */
    private float mLastY = -1;

    private ISmoothListViewListener mListener;
    /**
     * The external listener; the list itself stays registered with super so it can watch for
     * load-more.
     */
    private OnScrollListener mScrollListener;

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // For example, at density 2 the threshold is 120 px.
        mRefreshHeight = (int) (60 * density);

        mHeader = new LinearLayout(context);
        mHeader.setOrientation(LinearLayout.VERTICAL);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderHint = newHintText(context, "下拉刷新");
        mHeaderTime = newHintText(context, "");
        mHeaderTime.setVisibility(View.GONE);
        mHeader.addView(mHeaderHint);
        mHeader.addView(mHeaderTime);
        // Starting at height 0 keeps the header invisible until the user pulls.
        mHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Added in the constructor, before any caller header, so it is always adapter position 0
        // and not selectable.
        addHeaderView(mHeader, null, false);

        mFooter = newHintText(context, "加载更多");
        mFooter.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });

        // super is called here because the overridden setOnScrollListener only stores the external
        // listener.
        super.setOnScrollListener(this);
    }

    private static TextView newHintText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF9E9E9E);
        tv.setTextSize(13);
        tv.setText(text);
        return tv;
    }

    public void setRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
        // Disabling collapses the header but leaves mRefreshing as it is.
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        // Skipping an unchanged value keeps the footer from being added twice or removed when
        // absent.
        if (enable == mLoadMoreEnable) {
            return;
        }
        mLoadMoreEnable = enable;
        if (enable) {
            addFooterView(mFooter, null, false);
        } else {
            removeFooterView(mFooter);
        }
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        mListener = listener;
    }

    /** 刷新结束，收起刷新头 */
    public void stopRefresh() {
        mRefreshing = false;
        mHeaderHint.setText("下拉刷新");
        setHeaderHeight(0);
    }

    /** 加载结束，尾部回到"加载更多" */
    public void stopLoadMore() {
        mLoading = false;
        mFooter.setText("加载更多");
    }

    /** 刷新头上显示的上次刷新时间 */
    public void setRefreshTime(String time) {
        mHeaderTime.setText("最近更新: " + time);
        mHeaderTime.setVisibility(View.VISIBLE);
    }

    /**
     * 列表自己也要监听滚动(加载更多)，外部的监听器在这里转发
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If the down event was missed, the first move only sets the baseline, so dy is 0.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                // Example: an 90 px finger move gives dy 90 and the header grows 90 / 1.8 = 50 px,
                // so passing 120 px takes about 216 px of finger travel.
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int height = mHeader.getLayoutParams().height;
                // height > 0 lets an upward move push a pulled header back in before the list
                // scrolls; setHeaderHeight clamps it at 0.
                if (mRefreshEnable && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
                    // 在顶部下拉(或把拉出的头推回去)：改刷新头高度，列表本身不滚动
                    setHeaderHeight((int) (height + dy / PULL_RATIO));
                    if (!mRefreshing) {
                        // While refreshing, the hint is left showing the refreshing text.
                        mHeaderHint.setText(mHeader.getLayoutParams().height > mRefreshHeight ? "松开刷新" : "下拉刷新");
                    }
                    // Consuming the move keeps the ListView from scrolling while the header
                    // changes height.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mRefreshEnable && mHeader.getLayoutParams().height > 0) {
                    // A pull past the threshold during a refresh does not start a second refresh.
                    if (!mRefreshing && mHeader.getLayoutParams().height > mRefreshHeight) {
                        mRefreshing = true;
                        mHeaderHint.setText("正在刷新...");
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                    // There is no animation: the header jumps to the refresh height or to 0.
                    setHeaderHeight(mRefreshing ? mRefreshHeight : 0);
                }
                break;
        }
        // Moves that do not change the header, and all down and up events, still reach the
        // ListView for scrolling and clicks.
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        // Negative heights from an upward drag are clamped to 0.
        lp.height = Math.max(0, height);
        mHeader.setLayoutParams(lp);
        // Header height changes do not fire onScroll, so only this call tells a listener that the
        // content moved.
        if (mScrollListener instanceof OnSmoothScrollListener) {
            ((OnSmoothScrollListener) mScrollListener).onSmoothScrolling(this);
        }
    }

    private void startLoadMore() {
        // Called from both the footer tap and the scroll-idle check; the guards keep a second load
        // from starting while one is running or during a refresh.
        if (!mLoadMoreEnable || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        mFooter.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停在最后一行(加载尾)时加载更多
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Implementations must call stopRefresh or stopLoadMore when their work ends, or the list
     * stays in that state.
     */
    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 刷新头高度变化时还会回调 onSmoothScrolling
     */
    public interface OnSmoothScrollListener extends AbsListView.OnScrollListener {
        void onSmoothScrolling(View view);
    }
}
