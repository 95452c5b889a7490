/*
 * Lists ringtone names and marks the row whose position equals mIndex.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrinia.www.R;

import java.util.ArrayList;

/**
 * 提示音列表：选中的一行显示 √
 */
public class MsgToastRingtoneListAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<String> mList;
    /**
     * Position of the marked row; a value outside the list marks no row.
     */
    private int mIndex;

    public MsgToastRingtoneListAdapter(Context context, ArrayList<String> list, int index) {
        mContext = context;
        mList = list;
        mIndex = index;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged for the mark to move.
     */
    public void setIndex(int index) {
        mIndex = index;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ringtone, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_ringtone_name);
        TextView mark = (TextView) convertView.findViewById(R.id.tv_ringtone_mark);
        name.setText(mList.get(position));
        // INVISIBLE keeps the mark's space, so names line up whether or not the row is marked.
        mark.setVisibility(position == mIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
