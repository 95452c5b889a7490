/*
 * Base adapter for a marquee layout. Subclasses supply a layout id and fill each inflated view
 * from its data item.
 */
package com.garrinia.www.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * MarqueeLayout 的适配器：每个数据项用 getItemLayoutId() 的布局做一页，由 initView 填充
 */
public abstract class MarqueeLayoutAdapter<T> {

    private final List<T> mDatas;

    public MarqueeLayoutAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 生成第 position 项的 View
     */
    public View getView(ViewGroup parent, int position) {
        // Inflates a new view on every call, with no reuse; passing the parent without attaching
        // gives it the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        initView(view, position, mDatas.get(position));
        return view;
    }

    /**
     * Layout resource used for every item.
     */
    protected abstract int getItemLayoutId();

    /**
     * Called once per new view with the item at that position.
     */
    protected abstract void initView(View view, int position, T item);
}
