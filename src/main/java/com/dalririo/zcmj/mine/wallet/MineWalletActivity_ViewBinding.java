/*
 * Binds MineWalletActivity's six view fields by id under a root view, which defaults to the
 * window's decor view. Taps on the withdraw and transfer buttons are routed through debouncing
 * listeners to target.onClick. Those two clickable views are kept so that unbind can detach their
 * listeners after clearing the activity's fields. unbind throws if called a second time.
 */
package com.dalririo.zcmj.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

import function.widget.shapeview.view.SuperShapeTextView;
import function.widget.tabpagerindictor.TabPageIndicator;

public class MineWalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  private MineWalletActivity target;

  /**
   * The two view fields hold the withdraw and transfer buttons, only so unbind can remove their
   * listeners.
   */
  private View view2131297854;

  private View view2131297843;

  public MineWalletActivity_ViewBinding(MineWalletActivity target) {
    // The one-argument form searches the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public MineWalletActivity_ViewBinding(final MineWalletActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'mTxtBalance'", TextView.class);
    target.mTxtDividend = Utils.findRequiredViewAsType(source, R.id.txt_dividend, "field 'mTxtDividend'", TextView.class);
    // A missing id or wrong view type throws during binding, with the field named in the message.
    view = Utils.findRequiredView(source, R.id.txt_withdraw, "field 'mTxtWithdraw' and method 'onClick'");
    target.mTxtWithdraw = Utils.castView(view, R.id.txt_withdraw, "field 'mTxtWithdraw'", SuperShapeTextView.class);
    view2131297854 = view;
    // Rapid repeated taps are ignored, so a double tap opens the target screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_transfer, "field 'mTxtTransfer' and method 'onClick'");
    target.mTxtTransfer = Utils.castView(view, R.id.txt_transfer, "field 'mTxtTransfer'", SuperShapeTextView.class);
    view2131297843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineWalletActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the cleared button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtBalance = null;
    target.mTxtDividend = null;
    target.mTxtWithdraw = null;
    target.mTxtTransfer = null;
    target.mTabs = null;
    target.mViewPager = null;

    // Listeners are detached before the view references are dropped, so the buttons stop calling
    // back into the activity.
    view2131297854.setOnClickListener(null);
    view2131297854 = null;
    view2131297843.setOnClickListener(null);
    view2131297843 = null;
  }
}
