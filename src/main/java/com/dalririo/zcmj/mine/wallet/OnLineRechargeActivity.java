/*
 * Takes a recharge amount and a choice of WeChat Pay or Alipay, asks the server for a prepay
 * order, then hands the order data to the matching payment SDK. On start it loads the user's real
 * name, card number and phone through UserApi and shows them. The submit click checks the amount
 * and calls AppApi, whose replies come back to this activity's callback. That method picks the SDK
 * by which server URL the reply is for. payType is the state linking the payment-row clicks to
 * submit, and a successful payment closes the screen.
 */
package com.dalririo.zcmj.mine.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalririo.zcmj.AppConfig;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.enums.PayType;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.http.method.UserApi;
import com.dalririo.zcmj.pay.alipay.Alipay;
import com.dalririo.zcmj.pay.weixin.WXPay;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.CheckDoubleClick;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.navigationbar.NavigationBar;

/**
 * 描述: 线上充值
 */
public class OnLineRechargeActivity extends BaseActivity implements ICallback1 {


    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userCardNumber)
    TextView tvUserCardNumber;
    @BindView(R.id.tv_userPhone)
    TextView tvUserPhone;
    @BindView(R.id.ed_CZMoney)
    EditText edCZMoney;
    @BindView(R.id.img_wechatPay)
    ImageView imgWechatPay;
    @BindView(R.id.ll_weChat)
    LinearLayout llWeChat;
    @BindView(R.id.img_aliPay)
    ImageView imgAliPay;
    @BindView(R.id.ll_aliPay)
    LinearLayout llAliPay;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    /**
     * Starts at 2; submit only sends a request when this equals the WeChat or Alipay code from
     * PayType, and the two row clicks overwrite it with those codes.
     */
    private int payType = 2; // 默认选择 微信支付
    private AppApi appApi = null;
    /**
     * Trimmed amount text, read afresh on each call, so it reflects any clearing done by the
     * watcher below.
     */
    private String getMoney() {
        return StringUtil.getStringTrim(edCZMoney.getText().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onlinerecharge;
    }

    @Override
    protected void setTitleBar() {
        // The right-hand 明细 action opens TransferDetailActivity with "3", the same extra
        // TransferActivity fills with "1" or "2".
        NavigationBar.getInstance(this).setTitle("线上充值").setRightText("明细").setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.startActivity(mContext, TransferDetailActivity.class, "3");
            }
        }).builder();
    }

    @Override
    protected void initView() {
        // 默认选择微信支付
        imgWechatPay.setImageResource(R.mipmap.ic_pay_select);
        imgAliPay.setImageResource(R.mipmap.ic_pay_unselect);
        // Created once with this activity as its callback, so both prepay replies land in
        // callback(Object).
        if (appApi == null) {
            appApi = new AppApi(this, this);
        }
        edCZMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any amount starting with 0 is wiped, e.g. typing 0 or 0.5 empties the field;
                // setText fires this method again with empty text, which does not match, so it
                // does not loop.
                if (getMoney().startsWith("0") || getMoney().startsWith("0")) {
                    //0开头 则清空
                    edCZMoney.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // A separate anonymous callback, so the user-info reply is handled here and never reaches
        // callback(Object).
        UserApi userApi = new UserApi(this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi baseRestApi) {
                if (ApiHelper.filterError(baseRestApi)) {
                    // Missing keys fall back to empty strings, so the labels are blanked rather
                    // than left with layout text.
                    String userName = JSONUtils.getString(baseRestApi.responseData, "name", "");
                    String userCardNumber = JSONUtils.getString(baseRestApi.responseData, "cardNo", "");
                    String userPhone = JSONUtils.getString(baseRestApi.responseData, "phone", "");
                    initUserInfo(userName, userCardNumber, userPhone);
                }
            }
        });
        userApi.getUserRealInfo();
    }

    private void initUserInfo(String userName, String userCardNumber, String userPhone) {
        //init user info
        tvUserName.setText(userName);
        tvUserCardNumber.setText(userCardNumber);
        tvUserPhone.setText(userPhone);
    }

    @Override
    public void callback(Object result) {
        BaseRestApi baseRestApi = (BaseRestApi) result;
        // A reply rejected by ApiHelper.filterError ends the flow with nothing sent to a payment
        // SDK.
        if (!ApiHelper.filterError(baseRestApi)) {
            return;
        }
        // Dispatch is by substring of the request URL; the reply's "data" string is the order
        // payload the SDK receives.
        if (baseRestApi._url.contains(SeverUrl.INVESTMENT_PAY_ALIPAY)) {
            doAlipay(JSONUtils.getString(baseRestApi.responseData, "data"));
        } else if (baseRestApi._url.contains(SeverUrl.INVESTMENTPAY_WX_PREPAY)) {
            doWXPay(JSONUtils.getString(baseRestApi.responseData, "data"));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({ R.id.ll_weChat, R.id.ll_aliPay, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_weChat: // 微信
                // Each row click swaps the two tick icons and records the chosen code; nothing is
                // sent until submit.
                imgWechatPay.setImageResource(R.mipmap.ic_pay_select);
                imgAliPay.setImageResource(R.mipmap.ic_pay_unselect);
                payType = PayType.WECHAT_PAY.getCode();
                break;

            case R.id.ll_aliPay: // 支付宝
                imgAliPay.setImageResource(R.mipmap.ic_pay_select);
                imgWechatPay.setImageResource(R.mipmap.ic_pay_unselect);
                payType = PayType.ALI_PAY.getCode();
                break;

            case R.id.bt_submit: // 提交
                // A second tap within CheckDoubleClick's window is dropped, so one press sends one
                // prepay request.
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                // A lone "." (the one non-number the decimal field takes) counts as no amount.
                if (StringUtil.isEmpty(getMoney()) || ".".equals(getMoney())) {
                    ToastUtils.show("请输入充值金额");
                    edCZMoney.requestFocus();
                    return;
                }
                // The trimmed text is parsed to a double, e.g. "12.5" → 12.5, and sent to
                // whichever prepay endpoint matches payType; if payType holds neither code nothing
                // is sent.
                if (payType == PayType.WECHAT_PAY.getCode()) {
                    appApi.touZiOnLineWechat(Double.parseDouble(getMoney()));
                } else if (payType == PayType.ALI_PAY.getCode()) {
                    appApi.touZiOnLineAlipay(Double.parseDouble(getMoney()));
                }
                break;

        }
    }

    /**
     * 描述:支付宝支付
     *
     * @param responseData 服务器预支付传入参数
     */
    private void doAlipay(String responseData) {
        // doPay starts the payment, and the outcome arrives in one of the four callbacks below.
        new Alipay(OnLineRechargeActivity.this, responseData, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                // Only success closes the screen; other outcomes show a message and keep the form
                // for another try.
                finish();
            }

            @Override
            public void onDealing() {
                // Pending result: the screen stays open and nothing else is done here.
                Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                //          支付返回码 1-支付结果解析错误  2-支付码支付失败  3-网络连接错误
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

    /**
     * 描述:微信支付
     *
     * @param responseData 服务器预支付传入参数
     */
    private void doWXPay(String responseData) {
        // init is called with the app id each time, before getInstance is used on this path.
        WXPay.init(getApplicationContext(), AppConfig.WX_APPID);
        WXPay.getInstance().doPay(responseData, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onError(int error_code) {
                // Codes 1 to 3 each get a message; any other code shows nothing.
                switch (error_code) {
                    case 1:
                        ToastUtils.show("未安装微信或微信版本过低");
                        break;
                    case 2:
                        ToastUtils.show("参数错误");
                        break;
                    case 3:
                        ToastUtils.show("支付失败");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.show("支付取消");
            }
        });
    }
}
