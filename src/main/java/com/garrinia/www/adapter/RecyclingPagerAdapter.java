/*
 * Pager base class that reuses page views. destroyItem stores each removed page in a scrap list,
 * and instantiateItem hands the most recent one back to the subclass's getView as convertView.
 * Pages are keyed by the view itself.
 */
package com.garrinia.www.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 复用页面 View 的 PagerAdapter：移出的页放回回收池，下一页由 getView(position, 回收的 View, container) 重用
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * Scrap pool of removed page views, ready for reuse.
     */
    private final List<View> mScrap = new ArrayList<>();

    /**
     * convertView is null when the pool is empty, so implementations must inflate a new view in
     * that case and rebind every field otherwise.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Takes the last scrap view, and removing from the end of an ArrayList avoids shifting the
        // other elements.
        View convertView = mScrap.isEmpty() ? null : mScrap.remove(mScrap.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The removed view goes back into the pool, ready for the next instantiateItem.
        mScrap.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 数据变了时让 ViewPager 重建全部页面，显示新数据
     */
    @Override
    public int getItemPosition(Object object) {
        // Because every page is reported as gone, notifyDataSetChanged destroys and recreates all
        // pages, and the destroyed views come back through the scrap pool.
        return POSITION_NONE;
    }
}
