/*
 * Lets the user pick one of four payment methods for an order and starts that payment. goPay
 * passes the amount, order id, goods type and fromId as intent extras. initData reads them, shows
 * the amount and, by goods type, the fenHong and touZi rows. Tapping a method records it in
 * payType through clearAll. The pay button then either opens a password dialog for the balance
 * methods, whose completion calls submitOrder, or asks AppApi for a WeChat or Alipay payment.
 * AppApi replies through callback, which routes by request URL to the matching SDK or to the order
 * list.
 */
package com.dalririo.zcmj.goods;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalririo.zcmj.AppConfig;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.enums.GoodsType;
import com.dalririo.zcmj.enums.OrderType;
import com.dalririo.zcmj.enums.PayType;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.mine.order.OrderActivity;
import com.dalririo.zcmj.pay.alipay.Alipay;
import com.dalririo.zcmj.pay.weixin.WXPay;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.help.SoftKeyboardStateHelper;
import function.utils.CheckDoubleClick;
import function.utils.DeviceUtils;
import function.utils.JSONUtils;
import function.utils.Md5Util;
import function.utils.ToastUtils;
import function.utils.alertdialog.DialogHelper;
import function.utils.navigationbar.NavigationBar;
import function.widget.PasswordInputView;

/**
 * 结算支付
 */

public class PublicPayActivity extends BaseActivity implements ICallback1 {

  private int payType = 100;//100 表示未选择支付方式
  /**
   * Created in initView with this activity as the callback, so every API response arrives in
   * callback.
   */
  private AppApi appApi = null;
  /**
   * Order id taken from the intent; it is sent with every payment request.
   */
  private String idString = "";
  private int goodsType;//商品类型
  double amount = 0;
  /**
   * Password dialog; it exists only after showPayPswDialog has run, and callback cancels it when a
   * balance payment succeeds.
   */
  private AlertDialog alertDialog;
  private PasswordInputView passwordInput;
  private int fromId;
  @BindView(R.id.img_fenHongPay) ImageView imgFenHongPay;//分红支付
  @BindView(R.id.img_touZiPay) ImageView imgTouZiPay;//投资支付
  @BindView(R.id.tv_payNum) TextView tvPayNum;//支付金额
  @BindView(R.id.tv_pay) TextView tvPay;//立即支付
  @BindView(R.id.ll_fenHong) LinearLayout llFenHong;
  @BindView(R.id.ll_touZi) LinearLayout llTouZi;
  @BindView(R.id.img_wechatPay) ImageView imgWechatPay;
  @BindView(R.id.img_aliPay) ImageView imgAliPay;
  @BindView(R.id.ll_weChat) LinearLayout llWeChat;
  @BindView(R.id.ll_aliPay) LinearLayout llAliPay;

  @Override
  protected void setTitleBar() {
    NavigationBar.getInstance(this).setTitle("支付订单").builder();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_publicpay;
  }

  @Override
  protected void initView() {
    appApi = new AppApi(this, this);
  }

    /**
     * The extra keys here must match those read in initData; for example goPay(ctx, 12.5, "A1",
     * code, 0) shows ￥12.5 on the pay screen.
     */
    public static void goPay(Context context,double amount,String id,int goodsType,int fromId){
        Intent intent=new Intent(context,PublicPayActivity.class);
        intent.putExtra("amount",amount);
        intent.putExtra("id",id);
        intent.putExtra("fromId",fromId);
        intent.putExtra("goodsType",goodsType);
        context.startActivity(intent);
    }

  @Override
  protected void initData() {
    // Missing extras default to 0, or null for id; a goodsType that matches no branch below leaves
    // both balance rows at their layout visibility.
    goodsType = getIntent().getIntExtra("goodsType",0);
    amount = getIntent().getDoubleExtra("amount",0);
    fromId = getIntent().getIntExtra("fromId",0);
    idString = getIntent().getStringExtra("id");
    if (goodsType == GoodsType.普通商品.getCode()){
      llTouZi.setVisibility(View.VISIBLE);
      llFenHong.setVisibility(View.VISIBLE);
    }else if (goodsType == GoodsType.VIP专区商品.getCode()){
      llFenHong.setVisibility(View.VISIBLE);
    }else if (goodsType == GoodsType.城市合伙人商品.getCode()){
      llTouZi.setVisibility(View.VISIBLE);
      llFenHong.setVisibility(View.VISIBLE);
    }else if (goodsType == GoodsType.合伙开店商品.getCode()){
      llTouZi.setVisibility(View.VISIBLE);
      llFenHong.setVisibility(View.VISIBLE);
    }
    // The raw double is concatenated, so 10 shows as ￥10.0 and 12.5 as ￥12.5.
    tvPayNum.setText("￥"+amount);
  }

  @Override
  public void callback(Object result) {
    BaseRestApi api = (BaseRestApi) result;
    // Responses are handled only when ApiHelper.filterError accepts them; the request URL then
    // decides which step follows.
    if (ApiHelper.filterError(api)) {
      if (api._url.contains(SeverUrl.ALI_PAY)){//支付宝支付
        // The data field of the response is passed unchanged to the Alipay SDK.
        doAlipay(JSONUtils.getString(api.responseData,"data"));
      }
      if (api._url.contains(SeverUrl.BUYERPAY_WXPAY)){//微信支付
        doWXPay(JSONUtils.getString(api.responseData,"data"));
      }
      // Balance payment needs no SDK step: on success it shows a toast, opens OrderActivity with
      // the ORDER_ALL code as a string, closes the password dialog and finishes.
      if (api._url.contains(SeverUrl.BUYERPAY_OTHERPAY)){
        ToastUtils.show("支付成功");
        int code = OrderType.ORDER_ALL.getCode();
        IntentHelper.startActivity(this, OrderActivity.class, code + "");
        alertDialog.cancel();
        finish();
      }
    }
  }

  @OnClick({
            R.id.img_fenHongPay,R.id.img_touZiPay,R.id.img_wechatPay,R.id.img_aliPay,
          R.id.tv_pay
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_fenHongPay:
      case R.id.ll_fenHong:
        // Each method tap first resets all icons through clearAll and then marks the chosen one;
        // the row ids are listed as alternatives for the same action.
        clearAll(PayType.FENHONG_PAY.getCode());
        imgFenHongPay.setImageResource(R.mipmap.ic_pay_select);
        break;
        case R.id.img_touZiPay:
        case R.id.ll_touZi:
        clearAll(PayType.TOUZI_PAY.getCode());
        imgTouZiPay.setImageResource(R.mipmap.ic_pay_select);
        break;
      case R.id.img_wechatPay:
      case R.id.ll_weChat:
        clearAll(PayType.WECHAT_PAY.getCode());
        imgWechatPay.setImageResource(R.mipmap.ic_pay_select);
        break;
      case R.id.img_aliPay:
      case R.id.ll_aliPay:
        clearAll(PayType.ALI_PAY.getCode());
        imgAliPay.setImageResource(R.mipmap.ic_pay_select);
        break;
      case R.id.tv_pay:
        // isFastDoubleClick filters out quick repeated taps before any payment step.
        if (!CheckDoubleClick.isFastDoubleClick()) {
          if (payType == 100){
            ToastUtils.show("请选择支付方式");
            return;
          }
            // The balance methods need the pay password first; WeChat and Alipay go directly to
            // AppApi with the amount and order id.
            if (payType == PayType.FENHONG_PAY.getCode() || payType == PayType.TOUZI_PAY.getCode()){
              showPayPswDialog();
            }else if (payType == PayType.WECHAT_PAY.getCode()){//微信支付
              appApi.toWechatPay(amount,idString);
            }else if (payType == PayType.ALI_PAY.getCode()){//支付宝支付
              appApi.toAliPay(amount,idString);
            }
        }
        break;
    }
  }

  /**
   * Stores the chosen type and resets all four icons to unselected; callers set the selected icon
   * afterwards, because setting it first would be overwritten here.
   */
  private void clearAll(int type){
    payType = type;
    imgFenHongPay.setImageResource(R.mipmap.ic_pay_unselect);
    imgTouZiPay.setImageResource(R.mipmap.ic_pay_unselect);
    imgWechatPay.setImageResource(R.mipmap.ic_pay_unselect);
      imgAliPay.setImageResource(R.mipmap.ic_pay_unselect);
  }

  private void showPayPswDialog(){
    View view = LayoutInflater.from(mContext).inflate(R.layout.pay_dialog, null);
    alertDialog = DialogHelper.getViewDialog(mContext, view);
    TextView tv_drawMoney = view.findViewById(R.id.tv_drawMoney);
    tv_drawMoney.setText("￥"+amount);
    TextView tv_hint = view.findViewById(R.id.tv_hint);
    tv_hint.setText("支付");
    passwordInput = view.findViewById(R.id.passwordInput);
    // Filling the password box triggers submitOrder, which checks the length again before sending.
    passwordInput.setOnFinishListener(() -> {
      submitOrder();
    });
    view.findViewById(R.id.img_close).setOnClickListener(v -> {
      alertDialog.cancel();
    });
    alertDialog.show();
    // Asks for the soft keyboard on the password field when the dialog is shown.
    alertDialog.setOnShowListener(dialog -> {
      //输入键盘
      SoftKeyboardStateHelper.showSoftKeyboard(passwordInput);
    });
    // The dialog width is 80% of the screen width, truncated to an int; on a screen 1080 pixels
    // wide that is 864.
    DialogHelper.setDialogWindowAttr(alertDialog, mContext,
      (int) (DeviceUtils.getScreenWidth(mContext) * 0.80));
  }


  private void submitOrder(){
    // Nothing is sent until the entered text reaches the field's maximum length.
    if (passwordInput.getOriginText().length() == passwordInput.getMaxPasswordLength()){
      if (payType == PayType.FENHONG_PAY.getCode()){
        // The first argument selects the balance, 0 for fenHong and 1 for touZi; only the MD5 hash
        // of the password is sent.
        appApi.toFenhongOrTouZiPay(0,amount,idString, Md5Util.getMD5Str(passwordInput.getText().toString()));
      } else if (payType == PayType.TOUZI_PAY.getCode()){
        appApi.toFenhongOrTouZiPay(1,amount,idString,Md5Util.getMD5Str(passwordInput.getText().toString()));
      }else if (payType == PayType.ALI_PAY.getCode()){

      }else if (payType == PayType.WECHAT_PAY.getCode()){

      }

    }
  }
  /**
   * 调用支付宝支付api
   */
  private void doAlipay(String info) {
    // The callback reports the payment outcome: success opens the full order list and finishes
    // this screen, while errors and cancel only show a toast.
    Alipay alipay = new Alipay(PublicPayActivity.this, info, new Alipay.AlipayResultCallBack() {
      @Override
      public void onSuccess() {
        ToastUtils.show("支付成功");
          int code = OrderType.ORDER_ALL.getCode();
          IntentHelper.startActivity(PublicPayActivity.this, OrderActivity.class, code + "");
          finish();
      }

      @Override
      public void onDealing() {
        Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onError(int error_code) {
        // Error codes 1 to 3 get specific messages; any other code shows a generic error.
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
    });
    alipay.doPay();
  }

  /**
   * 微信支付
   */
  private void doWXPay(String info) {
    WXPay.init(getApplicationContext(), AppConfig.WX_APPID);    //要在支付前调用
    WXPay.getInstance().doPay(info, new WXPay.WXPayResultCallBack() {
      @Override
      public void onSuccess() {
          // Success finishes this screen and opens the full order list; in onError, codes outside
          // 1 to 3 show no message.
          finish();
            int code = OrderType.ORDER_ALL.getCode();
            IntentHelper.startActivity(PublicPayActivity.this, OrderActivity.class, code + "");

      }

      @Override
      public void onError(int error_code) {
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
        }
      }

      @Override
      public void onCancel() {
        ToastUtils.show("支付取消");
      }
    });
  }

}
