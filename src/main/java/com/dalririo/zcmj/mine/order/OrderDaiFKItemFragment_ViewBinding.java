/*
 * Connects OrderDaiFKItemFragment's four bound fields to views in its layout, and sends clicks on
 * the select-all icon and the pay button to onViewClicked. The constructor does the lookups and
 * attaches the listeners. unbind reverses this by nulling the fields and detaching the listeners,
 * and it can run only once.
 */
package com.dalririo.zcmj.mine.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class OrderDaiFKItemFragment_ViewBinding implements Unbinder {
  private OrderDaiFKItemFragment target;

  /**
   * Kept so unbind can still detach the click listeners after the fragment's fields are nulled.
   */
  private View selectAllView;
  private View payView;

  public OrderDaiFKItemFragment_ViewBinding(final OrderDaiFKItemFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when the layout lacks the id, so all four ids
    // must exist.
    view = Utils.findRequiredView(source, R.id.img_selectAll, "field 'imgSelectAll' and method 'onViewClicked'");
    target.imgSelectAll = Utils.castView(view, R.id.img_selectAll, "field 'imgSelectAll'", ImageView.class);
    selectAllView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // produces a single toggle or pay launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_allPayMoney, "field 'tvAllPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDaiFKItemFragment target = this.target;
    // target is cleared first, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSelectAll = null;
    target.tvAllPayMoney = null;
    target.btnPay = null;
    target.llBottom = null;

    selectAllView.setOnClickListener(null);
    selectAllView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
