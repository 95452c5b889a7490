/*
 * Supplies one tab fragment per title, and the titles also serve as the tab labels. Each position
 * is offset by the factory's VIDEO_RECOMMEND constant to pick the fragment, so page 0 requests
 * that constant and page 1 the next value. The length of the title array sets the page count,
 * which is zero when the array is null.
 */
package com.garrinia.www.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garrinia.www.Factory.FragmentFactory;
import com.garrinia.www.base.BaseFragment;

public class VideoFragmentPagerAdapter extends FragmentStatePagerAdapter {


    private final String[] strings;

    public VideoFragmentPagerAdapter(FragmentManager fm, String[] mTabTitles) {
        super(fm);
        this.strings =mTabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment tabFragment = FragmentFactory.createFragment(position + FragmentFactory.VIDEO_RECOMMEND);
        return tabFragment;
    }

    @Override
    public int getCount() {
        return strings != null ? strings.length : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.strings[position];
    }
}
