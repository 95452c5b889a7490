/*
 * Pages tab fragments, one page per title. The page count is the title array length, or 0 when the
 * array is null. Each page is built from the factory's tab method by its position, and each title
 * is read straight from the array.
 */
package com.garrinia.www.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garrinia.www.Factory.FragmentFactory;
import com.garrinia.www.base.BaseSubclassFragment;

public class MyFramgentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final String[] strings;

    public MyFramgentStatePagerAdapter(FragmentManager fm, String[] mTabTitles) {
        super(fm);
        this.strings = mTabTitles;
    }

    @Override
    public Fragment getItem(int position) {

        BaseSubclassFragment tabFragment = FragmentFactory.createTabFragment(position);
        return tabFragment;
    }
    @Override
    public int getCount() {
        return strings!=null?strings.length:0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return strings[position];
    }
}
