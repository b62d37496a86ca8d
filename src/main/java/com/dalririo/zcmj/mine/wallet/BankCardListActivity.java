/*
 * Shows the user's single bound card, or an empty state with an add button. The card is reloaded
 * in every onResume, so returning from AddBankCardActivity shows the new card. Unbinding asks for
 * confirmation first, and a successful unbind triggers another getBankInfo. Both replies arrive at
 * callback and are told apart by URL. showCard switches between the card layout and the empty
 * layout.
 */
package com.dalririo.zcmj.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.JSONUtils;
import function.utils.ToastUtils;
import function.utils.navigationbar.NavigationBar;

/**
 * 我的银行卡: the bound card (/user/bankInfo; {} when none) with its bank, last four digits and
 * branch, which can be unbound; with none, a button to add one.
 */
public class BankCardListActivity extends BaseActivity implements ICallback1<BaseRestApi> {

    private View layoutCard;
    private View layoutEmpty;
    private AppApi appApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("我的银行卡").builder();
    }

    @Override
    protected void initView() {
        layoutCard = findViewById(R.id.layout_card);
        layoutEmpty = findViewById(R.id.layout_empty);
        findViewById(R.id.bt_add_card).setOnClickListener(v -> IntentHelper.startActivity(this, AddBankCardActivity.class));
        // The unbind request is sent only from the 确定 button; 取消 has no listener and just closes
        // the dialog.
        findViewById(R.id.tv_unbind).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("确定解除绑定该银行卡吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> appApi.unBindCard())
                .show());
    }

    @Override
    protected void initData() {
        // onResume calls appApi, so it must be created here before the first resume.
        appApi = new AppApi(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the card is always re-queried and never
        // cached.
        appApi.getBankInfo();
    }

    @Override
    public void callback(BaseRestApi api) {
        if (!ApiHelper.filterError(api)) {
            return;
        }
        if (api._url.contains(SeverUrl.USER_BANKINFO)) {
            showCard(api);
        } else if (api._url.contains(SeverUrl.USER_UNBINDBANK)) {
            ToastUtils.show("解绑成功");
            // After unbinding, the card is fetched again instead of hidden locally, so the screen
            // shows what the server now holds.
            appApi.getBankInfo();
        }
    }

    private void showCard(BaseRestApi api) {
        String bankNo = JSONUtils.getString(api.responseData, "bankNo");
        // A card is shown only when the reply object is non-empty and bankNo is longer than four
        // characters; this also keeps the substring below in range. For example, {} or a
        // four-character bankNo shows the empty layout, while "...7890" shows as "**** **** ****
        // 7890".
        boolean hasCard = api.responseData.length() > 0 && bankNo.length() > 4;
        layoutCard.setVisibility(hasCard ? View.VISIBLE : View.GONE);
        layoutEmpty.setVisibility(hasCard ? View.GONE : View.VISIBLE);
        if (hasCard) {
            ((TextView) findViewById(R.id.tv_bank_name)).setText(JSONUtils.getString(api.responseData, "bankName"));
            ((TextView) findViewById(R.id.tv_bank_no)).setText("**** **** **** " + bankNo.substring(bankNo.length() - 4));
            ((TextView) findViewById(R.id.tv_bank_open)).setText(JSONUtils.getString(api.responseData, "bankOpen"));
        }
    }
}
