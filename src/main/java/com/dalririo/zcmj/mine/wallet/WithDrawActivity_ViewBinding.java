/*
 * Binds the withdrawal screen's views into the activity's fields and connects the "withdraw all"
 * text and the withdraw button to onViewClicked. Binding happens as soon as the object is
 * constructed. unbind clears the fields and listeners and can run only once per binding.
 */
package com.dalririo.zcmj.mine.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  private View tvDrawAllView;
  private View btnWithDrawView;

  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // The window's decor view serves as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the layout lacks the id or the
    // view has another type.
    target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_cardInfo, "field 'tvCardInfo'", TextView.class);
    target.edDrawMoney = Utils.findRequiredViewAsType(source, R.id.ed_drawMoney, "field 'edDrawMoney'", EditText.class);
    target.tvFeiLv = Utils.findRequiredViewAsType(source, R.id.tv_feiLv, "field 'tvFeiLv'", TextView.class);
    target.tvShouXuFei = Utils.findRequiredViewAsType(source, R.id.tv_shouXuFei, "field 'tvShouXuFei'", TextView.class);
    target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tv_yuE, "field 'tvYuE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_drawAll, "field 'tvDrawAll' and method 'onViewClicked'");
    target.tvDrawAll = Utils.castView(view, R.id.tv_drawAll, "field 'tvDrawAll'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    tvDrawAllView = view;
    // The debouncing listener suppresses rapid repeated clicks before passing one on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withDraw, "field 'btnWithDraw' and method 'onViewClicked'");
    target.btnWithDraw = Utils.castView(view, R.id.btn_withDraw, "field 'btnWithDraw'", Button.class);
    btnWithDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardInfo = null;
    target.edDrawMoney = null;
    target.tvFeiLv = null;
    target.tvShouXuFei = null;
    target.tvYuE = null;
    target.tvDrawAll = null;
    target.btnWithDraw = null;
    target.tvHint = null;

    // Removing the listeners stops the views from keeping references to the activity.
    tvDrawAllView.setOnClickListener(null);
    tvDrawAllView = null;
    btnWithDrawView.setOnClickListener(null);
    btnWithDrawView = null;
  }
}
