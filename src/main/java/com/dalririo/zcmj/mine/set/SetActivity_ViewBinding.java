/*
 * Connects SetActivity to its layout. The constructor looks up each required view in the source
 * and casts it into the matching field; for clickable views it also keeps the view and installs a
 * listener that forwards to target.onClick. unbind may run once: it nulls the fields and removes
 * every listener that was set. The user-name view gets only a click listener and no field, so
 * SetActivity finds that view itself in initView.
 */
package com.dalririo.zcmj.mine.set;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

import function.widget.image.RoundedImageView;
import function.widget.switchview.SwitchView;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SetActivity target;

  /**
   * Each of these view fields holds one clickable view, kept only so that unbind can remove its
   * listener.
   */
  private View view7f090203;

  private View view7f090634;

  private View view7f09063a;

  private View view7f090493;

  private View view7f09008b;

  private View view7f090637;

  private View view7f0905f5;

  private View view7f090334;

  private View view7f090438;

  private View view7f09034a;

  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead' and method 'onClick'");
    target.mIvUserHead = Utils.castView(view, R.id.iv_user_head, "field 'mIvUserHead'", RoundedImageView.class);
    view7f090203 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_update_pay_password, "field 'mTxtUpdatePayPassword' and method 'onClick'");
    target.mTxtUpdatePayPassword = Utils.castView(view, R.id.txt_update_pay_password, "field 'mTxtUpdatePayPassword'", TextView.class);
    view7f090634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // txt_clear and txt_cache are bound as plain fields with no click handling; taps on the clear
    // row arrive through layout_clear instead.
    target.mTxtClear = Utils.findRequiredViewAsType(source, R.id.txt_clear, "field 'mTxtClear'", TextView.class);
    target.mTxtCache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'mTxtCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_version, "field 'mTxtVersion' and method 'onClick'");
    target.mTxtVersion = Utils.castView(view, R.id.txt_version, "field 'mTxtVersion'", TextView.class);
    view7f09063a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_bank = Utils.findRequiredViewAsType(source, R.id.txt_bank, "field 'txt_bank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_button, "field 'mSwitchButton' and method 'onClick'");
    target.mSwitchButton = Utils.castView(view, R.id.switch_button, "field 'mSwitchButton'", SwitchView.class);
    view7f090493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'mBtExit' and method 'onClick'");
    target.mBtExit = Utils.castView(view, R.id.bt_exit, "field 'mBtExit'", Button.class);
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // txt_user_name is bound only for clicks; the matching field in SetActivity is not assigned
    // here.
    view = Utils.findRequiredView(source, R.id.txt_user_name, "method 'onClick'");
    view7f090637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_address, "method 'onClick'");
    view7f0905f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear, "method 'onClick'");
    view7f090334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pernalInfor, "method 'onClick'");
    view7f090438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bankCard, "method 'onClick'");
    view7f09034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserHead = null;
    target.mTxtUpdatePayPassword = null;
    target.mTxtClear = null;
    target.mTxtCache = null;
    target.mTxtVersion = null;
    target.txt_bank = null;
    target.mSwitchButton = null;
    target.mBtExit = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity through their callbacks.
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f090634.setOnClickListener(null);
    view7f090634 = null;
    view7f09063a.setOnClickListener(null);
    view7f09063a = null;
    view7f090493.setOnClickListener(null);
    view7f090493 = null;
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f090637.setOnClickListener(null);
    view7f090637 = null;
    view7f0905f5.setOnClickListener(null);
    view7f0905f5 = null;
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
    view7f090438.setOnClickListener(null);
    view7f090438 = null;
    view7f09034a.setOnClickListener(null);
    view7f09034a = null;
  }
}
