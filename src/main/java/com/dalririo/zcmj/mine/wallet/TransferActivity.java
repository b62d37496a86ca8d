/*
 * Moves money from one of two balances to a recipient named by name and phone, with a fee at a
 * server-supplied rate. The "keyword" intent extra picks the balance ("1" or "2"). It is read in
 * setTitleBar before initView uses it to request the rate, and it later picks the transfer
 * endpoint. The rate reply fills feiLv and the transferable total, which the amount watcher and
 * the "all" shortcut read. Submit checks the inputs, then a password dialog sends the transfer
 * once the password is full length; the reply opens the matching detail list and closes this
 * screen.
 */
package com.dalririo.zcmj.mine.wallet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.CheckDoubleClick;
import function.utils.DeviceUtils;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.alertdialog.DialogHelper;
import function.utils.navigationbar.NavigationBar;
import function.widget.PasswordInputView;

/**
 * 描述: 红包余额转账
 */
public class TransferActivity extends BaseActivity implements ICallback1 {

    @BindView(R.id.tv_feiLv)
    TextView tvFeiLv;
    @BindView(R.id.tv_tranferMoney)
    TextView tvTranferMoney;
    @BindView(R.id.tv_transferAll)
    TextView tvTransferAll;
    @BindView(R.id.ed_tranferName)
    EditText edTranferName;
    @BindView(R.id.ed_tranferPhone)
    EditText edTranferPhone;
    @BindView(R.id.ed_drawMoney)
    EditText edDrawMoney;
    @BindView(R.id.tv_shouXuFei)
    TextView tvShouXuFei;
    @BindView(R.id.btn_tranfer)
    Button btnTranfer;

    /**
     * Set anew in each showTransferDialog call; the finish listener reads its text.
     */
    private PasswordInputView passwordInput;
    private String keyword = "";
    private AppApi appApi = null;
    /**
     * Rate as text; stays "0.0" until the rate reply arrives, and is parsed on every amount
     * change.
     */
    private String feiLv = "0.0";
    /**
     * Transferable total from the rate reply; shown in tvTranferMoney, which the "all" click
     * copies.
     */
    private String totalAmount = "0.0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_layout;
    }

    @Override
    protected void setTitleBar() {
        //keyword 1 - 补贴红包转账 2- 余额转账
        keyword = getIntent().getStringExtra("keyword");
        if (keyword.equals("1")) {
            NavigationBar.getInstance(this).setTitle("补贴红包转账").setRightText("明细").setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentHelper.startActivity(mContext, TransferDetailActivity.class, keyword);
                }
            }).builder();
        } else if (keyword.equals("2")) {
            NavigationBar.getInstance(this).setTitle("余额转账").setRightText("明细").setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentHelper.startActivity(mContext, TransferDetailActivity.class, keyword);
                }
            }).builder();
        }

    }


    @Override
    protected void initView() {
        // This activity is the callback for the rate request and both transfer requests.
        appApi = new AppApi(this, this);
        // The rate request's argument depends on the keyword; the reply is handled in callback
        // under USERDATA_DIVIDEND_RATE.
        if (keyword.equals("1")) {
            appApi.getUserFeiLv(2);
        } else if (keyword.equals("2")) {
            appApi.getUserFeiLv(3);
        }
        edDrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.equals("") && s.length() != 0) {
                    if (getMoney().startsWith("0")) {
                        //0开头 则清空
                        edDrawMoney.setText("");
                    }
                    if (!TextUtils.isEmpty(getMoney())) { // 不为空
                        // The fee is the amount times the rate from the server, e.g. 300 × 0.05 =
                        // 15.00 after getDoubleFor2. Until the rate arrives feiLv is "0.0", so the
                        // fee shows 0. A lone "." or an empty rate is no number: the fee stays.
                        try {
                            double shouxuFei = Double.parseDouble(getMoney()) * Double.parseDouble(feiLv);
                            tvShouXuFei.setText(StringUtil.getDoubleFor2(shouxuFei) + ""); // 费用
                        } catch (NumberFormatException e) {
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void callback(Object result) {
        BaseRestApi baseRestApi = (BaseRestApi) result;
        if (!ApiHelper.filterError(baseRestApi)) {
            return;
        }
        if (baseRestApi._url.contains(SeverUrl.USERDATA_DIVIDEND_RATE)) {
            // A missing total shows as empty, which makes the "all" click do nothing; a missing
            // rate defaults to "0.0", so fees compute as 0.
            totalAmount = JSONUtils.getString(baseRestApi.responseData, "totalAmount", "");
            feiLv = JSONUtils.getString(baseRestApi.responseData, "rate", "0.0");
            initAmonut(totalAmount, feiLv);
        } else if (baseRestApi._url.contains(SeverUrl.USERDATA_DIVIDEND_TRANSFERACCOUNT)) { // 补贴 转账
            IntentHelper.startActivity(mContext, TransferDetailActivity.class, "1");
            finish();
        } else if (baseRestApi._url.contains(SeverUrl.USERDATA_INVESTMENT_TRANSFERACCOUNT)) { // 余额 转账
            IntentHelper.startActivity(mContext, TransferDetailActivity.class, "2");
            finish();
        }
    }

    private void initAmonut(String totalAmount, String feiLv) {
        tvFeiLv.setText(feiLv);
        tvTranferMoney.setText(totalAmount); // 可转账
    }

    /**
     * Runs name, phone, amount, then the multiple-of-100 check, stopping at the first failure with
     * a message.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(getTranferName())) {
            ToastUtils.show("请输入收账人姓名");
            edTranferName.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(getTranferPhone())) {
            ToastUtils.show("请输入收账人手机号");
            edTranferPhone.requestFocus();
            return false;
        }
        // A lone "." (the one non-number the decimal field takes) counts as no amount.
        if (TextUtils.isEmpty(getMoney()) || ".".equals(getMoney())) {
            ToastUtils.show("转账金额不能为空");
            edDrawMoney.requestFocus();
            return false;
        }
        // E.g. 300 % 100 = 0 passes; 250 gives 50 and 300.5 gives 0.5, so both are rejected.
        if (Double.valueOf(getMoney()) % 100 != 0) { // 取余
            ToastUtils.show("请重试，转账金额必须为100的整数倍");
            return false;
        }
        return true;
    }

    private String getTranferName() {
        return StringUtil.getStringTrim(edTranferName.getText().toString());
    }

    private String getTranferPhone() {
        return StringUtil.getStringTrim(edTranferPhone.getText().toString());
    }

    private String getMoney() {
        return StringUtil.getStringTrim(edDrawMoney.getText().toString());
    }

    @OnClick({R.id.tv_transferAll, R.id.btn_tranfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_transferAll: // 全部
                // Copies the shown total into the amount field, which triggers the fee watcher; a
                // total that is not a multiple of 100 is then refused by checkInput.
                String money = tvTranferMoney.getText().toString();
                if (!TextUtils.isEmpty(money)) { // 不为空
                    edDrawMoney.setText(money);
                }
                break;
            case R.id.btn_tranfer: // 转账
                // A fast second tap is ignored, so only one dialog opens.
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                if (!checkInput()) {
                    return;
                }
                showTransferDialog();
                break;
        }
    }

    private void showTransferDialog() {
        // Builds the password dialog showing the amount; the transfer request is sent from the
        // password listener, not from this method.
        View payDialogView = LayoutInflater.from(mContext).inflate(R.layout.pay_dialog, null);
        final AlertDialog mDialog = DialogHelper.getViewDialog(mContext, payDialogView);
        TextView tv_drawMoney = payDialogView.findViewById(R.id.tv_drawMoney);
        tv_drawMoney.setText(getMoney());
        TextView tv_hint = payDialogView.findViewById(R.id.tv_hint);
        tv_hint.setText("转账");
        passwordInput = payDialogView.findViewById(R.id.passwordInput);
        passwordInput.setOnFinishListener(new PasswordInputView.OnFinishListener() {
            @Override
            public void setOnPasswordFinished() {
                // Acts only when the password reaches full length; the amount is parsed straight
                // from the field text.
                if (passwordInput.getOriginText().length() == passwordInput.getMaxPasswordLength()) {
                    // keyword "1" uses fenHongTransfor; every other value uses touZiTransfor.
                    if (keyword.equals("1")) {
                        appApi.fenHongTransfor(Double.valueOf(edDrawMoney.getText().toString()), getTranferName(), getTranferPhone(), passwordInput.getText().toString());
                    } else {
                        appApi.touZiTransfor(Double.valueOf(edDrawMoney.getText().toString()), getTranferName(), getTranferPhone(), passwordInput.getText().toString());
                    }
                    // The dialog closes as soon as the request is sent; the outcome arrives later
                    // in callback.
                    mDialog.cancel();
                }
            }
        });
        payDialogView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        mDialog.show();
        // Width is 80% of the screen, e.g. 1080 px → 864 px, applied after show.
        DialogHelper.setDialogWindowAttr(mDialog, mContext, (int) (DeviceUtils.getScreenWidth(mContext) * 0.8));
    }

}
