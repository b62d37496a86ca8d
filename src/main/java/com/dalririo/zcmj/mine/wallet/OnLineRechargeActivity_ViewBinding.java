/*
 * Connects OnLineRechargeActivity to its layout. Each bound field is looked up by id in the given
 * root view and cast to its declared widget type. The WeChat row, the Alipay row and the submit
 * button get click listeners that forward to onViewClicked. Those three views are also kept here
 * so unbind can remove their listeners, and unbind nulls every bound field.
 */
package com.dalririo.zcmj.mine.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class OnLineRechargeActivity_ViewBinding implements Unbinder {
  private OnLineRechargeActivity target;

  private View llWeChatView;

  private View llAliPayView;

  private View btSubmitView;

  /**
   * Uses the window's decor view as the root, so every bound id must be in the activity's content.
   */
  public OnLineRechargeActivity_ViewBinding(OnLineRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnLineRechargeActivity_ViewBinding(final OnLineRechargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_userCardNumber, "field 'tvUserCardNumber'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userPhone, "field 'tvUserPhone'", TextView.class);
    target.edCZMoney = Utils.findRequiredViewAsType(source, R.id.ed_CZMoney, "field 'edCZMoney'", EditText.class);
    target.imgWechatPay = Utils.findRequiredViewAsType(source, R.id.img_wechatPay, "field 'imgWechatPay'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_weChat, "field 'llWeChat' and method 'onViewClicked'");
    target.llWeChat = Utils.castView(view, R.id.ll_weChat, "field 'llWeChat'", LinearLayout.class);
    llWeChatView = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself after the current one,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAliPay = Utils.findRequiredViewAsType(source, R.id.img_aliPay, "field 'imgAliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_aliPay, "field 'llAliPay' and method 'onViewClicked'");
    target.llAliPay = Utils.castView(view, R.id.ll_aliPay, "field 'llAliPay'", LinearLayout.class);
    llAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnLineRechargeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvUserCardNumber = null;
    target.tvUserPhone = null;
    target.edCZMoney = null;
    target.imgWechatPay = null;
    target.llWeChat = null;
    target.imgAliPay = null;
    target.llAliPay = null;
    target.btSubmit = null;

    // Removing the listeners drops the anonymous objects that capture target, so the views no
    // longer reference the activity.
    llWeChatView.setOnClickListener(null);
    llWeChatView = null;
    llAliPayView.setOnClickListener(null);
    llAliPayView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
