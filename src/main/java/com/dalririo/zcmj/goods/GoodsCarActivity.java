/*
 * Hosts the shopping cart screen: it uses the activity_car layout with a white status bar and,
 * when its views are set up, places a new ShopCarFragment in the fl_car container.
 */
package com.dalririo.zcmj.goods;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.shopcar.ShopCarFragment;

import function.base.BaseActivity;

public class GoodsCarActivity extends BaseActivity {
    @Override
    protected void setTitleBar() {

    }

    @Override
    protected void initView() {
        replaceFragment(R.id.fl_car,new ShopCarFragment());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
}
