/*
 * Pages publish fragments, one page per tab title, with the count being 0 when the array is null.
 * getItem asks the factory for position plus FRAGMENT_PUBLISH_ANSWER, so page 1 requests that
 * constant plus one. Pages that the state pager discards are built again through getItem.
 */
package com.garrinia.www.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garrinia.www.Factory.FragmentFactory;
import com.garrinia.www.base.BaseFragment;

public class PublishFramgentStatePagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "PublishFramgentStatePagerAdapter";

    private final String[] strings;

    public PublishFramgentStatePagerAdapter(FragmentManager fm, String[] mTabTitles) {
        super(fm);
        this.strings = mTabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment tabFragment = FragmentFactory.createFragment(position + FragmentFactory.FRAGMENT_PUBLISH_ANSWER);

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
