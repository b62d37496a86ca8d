/*
 * Verifies the signed-in user's stored phone with an SMS code. initData reads the "smsType" extra
 * and the phone from stored user info, and shows the phone masked by hidePhone. The get-code link
 * asks the server to send a code, and the next button asks it to check the typed code. Both
 * replies come back through callback and are told apart by request URL.
 */
package com.dalririo.zcmj.mine.set;

import android.widget.EditText;
import android.widget.TextView;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.help.CountDownHelper;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.navigationbar.NavigationBar;

/**
 * Checks the user's phone with an SMS code of the type in the "smsType" extra (SMSType code), then
 * opens SetPayPswActivity with the code as "keyword"; that screen closes this one when done.
 */
public class CheckPhoneActivity extends BaseActivity implements ICallback1<BaseRestApi> {

    private EditText etCode;
    private TextView tvGetCode;
    private AppApi appApi;
    private String phone;
    private String smsType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_phone;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("验证手机号").builder();
    }

    @Override
    protected void initView() {
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        // appApi, phone and smsType are set in initData and only read when the link is tapped. The
        // link stays tappable during the countdown unless CountDownHelper disables it.
        tvGetCode.setOnClickListener(v -> appApi.getSMSCode(phone, smsType));
        findViewById(R.id.bt_next).setOnClickListener(v -> {
            if (StringUtil.isEmpty(getCode())) {
                ToastUtils.show("请输入验证码");
                return;
            }
            // The code is trimmed, and an empty code is rejected locally without calling the
            // server.
            appApi.checkSMSCode(phone, smsType, getCode());
        });
    }

    @Override
    protected void initData() {
        appApi = new AppApi(this, this);
        smsType = getIntent().getStringExtra("smsType");
        phone = AppContext.getInstance().getAppPref().getUserInfo().getPhone();
        ((TextView) findViewById(R.id.tv_phone)).setText(StringUtil.hidePhone(phone));
    }

    private String getCode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public void callback(BaseRestApi api) {
        if (!ApiHelper.filterError(api)) {
            return;
        }
        // The countdown starts only after the server accepts the send request; a failed send
        // leaves the link as it was, so the user can retry at once.
        if (api._url.contains(SeverUrl.SMS_SENDVERIFYCODE)) {
            new CountDownHelper(tvGetCode, "获取验证码", "剩余", 60, 1).start();
        } else if (api._url.contains(SeverUrl.SMS_CHECKVERIFYCODE)) {
            // getCode is read again when the reply arrives, so text edited while the check was in
            // flight is what gets passed on.
            IntentHelper.startActivity(this, SetPayPswActivity.class, getCode());
        }
    }
}
