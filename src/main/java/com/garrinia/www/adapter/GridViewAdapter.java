/*
 * Grid adapter that shows the name of each second-level category, reusing cells as the grid
 * scrolls.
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
 * 全部分类右侧的二级分类网格
 */
public class GridViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<AllCategoryBean.DataBeanXX.DataBeanX.DataBean> mList;

    public GridViewAdapter(Context context, List<AllCategoryBean.DataBeanXX.DataBeanX.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty grid.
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
        // Inflated with the parent but not attached, so the cell gets the grid's layout params.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_category_grid, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_category_grid);
        // The text is set on every bind because reused cells still hold the previous name.
        name.setText(mList.get(position).getName());
        return convertView;
    }
}
