/*
 * Extends ListView so that lifting a finger after an upward drag at the bottom of the list asks a
 * listener for more data. dispatchTouchEvent records the raw Y on down and on each move, then on
 * up checks canLoad. canLoad needs the last adapter row visible, no load in progress, and a drag
 * of at least UIUtils.dp2Px(15). Loading stays set until the owner calls setLoading(false).
 */
package com.garrinia.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ListView;

import com.garrinia.www.utils.UIUtils;

/**上拉加载更多的ListView
 * 
 *
 */
public class PagerListView extends ListView {
	/**
	 * 是否正在加载数据
	 */
	private boolean isLoading = false;
	/**
	 * 按下时y值
	 */
	private int mYDown;
	/**
	 * 滑动时时的y值
	 */
	private int mLastY;

	public PagerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PagerListView(Context context) {
		this(context, null, 0);
	}

	public PagerListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 上拉时不断记录手指滑动情况，当手指松开时根据一定规则判断是否加载下页数据
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mYDown = (int) event.getRawY();
			break;

		case MotionEvent.ACTION_MOVE:
			mLastY = (int) event.getRawY();
			break;

		case MotionEvent.ACTION_UP:
			if (canLoad()) {
				loadData();
			}
			break;

		default:
			break;
		}
		// The event is always passed on, so the list still scrolls and handles clicks as usual.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 是否可以加载数据 1.可见的最后一个条目是 adapter 的最后一条,可见的最后一个条目就是 listView
	 * 布局中的最后一个条目 2.不处于正在加载的状态 3.是上拉状态
	 * 
	 * @return
	 */
	private boolean canLoad() {
		return isBottom() && !isLoading && isPullUp();
	}

	/**
	 * 判断是否到底部 判断是否最后 position 和 adapter 中 count-1
	 */
	private boolean isBottom() {
		Log.e("pindao",String.valueOf(getLastVisiblePosition())+"zuihou");
		return (this != null && getAdapter() != null && getLastVisiblePosition() == getAdapter()
				.getCount() - 1);
	}

	/**
	 * 是否是上拉操作
	 * 
	 * @return
	 */
	private boolean isPullUp() {
		// mLastY holds only the latest move, so a down at 800 and a last move at 760 gives 40,
		// which counts only if the threshold is 40 or less.
		return ((mYDown - mLastY) >= UIUtils.dp2Px(15));
	}

	/**
	 * 判断是否加载更多
	 */
	private void loadData() {
		// Without a listener nothing happens and isLoading stays false.
		if (mOnLoadListener != null) {
			// 设置状态
			setLoading(true);

			// 加载数据
			Log.e("pindao", isBottom()?"true":"false");
			if(isBottom()){
				mOnLoadListener.onLoad();
			}
			
			
		}
	}

	private OnLoadListener mOnLoadListener;

	
	/**
	 * 处理加载更多状态
	 */
	public boolean getLoading() {
		return isLoading;
	}

	/**
	 * 完成后处理加载更多
	 * 
	 * @param loading
	 */
	public void setLoading(boolean loading) {
		isLoading = loading;
		if (!isLoading) {
			// Clearing both coordinates drops the distance left over from the previous gesture.
			mYDown = 0;
			mLastY = 0;
		}
	}

	/**
	 * 设置加载的监听
	 * 
	 * @param loadListener
	 */
	public void setOnLoadListener(OnLoadListener loadListener) {
		mOnLoadListener = loadListener;
	}

	/**
	 * 加载更多的监听
	 */
	public interface OnLoadListener {
		public void onLoad();
	}
}
