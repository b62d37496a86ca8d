/*
 * Collects bank card details, sends an SMS code to the phone typed on this screen, and submits
 * everything in one bind request. initData prefills the card holder with the name from stored user
 * info. The get-code link checks the phone format before sending. Submit runs checkInput, which
 * stops at the first invalid field and shows a toast for it. Replies reach callback and are told
 * apart by URL: a successful send starts the countdown, and a successful bind shows a toast and
 * closes the screen. When the screen was opened from BankCardListActivity, that screen's onResume
 * then reloads the card.
 */
package com.dalririo.zcmj.mine.wallet;

import android.widget.EditText;
import android.widget.TextView;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.enums.SMSType;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.help.CountDownHelper;
import function.utils.JudgeInfoUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.navigationbar.NavigationBar;

/**
 * 添加银行卡: card holder (the certified name), card number, bank, branch and the phone the bank
 * knows, checked with an SMS code sent to that phone; bound through /user/bindBank.
 */
public class AddBankCardActivity extends BaseActivity implements ICallback1<BaseRestApi> {

    private EditText etBankUsername;
    private EditText etBankNo;
    private EditText etBankName;
    private EditText etBankOpen;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private AppApi appApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("添加银行卡").builder();
    }

    @Override
    protected void initView() {
        etBankUsername = findViewById(R.id.et_bank_username);
        etBankNo = findViewById(R.id.et_bank_no);
        etBankName = findViewById(R.id.et_bank_name);
        etBankOpen = findViewById(R.id.et_bank_open);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(v -> {
            // The code is requested with the 绑定解绑 SMS type, and only for a number that passes
            // isMobilePhoneVerify.
            if (!JudgeInfoUtils.isMobilePhoneVerify(getText(etPhone))) {
                ToastUtils.show("请输入正确的手机号码");
                return;
            }
            // The code goes to the phone typed here, not to the account's stored phone. If the
            // user changes the number after getting a code, submit sends the new number with that
            // code and the server decides.
            appApi.getSMSCode(getText(etPhone), SMSType.绑定解绑.getCode());
        });
        findViewById(R.id.bt_submit).setOnClickListener(v -> {
            if (checkInput()) {
                // bindCard sends its fifth argument as "phone" and its sixth as "verifyCode"
                appApi.bindCard(getText(etBankName), getText(etBankNo), getText(etBankOpen),
                        getText(etBankUsername), getText(etPhone), getText(etCode));
            }
        });
    }

    @Override
    protected void initData() {
        appApi = new AppApi(this, this);
        // The name is only a prefill; checkInput still rejects the field if it is left empty.
        etBankUsername.setText(AppContext.getInstance().getAppPref().getUserInfo().getName());
    }

    private boolean checkInput() {
        if (StringUtil.isEmpty(getText(etBankUsername))) {
            ToastUtils.show("请输入持卡人姓名");
            return false;
        }
        // matches must cover the whole string: for example, 16 digits pass, while 11 digits, or
        // digits with spaces between groups, fail.
        if (!getText(etBankNo).matches("\\d{12,19}")) {
            ToastUtils.show("请输入正确的银行卡号");
            return false;
        }
        if (StringUtil.isEmpty(getText(etBankName))) {
            ToastUtils.show("请输入所属银行");
            return false;
        }
        if (StringUtil.isEmpty(getText(etBankOpen))) {
            ToastUtils.show("请输入开户支行");
            return false;
        }
        // The phone is checked again on submit because it may have been edited after the code was
        // sent.
        if (!JudgeInfoUtils.isMobilePhoneVerify(getText(etPhone))) {
            ToastUtils.show("请输入正确的手机号码");
            return false;
        }
        if (StringUtil.isEmpty(getText(etCode))) {
            ToastUtils.show("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Text is trimmed, so a field holding only spaces counts as empty in checkInput.
     */
    private static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void callback(BaseRestApi api) {
        if (!ApiHelper.filterError(api)) {
            return;
        }
        // A failed send or bind is stopped by filterError, so the countdown does not start and the
        // screen stays open.
        if (api._url.contains(SeverUrl.SMS_SENDVERIFYCODE)) {
            new CountDownHelper(tvGetCode, "获取验证码", "剩余", 60, 1).start();
        } else if (api._url.contains(SeverUrl.USER_BINDBANK)) {
            ToastUtils.show("银行卡绑定成功");
            finish();
        }
    }
}
