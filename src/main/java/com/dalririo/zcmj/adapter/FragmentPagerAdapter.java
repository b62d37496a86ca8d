/*
 * Feeds a ViewPager from the fragment list passed in, kept by reference, with one page per title.
 */
package com.dalririo.zcmj.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/***
 * Fragment分页ViewPager适配器
 *
 */
public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public ArrayList<Fragment> fragments;
    public String[] mTitles;

    public FragmentPagerAdapter(@NonNull FragmentManager fm, @NonNull String[] titles, @NonNull ArrayList<Fragment> fragments) {
        super(fm);

        this.fragments = fragments;
        // The page count comes from titles, so an empty array would give a pager with no pages; it
        // is refused here instead.
        if (titles.length == 0) {
            throw new NullPointerException("title is not null");
        }
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // fragments must hold at least mTitles.length entries, or getItem throws
        // IndexOutOfBoundsException for the extra positions.
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }


}
