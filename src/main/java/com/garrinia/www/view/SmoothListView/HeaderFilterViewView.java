/*
 * Builds one FilterView and adds it to the given ListView as a header row, then forwards each tab
 * click position to the listener registered through setOnFilterClickListener. The listener is
 * looked up when the click happens, so it may be set before or after getView runs; with no
 * listener the click is dropped.
 */
package com.garrinia.www.view.SmoothListView;

import android.app.Activity;
import android.widget.ListView;

import com.garrinia.www.interf.HeaderViewInterface;

/**
 * 列表头里的筛选栏(未吸顶时随列表滚动)；点标签回调 onFilterClick，由页面滚到吸顶后再展开
 */
public class HeaderFilterViewView extends HeaderViewInterface<Object> {

    private OnFilterClickListener mOnFilterClickListener;

    public HeaderFilterViewView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(Object item, ListView listView) {
        FilterView filterView = new FilterView(mContext, null);
        filterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                if (mOnFilterClickListener != null) {
                    mOnFilterClickListener.onFilterClick(position);
                }
            }
        });
        listView.addHeaderView(filterView);
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        mOnFilterClickListener = listener;
    }

    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }
}
