/*
 * Connects BussessRuZhuActivity's annotated fields and click handler to the views of its layout,
 * and later releases them. The constructor finds each view by id under the source view, casts it
 * to the field's type, and gives each of the nine clickable views a debouncing listener that
 * forwards to target.onClick. Each clickable view is also kept in its own field, so that unbind
 * can detach its listener. unbind clears the activity's fields and those listeners, and can run
 * only once.
 */
package com.dalririo.zcmj.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class BussessRuZhuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to reject a second call.
   */
  private BussessRuZhuActivity target;

  /**
   * Each of these view fields holds one clickable view found in the constructor, only so that
   * unbind can remove its listener; all nine are set by the two-argument constructor.
   */
  private View view2131297332;

  private View view2131296730;

  private View view2131296731;

  private View view2131296732;

  private View view2131296757;

  private View view2131296752;

  private View view2131296753;

  private View view2131296393;

  private View view2131297237;

  public BussessRuZhuActivity_ViewBinding(BussessRuZhuActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public BussessRuZhuActivity_ViewBinding(final BussessRuZhuActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not found, and the message names the field. A layout
    // missing any bound id therefore fails at binding time instead of on first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.nav_img_bar, "field 'title'", TextView.class);
    // right_title is both a field and a click source, so the view is found once, cast into the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'right_title' and method 'onClick'");
    target.right_title = Utils.castView(view, R.id.right_title, "field 'right_title'", TextView.class);
    view2131297332 = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap on a slot or on
    // apply runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'mIv1' and method 'onClick'");
    target.mIv1 = Utils.castView(view, R.id.iv_1, "field 'mIv1'", ImageView.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'mIv2' and method 'onClick'");
    target.mIv2 = Utils.castView(view, R.id.iv_2, "field 'mIv2'", ImageView.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'mIv3' and method 'onClick'");
    target.mIv3 = Utils.castView(view, R.id.iv_3, "field 'mIv3'", ImageView.class);
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'mIv4' and method 'onClick'");
    target.mIv4 = Utils.castView(view, R.id.iv_license, "field 'mIv4'", ImageView.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_1, "field 'mIv5' and method 'onClick'");
    target.mIv5 = Utils.castView(view, R.id.iv_idcard_1, "field 'mIv5'", ImageView.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_2, "field 'mIv6' and method 'onClick'");
    target.mIv6 = Utils.castView(view, R.id.iv_idcard_2, "field 'mIv6'", ImageView.class);
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtStroeName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'mEtStroeName'", EditText.class);
    target.mEtStoreAddress = Utils.findRequiredViewAsType(source, R.id.et_store_address, "field 'mEtStoreAddress'", EditText.class);
    target.mEtIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'mEtIntroduction'", EditText.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    // nav_bar_back and bt_apply have no field in the activity, so only a listener is set and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.nav_bar_back, "method 'onClick'");
    view2131297237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_apply, "method 'onClick'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BussessRuZhuActivity target = this.target;
    // A second unbind call throws here instead of dereferencing the already-cleared view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.title = null;
    target.right_title = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mIv4 = null;
    target.mIv5 = null;
    target.mIv6 = null;
    target.mEtStroeName = null;
    target.mEtStoreAddress = null;
    target.mEtIntroduction = null;
    target.mRlTitle = null;

    // Each kept view loses its listener before its reference is dropped, so the views no longer
    // point back to the activity through onClick.
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
  }
}
