/*
 * Pager adapter for the collection tabs, with one page per title string. Page n is built by
 * FragmentFactory from the id FRAGMENT_COLLECT_ACTICL + n, so tab 0 maps to that constant and each
 * later tab to the next id. getPageTitle reads the same array, so the titles must stay in the same
 * order as the factory ids.
 */
package com.garrinia.www.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garrinia.www.Factory.FragmentFactory;
import com.garrinia.www.base.BaseFragment;

public class CollectFramgentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final String[] strings;

    public CollectFramgentStatePagerAdapter(FragmentManager fm, String[] mTabTitles) {
        super(fm);
        strings = mTabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment collectFragment = FragmentFactory.createFragment(position + FragmentFactory.FRAGMENT_COLLECT_ACTICL);
        return collectFragment;
    }

    @Override
    public int getCount() {
        return strings != null ? strings.length : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return strings[position];
    }
}
