/*
 * Shows recharge records in a three-tab pager with one list fragment per recharge status. The base
 * pager activity takes the tab titles from getTitles and the pages from fragmentClasses. The two
 * arrays line up by index, and each index is also the status the fragment sends to the server.
 */
package com.dalririo.zcmj.mine.wallet;

import androidx.fragment.app.Fragment;

import function.base.activity.BaseMagicIndicatorPagerActivity;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

public class UnderLineRechargeDetailActivity extends BaseMagicIndicatorPagerActivity {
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
        // Title order matches the status given to each fragment in fragmentClasses: 0 is in
        // progress, 1 is recharged and 2 is refused.
        return new String[]{"充值中", "已充值", "已拒绝"};
    }

    @Override
    protected ArrayList<Fragment> fragmentClasses() {
        // A new list is built on each call and also kept in the field.
        arrayList = new ArrayList<>();
        UnderLineRechargeDetailFragment rechargeDetailFragment_0 = UnderLineRechargeDetailFragment.newInstance(0);
        UnderLineRechargeDetailFragment rechargeDetailFragment_1 = UnderLineRechargeDetailFragment.newInstance(1);
        UnderLineRechargeDetailFragment rechargeDetailFragment_2 = UnderLineRechargeDetailFragment.newInstance(2);
        arrayList.add(rechargeDetailFragment_0);
        arrayList.add(rechargeDetailFragment_1);
        arrayList.add(rechargeDetailFragment_2);
        return arrayList;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("充值明细").builder();
    }
}
