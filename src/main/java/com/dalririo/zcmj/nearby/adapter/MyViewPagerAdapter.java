/*
 * Builds a fragment pager whose pages and titles start empty and are appended one pair at a time.
 * The public constructor creates both lists and hands them to the private one, which passes the
 * same list objects to the base adapter and keeps them, so addFragment grows the lists the base
 * adapter reads.
 */
package com.dalririo.zcmj.nearby.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import function.widget.adapter.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的Fragment页面适配器，页面逐个加入
 */
public class MyViewPagerAdapter extends BaseFragmentAdapter {
    private final ArrayList<Fragment> fragments;
    private final List<String> titles;

    public MyViewPagerAdapter(FragmentManager fragmentManager) {
        this(fragmentManager, new ArrayList<>(), new ArrayList<>());
    }

    private MyViewPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments, List<String> titles) {
        super(fragmentManager, fragments, titles);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Page and title are added together so index i of each list stays paired.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
