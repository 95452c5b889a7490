/*
 * Lists coupons whose titles come from integer values, through a layout hook that subclasses can
 * override.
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
 * 可用优惠券列表；行里的 CheckBox(R.id.checkbox)不抢行的点击，由页面在点行时切换
 */
public class RedCouponAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Each Integer value is turned into a coupon number in the title.
     */
    private final ArrayList<Integer> mList;

    public RedCouponAdapter(Context context, ArrayList<Integer> list) {
        mContext = context;
        mList = list;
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

    /**
     * Subclasses override only this to change the row layout.
     */
    protected int getItemLayoutId() {
        return R.layout.item_coupon_red;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates through the hook, so subclasses get their own layout with the same binding.
            convertView = LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_coupon_title);
        // The value is shown one higher, so 0 becomes "优惠券 1".
        title.setText("优惠券 " + (mList.get(position) + 1));
        return convertView;
    }
}
