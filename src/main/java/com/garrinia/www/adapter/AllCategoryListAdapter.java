/*
 * Adapter for the first-level category list. It inflates or reuses a row, sets the category name,
 * and styles the row at mCurrentItem as selected. Calling setCurrentItem moves the highlight and
 * redraws the list.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrinia.www.R;
import com.garrinia.www.bean.AllCategoryBean;

import java.util.List;

/**
 * 全部分类左侧的一级分类列表；选中的一行高亮(起初是第 0 行)
 */
public class AllCategoryListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<AllCategoryBean.DataBeanXX> mList;
    /**
     * Index of the highlighted row. It is not range-checked, so a value outside the list
     * highlights nothing.
     */
    private int mCurrentItem = 0;

    public AllCategoryListAdapter(Context context, List<AllCategoryBean.DataBeanXX> list) {
        mContext = context;
        mList = list;
    }

    /**
     * notifyDataSetChanged makes the visible rows rebind, so the old highlight is cleared and the
     * new one drawn.
     */
    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_category_left, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_category_name);
        name.setText(mList.get(position).getName());
        boolean selected = position == mCurrentItem;
        // Both colours are set on every bind, because a recycled row would otherwise keep the
        // selected styling from its last position.
        name.setTextColor(selected ? 0xFFC51085 : 0xFF333333);
        convertView.setBackgroundColor(selected ? 0xFFFFFFFF : 0xFFF2F2F2);
        return convertView;
    }
}
