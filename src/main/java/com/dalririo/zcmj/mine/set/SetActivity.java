/*
 * Settings screen for the signed-in member: it shows the avatar and name, the cached image size,
 * the app version and the main bank card, and sends taps to the profile, address, pay-password,
 * bank-card and logout flows. Both network reads, user info and bank info, run again on every
 * onResume, so changes made in screens opened from here show up on return. The bank-info response
 * is kept in jsonObject and the member in qcdlMemberModel. clickBankCar reads both to choose
 * between the card list, adding a card and real-name certification. Logout posts a notification,
 * clears the session, unbinds the device and replaces this screen with login.
 */
package com.dalririo.zcmj.mine.set;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlMemberModel;
import com.dalririo.zcmj.enums.AuthenticationType;
import com.dalririo.zcmj.enums.SMSType;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.http.method.UserApi;
import com.dalririo.zcmj.mine.activity.CertificationActivity;
import com.dalririo.zcmj.mine.address.AddressManagerActivity;
import com.dalririo.zcmj.mine.wallet.AddBankCardActivity;
import com.dalririo.zcmj.mine.wallet.BankCardListActivity;
import com.dalririo.zcmj.pay.alipay.Alipay;
import com.dalririo.zcmj.user.LoginActivity;
import com.zhihu.matisse.Matisse;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.notification.NotificationCenter;
import function.utils.AppUtils;
import function.utils.DialogUitl;
import function.utils.GlideCatchUtil;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;
import function.widget.BottomView;
import function.widget.image.RoundedImageView;
import function.widget.switchview.SwitchView;

import java.util.List;

import org.json.JSONObject;

public class SetActivity extends BaseActivity {

    @BindView(R.id.iv_user_head)
    RoundedImageView mIvUserHead;  // 头像
    /**
     * Has no binding annotation, so the binder never assigns it; initView looks it up by id
     * instead.
     */
    TextView mTxtUserName; // 姓名
    @BindView(R.id.txt_update_pay_password)
    TextView mTxtUpdatePayPassword; // 修改支付密码
    @BindView(R.id.txt_clear)
    TextView mTxtClear;  // 清除缓存
    @BindView(R.id.txt_cache)
    TextView mTxtCache;  // 缓存大小
    @BindView(R.id.txt_version)
    TextView mTxtVersion;  // 当前版本
    @BindView(R.id.txt_bank)
    TextView txt_bank; // 常用银行卡
    @BindView(R.id.switch_button)
    SwitchView mSwitchButton;  // 消息推送
    @BindView(R.id.bt_exit)
    Button mBtExit; // 退出登录
    /**
     * Created lazily by clearCache; onDestroy drops its pending callbacks.
     */
    private Handler mHandler; // 定时清除缓存
    private BottomView bottomView; // 退出登录
    /**
     * Last bank-info response. It stays null until a successful answer, and clickBankCar treats
     * null or "{}" as no card bound.
     */
    private JSONObject jsonObject = null;
    /**
     * Filled from the user-info response or the stored preference.
     */
    private QcdlMemberModel qcdlMemberModel = null;

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("设置").builder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_layout;
    }

    @Override
    protected void initView() {
        // Must be set before initUser runs, because the binding class leaves this field
        // unassigned.
        mTxtUserName = findViewById(R.id.txt_user_name);
    }

    @Override
    protected void initData() {
        // 初始化缓存大小
        mTxtCache.setText(getCacheSize());
        // 版本信息
        mTxtVersion.setText(String.format("v%s", AppUtils.getAppVersionName(this)));

        // 常用银行卡
        getBankCar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 初始化用户信息
        getUserInfo();
        // Refreshed here as well as in initData, so a card added in AddBankCardActivity shows up
        // on return.
        getBankCar();
    }

    /**
     * Requests the main bank card. An empty "{}" body means none is bound: the label then becomes
     * the add-card prompt and no bank info is formatted.
     */
    private void getBankCar() {
        AppApi appApi = new AppApi(this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi api) {
                // The answer may arrive after the screen is destroyed; in that case the views are
                // left alone.
                if (isDestroy) {
                    return;
                }
                if (ApiHelper.filterError(api)) {
                    // Stored before the emptiness check, so clickBankCar also sees "{}" and takes
                    // the add-card path.
                    jsonObject = api.responseData;
                    if (jsonObject.toString().equals("{}") || StringUtil.isEmpty(jsonObject.toString())) {
                        txt_bank.setText("去添加银行卡");
                        return;
                    }
                    initBankInfo(JSONUtils.getString(api.responseData, "bankName", ""),
                            JSONUtils.getString(api.responseData, "bankNo", ""));
                }
            }
        });
        appApi.getBankInfo();
    }

    /**
     * On success the member is saved to preferences, so later reads of the stored user get this
     * copy. On failure qcdlMemberModel keeps its previous value and nothing is redrawn.
     */
    private void getUserInfo() {
        AppApi api = new AppApi(this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi response) {
                if (ApiHelper.filterError(response)) {
                    qcdlMemberModel = JSONUtils.getObject(response.responseData, QcdlMemberModel.class);
                    AppContext.getInstance().getAppPref().saveUserInfo(qcdlMemberModel);
                    initUser();
                }
            }
        });
        api.getUserInfo();
    }

    /**
     * Falls back to the stored member when no fresh answer has been parsed. The name shown is the
     * username, or the phone when the username is empty; an empty avatar URL is still passed to
     * the loader together with the default head drawable.
     */
    private void initUser() {
        if (qcdlMemberModel == null) {
            qcdlMemberModel = AppContext.getInstance().getAppPref().getUserInfo();
        }
        String userName = StringUtil.isNotEmpty(qcdlMemberModel.getUsername()) ? qcdlMemberModel.getUsername() : "";
        String userPhone = StringUtil.isNotEmpty(qcdlMemberModel.getPhone()) ? qcdlMemberModel.getPhone() : "";
        if (!StringUtil.isEmpty(userName)) {
            mTxtUserName.setText(userName);
        } else {
            mTxtUserName.setText(userPhone);
        }
        String avatarUrl = StringUtil.isNotEmpty(qcdlMemberModel.getAvatarUrl()) ? qcdlMemberModel.getAvatarUrl() : "";
        ImageLoader.loadCircleImage(mIvUserHead, avatarUrl, R.mipmap.ic_defaul_head);
    }

    private void initBankInfo(String bankName, String bankNo) {
        // Shows only the last four digits. For example, bankName "Bank" with bankNo "1234567890"
        // (10 chars) gives substring(6, 10) = "7890" and the label "Bank(7890)". A number of four
        // or fewer chars is shown whole, so "" gives "Bank()".
        if (bankNo.length() > 4) {
            txt_bank.setText(bankName + "(" + bankNo.substring(bankNo.length() - 4, bankNo.length()) + ")");
        } else {
            txt_bank.setText(bankName + "(" + bankNo + ")");
        }
    }

    /**
     * Read from the image cache helper; clearCache reads it again after clearing.
     */
    private String getCacheSize() {
        return GlideCatchUtil.getInstance().getCacheSize();
    }

    @OnClick({R.id.bt_exit, R.id.layout_clear, R.id.ll_bankCard, R.id.rl_pernalInfor,
            R.id.switch_button, R.id.txt_update_pay_password, R.id.txt_address,
            R.id.iv_user_head, R.id.txt_user_name, R.id.txt_version})
    public void onClick(View view) {
        // The avatar, user-name and version views are routed here too but have no case, so tapping
        // them does nothing.
        switch (view.getId()) {
            case R.id.ll_bankCard: // 常用银行卡
                clickBankCar();
                break;
            case R.id.layout_clear:  // 清除缓存
                clearCache();
                break;
            case R.id.rl_pernalInfor:
                IntentHelper.startActivity(mContext, PersonalInfoActivity.class);
                break;
            case R.id.txt_address: // 收货地址
                IntentHelper.startActivity(this, AddressManagerActivity.class);
                break;
            case R.id.txt_update_pay_password: // 修改支付密码
                // Opens phone verification with the SMS type for changing the pay password;
                // SetPayPswActivity closes CheckPhoneActivity once the new password is saved.
                Intent intent = new Intent(this, CheckPhoneActivity.class);
                intent.putExtra("smsType", SMSType.修改支付密码.getCode());
                startActivity(intent);
                break;
            case R.id.switch_button: // 消息推送
                // Only the switch's own state is toggled; nothing is sent or stored here.
                mSwitchButton.toggle();
                break;
            case R.id.bt_exit:  // 退出登录
                showExitDialog();
                break;
        }
    }

    private void clickBankCar() {
        // A non-empty bank response means a card is bound, so the card list opens. Before the
        // first answer arrives, jsonObject is null and the certification path is taken.
        if (jsonObject == null || jsonObject.toString().equals("{}")) {
            // Reached only when no card is bound; the outcome depends on the real-name state. Any
            // code outside the three listed ones is treated as "pending review". Before the
            // user-info answer (or when it failed) the stored user is read, as initUser does.
            if (qcdlMemberModel == null) {
                qcdlMemberModel = AppContext.getInstance().getAppPref().getUserInfo();
            }
            int certificationType = qcdlMemberModel.isAuthentication();
            if (certificationType == AuthenticationType.已实名.getCode()) {
                // 已实名成功，跳转添加银行卡界面
                IntentHelper.startActivity(mContext, AddBankCardActivity.class);
            } else if (certificationType == AuthenticationType.未实名.getCode()) {
                ToastUtils.show("请先进行实名认证");
                CertificationActivity.showCertificationActivity(this, AuthenticationType.未实名);
            } else if (certificationType == AuthenticationType.未通过.getCode()) {
                ToastUtils.show("实名认证信息未通过，请重新填写");
                CertificationActivity.showCertificationActivity(this, AuthenticationType.未通过);
            } else { // 待审核，不允许操作
                ToastUtils.show("实名认证信息正在审核中，请耐心等待！");
            }
        } else {
            IntentHelper.startActivity(mContext, BankCardListActivity.class);
        }
    }

    /**
     * 支付宝支付方法
     */
    private void doAlipay(final String result) {
        new Alipay(this, result, new Alipay.AlipayResultCallBack() {

            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onDealing() {
                Toast.makeText(getApplication(), "支付处理中...",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                switch (error_code) {
                    case 1:
                        ToastUtils.show("支付失败:支付结果解析错误");
                        break;
                    case 2:
                        ToastUtils.show("支付错误:支付码支付失败");
                        break;
                    case 3:
                        ToastUtils.show("支付失败:网络连接错误");
                        break;
                    default:
                        ToastUtils.show("支付错误");
                        break;
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.show("支付取消");
            }
        }).doPay();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK carries the Matisse picker result. Only the first picked
        // path is shown in the avatar view, and nothing is uploaded here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<String> mImgList = Matisse.obtainPathResult(data);
            if (mImgList.size() > 0) {
                // 照片的路径
                ImageLoader.loadImage(mIvUserHead, mImgList.get(0));

            }
        }
    }

    // 清除所有缓存
    private void clearCache() {
        // The loading dialog stays up for a fixed two seconds after clearing starts; after that
        // the size label is read again.
        Dialog dialog = DialogUitl.loadingDialog(mContext, getString(R.string.setting_clear_cache_ing));
        dialog.show();
        GlideCatchUtil.getInstance().clearImageAllCache();
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // The delayed task captures the dialog and views. onDestroy removes it, so it never runs
        // on a destroyed screen.
        mHandler.postDelayed(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            mTxtCache.setText(getCacheSize());
            ToastUtils.show(getString(R.string.setting_clear_cache));
        }, 2000);
    }

    private void showExitDialog() {
        // A new sheet is built on each tap, and the field keeps the latest one so both listeners
        // can dismiss it.
        bottomView = new BottomView(mContext, R.style.BottomScheme, R.layout.layout_exit);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        bottomView.getView().findViewById(R.id.txt_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The steps run in this order: dismiss the sheet, notify observers of "login_out",
                // clear the session, ask the server to unbind this device, then open login and
                // finish this screen.
                bottomView.dismissBottomView();
                NotificationCenter.defaultCenter.postNotification("login_out");
                AppContext.sInstance.logout();
                unbindDevice();
                readyGoThenKill(LoginActivity.class);
            }
        });
        bottomView.getView().findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomView.dismissBottomView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Passing null removes every pending callback and message, including the
            // cache-clearing task.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * 退出登录后关闭绑定
     */
    private void unbindDevice() {
        // The callback is empty, so the unbind result is ignored and logout goes on regardless.
        UserApi userApi = new UserApi(this, api -> {
        });
        userApi.bindDevice(false);
    }
}
