/*
 * A small working replacement of the SpringView library (com.liaoinstan.springview): a
 * pull-to-refresh / pull-to-load-more container around its single child (the content). Pulling
 * down at the content's top past the header's height calls onRefresh(); pulling up at its bottom
 * past the footer's height calls onLoadmore(); onFinishFreshAndLoad() puts it back.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

public class SpringView extends ViewGroup {

    /** FOLLOW: 头部和尾部跟着内容一起移动 */
    public enum Type { FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private final int touchSlop;
    private View content;
    private TextView header;
    private TextView footer;
    private OnFreshListener listener;
    private float downY;
    private float lastY;
    // 内容的位移：>0 露出头部，<0 露出尾部
    private float offset;
    // 已回调 onRefresh/onLoadmore，等待 onFinishFreshAndLoad
    private boolean busy;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    /**
     * This stub's setType ignores its argument and offers only FOLLOW, unlike the SpringView
     * library, whose Type also has OVERLAP, where the header and footer stay behind the content.
     */
    public void setType(Type type) {
        // 只有 FOLLOW 一种
    }

    public void setHeader(TextView header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooter(TextView footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** 刷新或加载结束，收回头部和尾部 */
    public void onFinishFreshAndLoad() {
        busy = false;
        moveTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int w = content == null ? 0 : content.getMeasuredWidth();
        int h = content == null ? 0 : content.getMeasuredHeight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        // 头部在内容上方、尾部在内容下方，拖动时一起平移
        if (header != null) {
            header.layout(0, -header.getMeasuredHeight(), width, 0);
        }
        if (footer != null) {
            footer.layout(0, height, width, height + footer.getMeasuredHeight());
        }
        translate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || busy) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                boolean down = dy > touchSlop && header != null && !canScroll(-1);
                boolean up = dy < -touchSlop && footer != null && !canScroll(1);
                if (down || up) {
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || busy) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                // 拖动距离减半，有阻力的感觉
                float next = offset + (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if ((next > 0 && header == null) || (next < 0 && footer == null)) {
                    next = 0;
                }
                moveTo(next);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return false;
    }

    private void release() {
        if (listener != null && header != null && header.getHeight() > 0 && offset >= header.getHeight()) {
            busy = true;
            moveTo(header.getHeight());
            listener.onRefresh();
        } else if (listener != null && footer != null && footer.getHeight() > 0 && -offset >= footer.getHeight()) {
            busy = true;
            moveTo(-footer.getHeight());
            listener.onLoadmore();
        } else {
            moveTo(0);
        }
    }

    private void moveTo(float y) {
        offset = y;
        translate();
        if (header != null) {
            header.setText(busy && y > 0 ? "正在刷新" : y >= header.getHeight() && y > 0 ? "松开刷新" : "下拉刷新");
        }
        if (footer != null) {
            footer.setText(busy && y < 0 ? "正在加载" : -y >= footer.getHeight() && y < 0 ? "松开加载" : "上拉加载");
        }
    }

    private void translate() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    /** 内容能否再向上（-1）或向下（1）滚动 */
    private boolean canScroll(int direction) {
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            int count = list.getChildCount();
            if (count == 0) {
                return false;
            }
            if (direction < 0) {
                return list.getFirstVisiblePosition() > 0
                        || list.getChildAt(0).getTop() < list.getPaddingTop();
            }
            return list.getLastVisiblePosition() < list.getCount() - 1
                    || list.getChildAt(count - 1).getBottom() > list.getHeight() - list.getPaddingBottom();
        }
        return content.canScrollVertically(direction);
    }
}
