/*
 * Extends ListView so that, when scrolling stops with the last row on screen, a footer shows and a
 * listener is asked for more rows, and so that the list measures tall enough for all its rows.
 * onScroll records positions, onScrollStateChanged checks them when scrolling goes idle, and
 * LoadComplete hides the footer and allows the next load. setInterface must be called before the
 * first trigger.
 */
package com.garrinia.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garrinia.www.R;

public class CourseFootListView extends ListView implements AbsListView.OnScrollListener {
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
	
	public CourseFootListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initview(context);
	}

	public CourseFootListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview(context);
	}

	public CourseFootListView(Context context) {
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
		// The footer stays a row while its content is hidden, so totalItemCount includes it.
		this.addFooterView(footer);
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
		// lastVisibleItem is one past the last visible index, so first 10 with 5 visible and 15
		// rows gives 15 == 15.
		if (lastVisibleItem == totalItemCount
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// Blocks repeat onLoad calls until LoadComplete clears the flag.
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
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;

		// 最大条目总数
		this.totalItemCount = totalItemCount;

	}

	/**
	 * 设置加载监听器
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

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大高度测量，使全部条目展开显示
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// A measure spec keeps its mode in the top two bits, so the size is shifted right by two
		// to fit in the remaining 30 bits.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
