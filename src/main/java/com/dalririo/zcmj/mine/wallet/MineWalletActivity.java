/*
 * Shows the wallet screen: a tab strip over a pager of two AccountDetailFragment pages, transfer
 * records first and withdrawal records second, plus buttons that open the transfer and bank-card
 * screens. initView builds the fragment list and the tab titles in the same order, so tab index i
 * shows fragment i. The tab listener and the click handler only start navigation; the screen
 * itself does no loading.
 */
package com.dalririo.zcmj.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.helper.IntentHelper;

import function.base.BaseActivity;
import function.utils.ArrayUtils;
import function.utils.navigationbar.NavigationBar;
import function.widget.adapter.BaseFragmentAdapter;
import function.widget.shapeview.view.SuperShapeTextView;
import function.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

/**
 * 我的钱包
 */

public class MineWalletActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.txt_balance)
    TextView mTxtBalance;

    @BindView(R.id.txt_dividend)
    TextView mTxtDividend;

    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(R.id.txt_withdraw)
    SuperShapeTextView mTxtWithdraw;
    @BindView(R.id.txt_transfer)
    SuperShapeTextView mTxtTransfer;

    private BaseFragmentAdapter baseFragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_layout;
    }

    @Override
    protected void setTitleBar() {
        // The title bar is built from the navigation helper instead of bound views.
        NavigationBar.getInstance(this)
                .setTitle("我的钱包")
                .builder();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ArrayList<Fragment> list = new ArrayList<>();
        // Fragment order must match the title array below: index 0 is transfers, index 1 is
        // withdrawals.
        list.add(AccountDetailFragment.getAccountDetailFragment(AccountDetailFragment.TYPE_TRANSFER));
        list.add(AccountDetailFragment.getAccountDetailFragment(AccountDetailFragment.TYPE_WITHDRAW));
        baseFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), list, ArrayUtils.getList(new String[]{"转账明细", "提现明细"}));

        mViewPager.setAdapter(baseFragmentAdapter);
        // The adapter must be set before the pager is linked to the indicator, which builds its
        // tabs from the pager.
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);

        // A tab tap moves the pager directly to the tapped index.
        mTabs.setOnTabClickListener(new TabPageIndicator.OnTabClickListener(){
            @Override
            public void onClick(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
    }

    @OnClick({R.id.txt_transfer, R.id.txt_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txt_transfer:
                //转账
                IntentHelper.startActivity(this, TransferActivity.class, "2");
                break;

            case R.id.txt_withdraw:
                //提现
                IntentHelper.startActivity(this, BankCardListActivity.class);
                break;
        }
    }
}
