/*
 * Resets a forgotten password with an SMS code. The phone field is prefilled from the "keyword"
 * intent extra. The user requests a code, then enters it along with the new password twice. Both
 * requests go through AppApi and come back to callback, which tells them apart by URL. A sent code
 * turns the send view grey and starts a countdown, while a successful reset shows a toast and
 * closes the screen.
 */
package com.dalririo.zcmj.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.enums.SMSType;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.help.CountDownHelper;
import function.utils.Md5Util;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.navigationbar.NavigationBar;

/**
 * 找回密码
 */
public class FindPswActivity extends BaseActivity implements ICallback1 {

    @BindView(R.id.ed_find_userPhone)
    EditText edFindUserPhone;
    @BindView(R.id.ed_find_code)
    EditText edFindCode;
    @BindView(R.id.tv_find_getSmsCode)
    TextView tvFindGetSmsCode;
    @BindView(R.id.ed_find_userPsw)
    EditText edFindUserPsw;
    @BindView(R.id.ed_find_userPswAgain)
    EditText edFindUserPswAgain;
    @BindView(R.id.next)
    Button next;

    private String phone = "";

    private CountDownHelper helper;

    private AppApi appApi = null;

    private String getUserPhone() {
        return StringUtil.getStringTrim(edFindUserPhone.getText().toString());
    }

    private String getCode() {
        return StringUtil.getStringTrim(edFindCode.getText().toString());
    }

    private String getUserPsw() {
        return StringUtil.getStringTrim(edFindUserPsw.getText().toString());
    }

    private String getUserPswAgain() {
        return StringUtil.getStringTrim(edFindUserPswAgain.getText().toString());
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("修改密码").builder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findpsw;
    }

    @Override
    protected void initView() {

        // When no "keyword" extra is passed, getStringExtra returns null and the phone field shows
        // empty.
        phone = getIntent().getStringExtra("keyword");
        edFindUserPhone.setText(phone);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // appApi is created here, not in initData, with this activity as its callback, so clicks
        // and results depend on onCreate having run.
        appApi = new AppApi(mContext, this);
    }

    @OnClick({R.id.next, R.id.tv_find_getSmsCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                if (checkInput()) {
                    // The confirmation field is the one hashed. checkInput has already required it
                    // to equal the first password, so either field gives the same MD5.
                    appApi.reSetPsw(Md5Util.getMD5Str(getUserPswAgain()), getUserPhone(), getCode());
                }
                break;
            case R.id.tv_find_getSmsCode:
                if (StringUtil.isEmpty(getUserPhone())) {
                    ToastUtils.show("请输入手机号码");
                    break;
                }
                // A code can be requested with only a non-empty phone, and it is sent with the
                // reset-password SMS type.
                appApi.getSMSCode(getUserPhone(), SMSType.重置密码.getCode());
                break;
        }
    }

    /**
     * Checks run in the order phone, code, password, then match. The first failure focuses its
     * field, shows a toast and returns false. For a mismatch such as "abc" against "abcd", the
     * length test already fails and focus goes to the first password field.
     */
    private Boolean checkInput() {

        if (StringUtil.isEmpty(getUserPhone())) {
            edFindUserPhone.requestFocus();
            ToastUtils.show("请输入手机号码");
            return false;
        }
        if (StringUtil.isEmpty(getCode())) {
            edFindCode.requestFocus();
            ToastUtils.show("请输入验证码");
            return false;
        }
        if (StringUtil.isEmpty(getUserPsw())) {
            edFindUserPsw.requestFocus();
            ToastUtils.show("请设置登录密码");
            return false;
        }
        if (getUserPsw().length() != getUserPswAgain().length() || !getUserPsw().equals(getUserPswAgain())) {
            edFindUserPsw.requestFocus();
            ToastUtils.show("2次输入的密码不一致，请重新输入");
            return false;
        }
        return true;
    }


    /**
     * Same countdown as in the bind screen: a new helper is made for each sent code, and the label
     * and colour are reset on finish unless the activity has been destroyed.
     */
    private void startCountDown() {
        helper = new CountDownHelper(tvFindGetSmsCode, "获取验证码", "剩余", 60, 1);
        helper.setOnFinishListener(new CountDownHelper.OnFinishListener() {
            @Override
            public void finish() {

                if (isDestroy) {
                    return;
                }
                tvFindGetSmsCode.setText("获取短信验证码");

                tvFindGetSmsCode.setTextColor(getResources().getColor(R.color.colorAccent));

            }
        });

        helper.start();
    }

    @Override
    public void callback(Object result) {
        // Only responses accepted by ApiHelper.filterError are handled. The URL substring picks
        // between a sent code and a completed reset, and other URLs are ignored.
        BaseRestApi baseRestApi = (BaseRestApi) result;
        if (ApiHelper.filterError(baseRestApi)) {
            if (baseRestApi._url.contains(SeverUrl.SMS_SENDVERIFYCODE)) {
                tvFindGetSmsCode.setTextColor(getResources().getColor(R.color.color_666666));
                startCountDown();
            } else if (baseRestApi._url.contains(SeverUrl.AUTH_PWD_RESET)) {
                ToastUtils.show("密码重置成功，请重新登录");
                finish();
            }
        }
    }
}
