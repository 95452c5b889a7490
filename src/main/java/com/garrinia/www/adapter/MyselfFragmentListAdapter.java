/*
 * Builds each menu row of the "myself" page from a one-entry map, using the key as the text and
 * the value as the icon drawable id.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrinia.www.R;

import java.util.List;
import java.util.Map;

/**
 * "我的"页菜单行：每个 Map 只有一项，键是文字，值是图标资源 id
 */
public class MyselfFragmentListAdapter extends BaseAdapter {

    private final List<Map<String, Object>> mList;
    private final Context mContext;

    public MyselfFragmentListAdapter(List<Map<String, Object>> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty menu.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myself_menu, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_menu_icon);
        TextView name = (TextView) convertView.findViewById(R.id.tv_menu_name);
        // Only the map's first entry is read, so extra entries are ignored, and an empty map
        // throws NoSuchElementException.
        Map.Entry<String, Object> entry = mList.get(position).entrySet().iterator().next();
        name.setText(entry.getKey());
        // The value must be an Integer resource id, otherwise the cast throws ClassCastException.
        icon.setImageResource((Integer) entry.getValue());
        return convertView;
    }
}
