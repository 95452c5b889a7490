/*
 * Pages search result fragments, one page per tab title, with the count being 0 when the array is
 * null. Each page comes from the factory at its position plus the COMPREHENSIVE constant, so
 * position 0 asks for that constant itself.
 */
package com.garrinia.www.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garrinia.www.Factory.FragmentFactory;
import com.garrinia.www.base.BaseFragment;

public class MySearchComprehensiveActivityAdapter extends FragmentStatePagerAdapter {
    private final String[] strings;

    public MySearchComprehensiveActivityAdapter(FragmentManager fm, String[] mTabTitles) {
        super(fm);
        strings = mTabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment tabFragment = FragmentFactory.createFragment(position + FragmentFactory.COMPREHENSIVE);
        return tabFragment;
    }

    @Override
    public int getCount() {
        return strings != null?strings.length:0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return strings[position];
    }
}
