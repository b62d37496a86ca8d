/*
 * Withdrawal screen that shows the bank card, balance, fee rate and minimum amount, recomputes the
 * fee as the user types, and submits a withdrawal behind a payment password. initView creates one
 * AppApi whose replies all arrive in callback, which tells them apart by URL and fills the views
 * and the feiLv and minDraw fields. A tap on the button first asks whether a payment password is
 * set, then checks the amount, then opens a password dialog. Once the password is complete,
 * setOnPasswordFinished sends the withdrawal, and a successful reply opens the withdrawal list and
 * closes this screen.
 */
package com.dalririo.zcmj.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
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
import com.dalririo.zcmj.enums.SMSType;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.http.method.UserApi;
import com.dalririo.zcmj.mine.set.CheckPhoneActivity;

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

public class WithDrawActivity extends BaseActivity implements PasswordInputView.OnFinishListener, ICallback1 {

    @BindView(R.id.tv_cardInfo)
    TextView tvCardInfo;
    @BindView(R.id.ed_drawMoney)
    EditText edDrawMoney;
    @BindView(R.id.tv_feiLv)
    TextView tvFeiLv;
    @BindView(R.id.tv_shouXuFei)
    TextView tvShouXuFei;
    @BindView(R.id.tv_yuE)
    TextView tvYuE;
    @BindView(R.id.tv_drawAll)
    TextView tvDrawAll;
    @BindView(R.id.btn_withDraw)
    Button btnWithDraw;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Every request made with this object replies to callback, so each reply must be told apart
     * there by its URL.
     */
    private AppApi appApi = null;
    private PasswordInputView passwordInput;
    /**
     * Rate as text, "0.0" until the rate reply arrives, so any fee computed before then is zero.
     */
    private String feiLv = "0.0";
    private String totalAmount = "0.0";
    /**
     * Stays 0 until the minimum arrives, so before that any non-negative amount passes the minimum
     * check.
     */
    private double minDraw = 0.00;
    /**
     * Raw text of the amount field, which can be empty or a lone ".".
     */
    public String getWithdrawMoney() {
        return edDrawMoney.getText().toString();
    }

    @OnClick({R.id.tv_drawAll, R.id.btn_withDraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_drawAll:
                // Copies the balance text as shown, so the amount becomes exactly what the balance
                // view displays.
                edDrawMoney.setText(tvYuE.getText().toString());
                break;
            case R.id.btn_withDraw:
                // A second tap in quick succession is ignored, so only one password check request
                // goes out.
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                //判断是否设置支付密码
                isSetPayPsw();
                break;
        }
    }

    private void isSetPayPsw() {
        new UserApi(WithDrawActivity.this, data -> {
            if (ApiHelper.filterError(data)) {
                // The fallback is -1 when "data" is missing; only 1 counts as set, and any other
                // value sends the user to set a password.
                int isSetPsw = JSONUtils.getInt(data.responseData, "data", -1);
                if (isSetPsw == 1) {
                    // A lone "." (the one non-number the decimal field takes) counts as no amount.
                    if (StringUtil.isEmpty(getWithdrawMoney()) || ".".equals(getWithdrawMoney())) {
                        ToastUtils.show("提现金额不能为空!");
                        return;
                    }
                    // With a minimum of 100, for example, an amount of 50 is refused here.
                    if (Double.parseDouble(getWithdrawMoney()) < minDraw) {
                        ToastUtils.show("请重试，提现金额必须大于或等于" + StringUtil.getDoubleFor2(minDraw) + "元！");
                        return;
                    }
                    // For example, 300 % 100 is 0 and passes, while 250 % 100 is 50 and is
                    // refused.
                    if (Double.parseDouble(getWithdrawMoney()) % 100 != 0) {
                        ToastUtils.show("请重试，提现金额必须为100的整数倍!");
                        return;
                    }
                    showDrawDialog();
                } else {
                    ToastUtils.show("请设置支付密码");
                    Intent intent = new Intent(WithDrawActivity.this, CheckPhoneActivity.class);
                    // Opens the phone check screen with the SMS type code for changing the payment
                    // password.
                    intent.putExtra("smsType", SMSType.修改支付密码.getCode());
                    startActivity(intent);
                }
            }
        }).isHasPassword();
    }

    private void showDrawDialog() {
        // passwordInput is replaced each time the dialog opens, and setting this activity as
        // listener routes completion to setOnPasswordFinished.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pay_dialog, null);
        AlertDialog alertDialog = DialogHelper.getViewDialog(mContext, view);
        TextView tvDrawMoney = view.findViewById(R.id.tv_drawMoney);
        tvDrawMoney.setText(getWithdrawMoney());
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("提现");
        passwordInput = view.findViewById(R.id.passwordInput);
        passwordInput.setOnFinishListener(this);
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
        // The dialog width is set to 80% of the screen width; for example, a 1080 px screen gives
        // 864 px.
        DialogHelper.setDialogWindowAttr(alertDialog, mContext, (int) (DeviceUtils.getScreenWidth(mContext) * 0.8));
    }

    @Override
    public void setOnPasswordFinished() {
        // The request goes out only once the typed length reaches the maximum, and the amount is
        // parsed again from the field at that moment.
        if (passwordInput.getOriginText().length() == passwordInput.getMaxPasswordLength()) {
            appApi.withDraw(Double.parseDouble(edDrawMoney.getText().toString()), passwordInput.getText().toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("提现").setRightText("明细").setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentHelper.startActivity(mContext, WithDrawDetailActivity.class);
            }
        }).builder();
    }

    @Override
    protected void initView() {
        // All three requests reply to callback, which matches each reply by URL, so the order of
        // replies does not matter there.
        appApi = new AppApi(WithDrawActivity.this, WithDrawActivity.this);
        appApi.getBankInfo();
        appApi.getUserFeiLv(4);
        appApi.userGetmincash();
        edDrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fee = amount × rate; for example 500 × 0.006 = 3.00. Input such as "." or a rate
                // that is not a number is no number: the fee stays.
                if (s != null && !s.equals("") && s.length() != 0) {
                    try {
                        double withdrawMoney = Double.parseDouble(getWithdrawMoney()) * Double.parseDouble(feiLv);
                        tvShouXuFei.setText("" + StringUtil.getDoubleFor2(withdrawMoney));
                    } catch (NumberFormatException e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void callback(Object data) {
        BaseRestApi baseRestApi = (BaseRestApi) data;
        if (ApiHelper.filterError(baseRestApi)) {
            // Each branch matches one endpoint by checking whether the request URL contains that
            // endpoint's path.
            if (baseRestApi._url.contains(SeverUrl.USER_BANKINFO)) {
                if (baseRestApi.responseData != null) {
                    // Missing fields become empty strings, so initBankNumber never gets null from
                    // here.
                    String bankNo = JSONUtils.getString(baseRestApi.responseData, "bankNo", "");
                    String bankName = JSONUtils.getString(baseRestApi.responseData, "bankName", "");
                    initBankNumber(bankNo, bankName);
                }
            } else if (baseRestApi._url.contains(SeverUrl.USERDATA_DIVIDEND_RATE)) {
                //获取费率
                totalAmount = JSONUtils.getString(baseRestApi.responseData, "totalAmount", "");
                // A missing "rate" resets feiLv to "0.0"; the fee shown is not recomputed here,
                // only on the next change to the amount text.
                feiLv = JSONUtils.getString(baseRestApi.responseData, "rate", "0.0");
                initAmonut(totalAmount, feiLv);

            } else if (baseRestApi._url.contains(SeverUrl.USERDATA_DIVIDEND_CASH_APPLY)) {
                //提现申请
                IntentHelper.startActivity(mContext, WithDrawDetailActivity.class);
                finish();
            } else if (baseRestApi._url.contains(SeverUrl.USER_GETMINCASH)) {
                //获取最低提现金额
               String minCash = JSONUtils.getString(baseRestApi.responseData, "data");
               if (StringUtil.isNotEmpty(minCash)) {
                   // An empty minimum leaves minDraw unchanged, and the hint is redrawn either
                   // way.
                   minDraw = Double.parseDouble(minCash);
               }
               initHint();
            }
        }
    }

    private void initHint() {
        tvHint.setText("1.提现金额必须为100的整倍数。\n2.最低提现金额为：" + StringUtil.getDoubleFor2(minDraw) + "元。\n3.提现所需手续费将从余额里扣除。");
    }

    private void initAmonut(String totalAmount, String feiLv) {
        tvFeiLv.setText(feiLv);
        tvYuE.setText(totalAmount);
    }

    private void initBankNumber(String bankNo, String bankName) {

        // For example, bank number "6222000011112222" with name "Bank" shows "Bank(2222)"; numbers
        // of four characters or fewer are shown whole.
        if (bankNo.length() > 4) {
            tvCardInfo.setText(bankName + "(" + bankNo.substring(bankNo.length() - 4, bankNo.length()) + ")");
        } else {
            tvCardInfo.setText(bankName + "(" + bankNo + ")");
        }
    }
}
