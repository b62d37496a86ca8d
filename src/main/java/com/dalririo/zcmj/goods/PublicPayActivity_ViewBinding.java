/*
 * Binds the views of a PublicPayActivity layout to the activity's fields and routes clicks on five
 * of them to its onViewClicked, using ButterKnife's Utils lookups. The constructor searches the
 * given root for each view, assigns the typed field and, for each clickable view, also keeps the
 * view privately so its listener can be detached later. unbind reverses both steps and may run
 * only once per binding.
 */
package com.dalririo.zcmj.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class PublicPayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it; null here means the bindings are already
   * gone.
   */
  private PublicPayActivity target;

  private View view2131297028;

  private View view2131297045;

  private View view2131297257;

  private View view2131297095;

  private View view2131297568;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups below fail.
   */
  public PublicPayActivity_ViewBinding(PublicPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is absent from source, and castView throws when the view
   * has another type; each description string names the field in that error message.
   */
  public PublicPayActivity_ViewBinding(final PublicPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_payNum, "field 'tvPayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_fenHongPay, "field 'imgFenHongPay' and method 'onViewClicked'");
    target.imgFenHongPay = Utils.castView(view, R.id.img_fenHongPay, "field 'imgFenHongPay'", ImageView.class);
    // Keeps the same view object the field got, so unbind can remove its listener even after the
    // activity's field is nulled.
    view2131297095 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls onViewClicked once; the view passed on lets the activity switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFenHong = Utils.findRequiredViewAsType(source, R.id.ll_fenHong, "field 'llFenHong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_touZiPay, "field 'imgTouZiPay' and method 'onViewClicked'");
    target.imgTouZiPay = Utils.castView(view, R.id.img_touZiPay, "field 'imgTouZiPay'", ImageView.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTouZi = Utils.findRequiredViewAsType(source, R.id.ll_touZi, "field 'llTouZi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_wechatPay, "field 'imgWechatPay' and method 'onViewClicked'");
    target.imgWechatPay = Utils.castView(view, R.id.img_wechatPay, "field 'imgWechatPay'", ImageView.class);
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWeChat = Utils.findRequiredViewAsType(source, R.id.ll_weChat, "field 'llWeChat'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_aliPay, "field 'imgAliPay' and method 'onViewClicked'");
    target.imgAliPay = Utils.castView(view, R.id.img_aliPay, "field 'imgAliPay'", ImageView.class);
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAliPay = Utils.findRequiredViewAsType(source, R.id.ll_aliPay, "field 'llAliPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131297568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublicPayActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of running on stale
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity's fields from pointing at views after
    // unbinding.
    target.tvPayNum = null;
    target.imgFenHongPay = null;
    target.llFenHong = null;
    target.imgTouZiPay = null;
    target.llTouZi = null;
    target.imgWechatPay = null;
    target.llWeChat = null;
    target.imgAliPay = null;
    target.llAliPay = null;
    target.tvPay = null;

    // The anonymous listeners capture the activity, so clearing them lets the views stop
    // referencing it.
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131297568.setOnClickListener(null);
    view2131297568 = null;
  }
}
