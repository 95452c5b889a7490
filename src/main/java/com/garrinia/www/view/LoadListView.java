/*
 * Extends ListView so that when scrolling comes to rest with the last row on screen, a footer is
 * shown and the listener set through setInterface is asked to load more. onScroll records the end
 * of the visible range and the row count, and onScrollStateChanged compares them once scrolling is
 * idle. isLoading then blocks further loads until the owner calls LoadComplete, which hides the
 * footer content again.
 */
package com.garrinia.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garrinia.www.R;

/**
 *  加载更多自定义Listview
 *  
 *
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * 最后一个可见Item位置
	 */
	private int lastVisibleItem;
	/**
	 * Item总数量
	 */
	private int totalItemCount;

	private boolean isLoading;

	private ILoadListener iLoadListener;

	private View footer;

	public LoadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initview(context);
	}

	public LoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview(context);
	}

	public LoadListView(Context context) {
		super(context);
		initview(context);
	}

	/**
	 * 添加底部加载提示布局到listview
	 * 
	 * @param context
	 */
	public void initview(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		footer = inflater.inflate(R.layout.smoothlistview_footer, null);
		footer.findViewById(R.id.smoothlistview_footer_content)
				.setVisibility(View.GONE);
		// The hidden footer still counts as a row, so the bottom is reached only when the footer
		// itself is on screen.
		addFooterView(footer);
		setOnScrollListener(this);
	}

	/**
	 * 加载完毕之后隐藏Footer并将加载状态设置为false
	 */
	public void LoadComplete() {
		isLoading = false;
		footer.findViewById(R.id.smoothlistview_footer_content).setVisibility(
				View.GONE);
	}

	/**
	 * 滚动停止且到达底部时加载更多
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// For example, first 20 with 6 visible and 26 rows gives lastVisibleItem 26, equal to the
		// total, so an idle stop here loads.
		if (lastVisibleItem == totalItemCount
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (isLoading == false) {
				isLoading = true;
				// 显示Footer
				footer.findViewById(R.id.smoothlistview_footer_content)
						.setVisibility(View.VISIBLE);
				// 加载更多
				iLoadListener.onLoad();
			}
		}
	}

	/**
	 * 记录最后可见项和总项数
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 定位到最后一个显示的item
		lastVisibleItem = firstVisibleItem + visibleItemCount;

		// 最大条目总数
		this.totalItemCount = totalItemCount;

	}

	/**
	 * 设置加载监听
	 * 
	 * @param iLoadlistener
	 */
	public void setInterface(ILoadListener iLoadlistener) {
		this.iLoadListener = iLoadlistener;
	}

	/**
	 * 加载更多 回调
	 */
	public interface ILoadListener {
		public void onLoad();
	}

}
