/*
 * Builds a tabbed list of after-sale requests. getTitles supplies the tab titles and
 * fragmentClasses supplies the pages, in matching order. Each page is an AfterSaleFragment created
 * with a code: 100 for the first tab, then 0 and 1.
 */
package com.dalririo.zcmj.mine.aftersale.activity;

import androidx.fragment.app.Fragment;

import com.dalririo.zcmj.mine.fragment.AfterSaleFragment;

import function.base.activity.BaseMagicIndicatorPagerActivity;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

public class AfterSaleActivity extends BaseMagicIndicatorPagerActivity {

    private ArrayList<Fragment> arrayList = null;

    @Override
    protected String[] getTitles() {
        // Order matters: the title at position i labels the fragment at position i in
        // fragmentClasses, so both lists must change together.
        return new String[]{"全部", "仅退款(无需退货)", "退货退款"};
    }

    @Override
    protected ArrayList<Fragment> fragmentClasses() {
        // A new list is built on every call, and the field keeps only the most recent one.
        arrayList = new ArrayList<>();
        AfterSaleFragment all = AfterSaleFragment.newInstance(100);
        AfterSaleFragment refundOnly = AfterSaleFragment.newInstance(0);
        AfterSaleFragment returnAndRefund = AfterSaleFragment.newInstance(1);
        arrayList.add(all);
        arrayList.add(refundOnly);
        arrayList.add(returnAndRefund);
        return arrayList;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("售后列表").builder();
    }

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

}
