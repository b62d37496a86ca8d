/*
 * Cart screen titled "购物车" whose content container holds a new RecommendFragment, placed by
 * initView.
 */
package com.dalririo.zcmj.shopcar;

import com.dalririo.zcmj.R;

import function.base.BaseActivity;
import function.utils.navigationbar.NavigationBar;

public class ShopCarActivity extends BaseActivity {

    @Override
    protected void setTitleBar() {
        NavigationBar bar = NavigationBar.getInstance(this);
        bar.setTitle("购物车")
                .builder();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Each call to initView puts a fresh fragment into R.id.content.
        replaceFragment(R.id.content,new RecommendFragment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_car_layout;
    }
}
