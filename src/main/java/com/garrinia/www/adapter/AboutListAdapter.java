/*
 * Feeds a settings-style list in which each row shows a name and a value taken from one map per
 * row. getCount and getItem read the list given to the constructor directly. getView inflates the
 * row layout only when no view is recycled, keeps its child views in a ViewHolder stored as the
 * view's tag, and rebinds text and visibility on every call. The arrow is hidden and the info text
 * shown on every row, and the divider is hidden only under the last row.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrinia.www.R;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 关于适配器
 */
public class AboutListAdapter extends BaseAdapter {
    /**
     * One map per row: getView writes a key as the row name and that key's value, via toString, as
     * the row info.
     */
    private List<Map<String, Object>> itemList;
    private Context mContext;

    public AboutListAdapter(List<Map<String, Object>> itemList, Context context) {
        super();
        this.itemList = itemList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view already carries its ViewHolder in its tag, so findViewById runs only
        // once per row view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_settings_list_item, null);
            viewHolder.tvItemName = (TextView) convertView.findViewById(R.id.tv_settings_item_name);
            viewHolder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_settings_item_arrow);
            viewHolder.tvItemInfo = (TextView) convertView.findViewById(R.id.tv_item_info);
            viewHolder.llDivider = (LinearLayout) convertView.findViewById(R.id.ll_settings_item_divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.ivArrow.setVisibility(View.GONE);
        viewHolder.tvItemInfo.setVisibility(View.VISIBLE);


        Map<String,Object> tempMap = itemList.get(position);
        Set<String> keys = tempMap.keySet();
        // Every entry writes to the same two views, so a one-entry map such as {"Version": "1.0"}
        // shows Version as the name and 1.0 as the info.
        for (String key : keys) {
            viewHolder.tvItemName.setText(key);
            String value = tempMap.get(key).toString();
            viewHolder.tvItemInfo.setText(value);
        }
        // Both branches set visibility because a recycled view may arrive in either state; with 3
        // rows, only position 2 hides its divider.
        if(position==itemList.size()-1){
            viewHolder.llDivider.setVisibility(View.GONE);
        }
        else {
            viewHolder.llDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvItemName;
        ImageView ivArrow;
        TextView tvItemInfo;
        LinearLayout llDivider;
    }

}
