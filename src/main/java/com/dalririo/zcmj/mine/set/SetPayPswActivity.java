/*
 * Sets the pay password in two entries. When the input view reports a finished entry of full
 * length, the first entry is stored and the field is cleared for confirmation. A matching second
 * entry is sent together with the SMS code from the "keyword" extra, while a mismatch resets both
 * entries. On success this screen and CheckPhoneActivity are closed.
 */
package com.dalririo.zcmj.mine.set;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.AppManager;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.navigationbar.NavigationBar;
import function.widget.PasswordInputView;

public class SetPayPswActivity extends BaseActivity implements PasswordInputView.OnFinishListener{


    @BindView(R.id.tv_setpswHint)
    TextView tvSetpswHint;
    @BindView(R.id.passwordInput)
    PasswordInputView passwordInput;
    private String smsCode = "";
    private String userPhone = "";
    private String pswOneInput = "";
    private String pswTwoInput = "";


    /**
     * 获取输入的密码
     */
    private String getPassword(){
        return passwordInput.getOriginText();
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("设置支付密码").setLeftIcon(R.mipmap.icon_back_black).builder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpsw;
    }

    @Override
    protected void initView() {
        passwordInput.setOnFinishListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The SMS code handed over by the previous step; modifyPayPsw sends it along with the new
        // password.
        smsCode = getIntent().getStringExtra("keyword");
        userPhone = AppContext.getInstance().getAppPref().getUserInfo().getPhone();
    }

    @Override
    public void setOnPasswordFinished() {
        // Only a complete entry counts; shorter inputs reported by the view are ignored.
        if (passwordInput.getOriginText().length() == passwordInput.getMaxPasswordLength()){
            checkPassword(getPassword());
        }
    }
    /*设置支付密码（首次输入、第二次确认）*/
    private void checkPassword(String password){
        if (StringUtil.isEmpty(pswOneInput)){
            pswOneInput = password;
            passwordInput.setText("");
            tvSetpswHint.setText(R.string.check_pay_psw);
            return;
        }
        // Every entry after the first is the confirmation, also after the server refused a
        // confirmed one, so only a confirmed password is sent.
        pswTwoInput = password;
        if (!StringUtil.isEmpty(pswOneInput) && !StringUtil.isEmpty(pswTwoInput)){
            if (pswOneInput.equals(pswTwoInput)){
                setPsw();
            }else {
                // A mismatch clears both entries, so the next full entry is treated as a new first
                // one.
                pswTwoInput  = "";
                pswOneInput = "";
                ToastUtils.show("两次输入结果不一样，请重新输入！");
                tvSetpswHint.setText(R.string.psw_input_erro);
                passwordInput.setText("");
            }

        }
    }

    private void setPsw(){
        AppApi appApi = new AppApi(this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi api) {
                if (ApiHelper.filterError(api)){
                    ToastUtils.show("支付密码设置成功");
                    finish();
                    AppManager.getAppManager().finishActivity(CheckPhoneActivity.class);
                }
            }
        });
        // The input view still holds the confirmation at this point, because it is cleared only
        // after the first entry or a mismatch.
        appApi.modifyPayPsw(smsCode,getPassword());
    }

}
