package com.dalririo.zcmj.mine.wallet;

import com.dalririo.zcmj.R;

import function.base.BaseActivity;
import function.utils.navigationbar.NavigationBar;

/**
 * 明细 of a balance's transfers: keyword "1" the 补贴红包, "2" (余额转账) and "3" (线上充值) the
 * 余额, whose list holds both its transfers and its recharges.
 */
public class TransferDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_detail;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle(isDividend() ? "补贴红包明细" : "余额明细").builder();
    }

    /**
     * Only "1" selects the 补贴红包 list; "2", "3", any other value or a missing keyword all show the
     * 余额 list.
     */
    private boolean isDividend() {
        return "1".equals(getIntent().getStringExtra("keyword"));
    }

    @Override
    protected void initView() {
        // Chooses the fragment type from the same keyword check as the title, so the title and the
        // list always agree.
        replaceFragment(R.id.fl_transferDetail, AccountDetailFragment.getAccountDetailFragment(
                isDividend() ? AccountDetailFragment.TYPE_DIVIDEND_TRANSFER : AccountDetailFragment.TYPE_TRANSFER));
    }

    @Override
    protected void initData() {

    }
}
