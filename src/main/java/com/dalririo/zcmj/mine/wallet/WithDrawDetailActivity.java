/*
 * Shows withdrawal records in a three-tab pager with one list fragment per status. The base pager
 * activity takes the tab titles from getTitles and the pages from fragmentClasses. Each index is
 * also the status the fragment sends to the server.
 */
package com.dalririo.zcmj.mine.wallet;

import androidx.fragment.app.Fragment;

import function.base.activity.BaseMagicIndicatorPagerActivity;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

public class WithDrawDetailActivity extends BaseMagicIndicatorPagerActivity {
    private ArrayList<Fragment> arrayList = null;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean setAdjustMode() {
        return true;
    }

    @Override
    protected String[] getTitles() {
        // Title order matches the status given to each fragment: 0 is in progress, 1 is withdrawn
        // and 2 is refused.
        return new String[]{"提现中", "已提现", "已拒绝"};
    }

    @Override
    protected ArrayList<Fragment> fragmentClasses() {
        // A new list is built on each call and also kept in the field.
        arrayList = new ArrayList<>();
        WithDrawDetailFragment withDrawDetailFragment1 = WithDrawDetailFragment.newInstance(0);
        WithDrawDetailFragment withDrawDetailFragment2 = WithDrawDetailFragment.newInstance(1);
        WithDrawDetailFragment withDrawDetailFragment3 = WithDrawDetailFragment.newInstance(2);
        arrayList.add(withDrawDetailFragment1);
        arrayList.add(withDrawDetailFragment2);
        arrayList.add(withDrawDetailFragment3);
        return arrayList;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("提现明细").builder();

    }
}
