/*
 * Same coupon rows as RedCouponAdapter, including the title text, inflated from a different
 * layout.
 */
package com.garrinia.www.adapter;

import android.content.Context;

import com.garrinia.www.R;

import java.util.ArrayList;

/**
 * 已过期优惠券列表(灰色), 与可用优惠券同样的行, 换成灰色的布局
 */
public class BlackCouponAdapter extends RedCouponAdapter {

    public BlackCouponAdapter(Context context, ArrayList<Integer> list) {
        super(context, list);
    }

    /**
     * Only the layout differs; binding is inherited unchanged.
     */
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_coupon_black;
    }
}
