/*
 * Screen that binds a phone number to the account. The user enters the phone, an SMS code, a login
 * password and a second phone field, and the second phone is never validated. Clicks on the
 * send-code view and the bind button go through AppApi, and the results of both requests return to
 * callback, which tells them apart by URL. When a code is sent, the send view turns grey and a
 * countdown starts. A successful bind stores the token, records the phone in the local user table,
 * opens MainActivity and posts a notification keyed to closing the login screen.
 */
package com.dalririo.zcmj.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.MainActivity;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.db.User;
import com.dalririo.zcmj.enums.SMSType;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.notification.NotificationKey;
import com.dalririo.zcmj.widget.search.DbHelper;
import com.dalririo.zcmj.widget.search.UserDao;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.help.CountDownHelper;
import function.notification.NotificationCenter;
import function.utils.JSONUtils;
import function.utils.Md5Util;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.navigationbar.NavigationBar;

import java.util.List;

public class BindPhoneNumActivity extends BaseActivity implements ICallback1 {

    @BindView(R.id.ed_registe_tuiJianPhone)
    EditText edRegisteTuiJianPhone;
    @BindView(R.id.ed_registe_userPhone)
    EditText edRegisteUserPhone;
    @BindView(R.id.ed_registe_code)
    EditText edRegisteCode;
    @BindView(R.id.tv_regist_getSmsCode)
    TextView tvRegistGetSmsCode;
    @BindView(R.id.ed_registe_userPsw)
    EditText edRegisteUserPsw;
    @BindView(R.id.btn_regist)
    Button btnRegist;

    private CountDownHelper helper;
    private String servicePeg;
    private Boolean isAgreementService = false;

    /**
     * Each getter reads its field's current text through StringUtil.getStringTrim, so values are
     * taken fresh at the moment of the click.
     */
    private String getTuiJianPhone() {
        return StringUtil.getStringTrim(edRegisteTuiJianPhone.getText().toString());
    }

    private String getUserPhone() {
        return StringUtil.getStringTrim(edRegisteUserPhone.getText().toString());
    }

    private String getCode() {
        return StringUtil.getStringTrim(edRegisteCode.getText().toString());
    }

    private String getUserPsw() {
        return StringUtil.getStringTrim(edRegisteUserPsw.getText().toString());
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("绑定手机号码").builder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_num;
    }

    /**
     * Created in initData with this activity as its ICallback1, so each request result arrives in
     * callback.
     */
    private AppApi appApi = null;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        appApi = new AppApi(mContext, this);
    }

    @OnClick({R.id.btn_regist, R.id.tv_regist_getSmsCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_regist:
                if (checkInput()) {
                    // The password is sent as Md5Util's MD5 string, not as typed. The second phone
                    // field is passed without any check.
                    appApi.bindUser(Md5Util.getMD5Str(getUserPsw()), getUserPhone(), getTuiJianPhone(), getCode());

                }
                break;
            case R.id.tv_regist_getSmsCode:
                // Requesting a code needs only a non-empty phone; the other fields are checked
                // only when binding.
                if (StringUtil.isEmpty(getUserPhone())) {
                    ToastUtils.show("请输入手机号码");
                    break;
                }
                appApi.getSMSCode(getUserPhone(), SMSType.绑定解绑.getCode());
                break;
        }
    }

    @Override
    public void callback(Object result) {
        // Results that arrive after the activity is destroyed are dropped, so no views are
        // touched.
        if (isDestroy) return;
        BaseRestApi baseRestApi = (BaseRestApi) result;
        // Responses are handled only when ApiHelper.filterError accepts them. The URL substring
        // picks the branch, and any other URL is ignored.
        if (ApiHelper.filterError(baseRestApi)) {
            if (baseRestApi._url.contains(SeverUrl.SMS_SENDVERIFYCODE)) {
                tvRegistGetSmsCode.setTextColor(getResources().getColor(R.color.color_666));
                startCountDown();
            } else if (baseRestApi._url.contains(SeverUrl.AUTH_BIND_USER)) {
                ToastUtils.showLong("绑定成功");
                // A response with no token yields "", and that empty value is still saved below.
                String token = JSONUtils.getString(baseRestApi.responseData, "token", "");
                UserDao dao = DbHelper.getInstance().getDaoSession().getUserDao();
                // Local users are looked up by the bound phone. If none matches, a new user is
                // inserted; otherwise only the first match is updated. Either way psd is stored as
                // null.
                List<User> users = dao.queryBuilder().where(UserDao.Properties.Phone.eq(getUserPhone())).list();

                if (users.size() == 0) {
                    User user = new User();
                    user.setPhone(getUserPhone());
                    user.setPsd(null);

                    dao.save(user);
                } else {
                    User user = users.get(0);
                    user.setPsd(null);
                    dao.update(user);
                }

                // The token is saved before MainActivity starts. This screen then finishes, and
                // FINISH_LOGINACTIVITY is posted so that observers of that key can close.
                saveUserInfo(token);
                IntentHelper.startActivity(mContext, MainActivity.class);
                finish();
                NotificationCenter.defaultCenter.postNotification(NotificationKey.FINISH_LOGINACTIVITY);
            }
        }
    }


    private void saveUserInfo(String token) {
        AppContext.getInstance().getAppPref().saveUserToken(token);
    }

    /**
     * Fields are checked in the order phone, password, code. The first empty one gets focus and a
     * toast and the method returns false, so at most one message shows per click.
     */
    private Boolean checkInput() {
        if (StringUtil.isEmpty(getUserPhone())) {
            edRegisteUserPhone.requestFocus();
            ToastUtils.show("请输入需要绑定的手机号码");
            return false;
        }
        if (StringUtil.isEmpty(getUserPsw())) {
            edRegisteUserPsw.requestFocus();
            ToastUtils.show("请设置登录密码");
            return false;
        }
        if (StringUtil.isEmpty(getCode())) {
            edRegisteCode.requestFocus();
            ToastUtils.show("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Each successful send creates a new helper. When it finishes, the label and accent colour are
     * restored unless the activity has been destroyed by then.
     */
    private void startCountDown() {
        helper = new CountDownHelper(tvRegistGetSmsCode, "获取验证码", "剩余", 60, 1);
        helper.setOnFinishListener(() -> {
            if (isDestroy) {
                return;
            }
            tvRegistGetSmsCode.setText("获取短信验证码");
            tvRegistGetSmsCode.setTextColor(getResources().getColor(R.color.colorAccent));

        });

        helper.start();
    }
}
