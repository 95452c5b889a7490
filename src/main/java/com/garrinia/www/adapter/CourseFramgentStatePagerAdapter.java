/*
 * Pager adapter for the course tabs, with one page per title. Page n is built by FragmentFactory
 * from the id FRAGMENT_ALL + n, so tab 0 is the FRAGMENT_ALL page and each later tab takes the
 * following id. getPageTitle returns entries from the same array, so the titles and the factory
 * ids must stay in the same order.
 */
package com.garrinia.www.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garrinia.www.Factory.FragmentFactory;
import com.garrinia.www.base.BaseFragment;

public class CourseFramgentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final String[] strings;

    public CourseFramgentStatePagerAdapter(FragmentManager fm, String[] mTabTitles) {
        super(fm);
        strings = mTabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment tabFragment = FragmentFactory.createFragment(position + FragmentFactory.FRAGMENT_ALL);
        return tabFragment;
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
