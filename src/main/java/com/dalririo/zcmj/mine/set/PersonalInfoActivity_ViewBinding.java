/*
 * Finds PersonalInfoActivity's bound views in a root view, assigns them to its fields and routes
 * clicks on the five rows to onViewClicked; unbind undoes both. Construction needs the layout
 * already inflated, because every lookup is required and fails when an id is missing. After unbind
 * the same instance cannot be used again.
 */
package com.dalririo.zcmj.mine.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

import function.widget.image.RoundedImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Row views are kept so unbind can detach their listeners.
   */
  private View userHeadClick;
  private View nickNameClick;
  private View sexClick;
  private View userPhoneClick;
  private View isAuthenticationClick;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks both presence and type, naming the field in the error so a layout
    // mismatch is easy to trace.
    target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.img_userHead, "field 'imgUserHead'", RoundedImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userPhone, "field 'tvUserPhone'", TextView.class);
    target.tvIsAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_isAuthentication, "field 'tvIsAuthentication'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_userLevel, "field 'tvUserLevel'", TextView.class);
    target.tvFromAddress = Utils.findRequiredViewAsType(source, R.id.tv_fromAddress, "field 'tvFromAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_userHead, "method 'onViewClicked'");
    userHeadClick = view;
    // The debouncing listener turns rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickName, "method 'onViewClicked'");
    nickNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
    sexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone row is wired too, though onViewClicked has no case for it and falls to default.
    view = Utils.findRequiredView(source, R.id.ll_userPhone, "method 'onViewClicked'");
    userPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_isAuthentication, "method 'onViewClicked'");
    isAuthenticationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.imgUserHead = null;
    target.tvNickName = null;
    target.tvSex = null;
    target.tvUserPhone = null;
    target.tvIsAuthentication = null;
    target.tvUserLevel = null;
    target.tvFromAddress = null;

    // Listeners are removed so the views stop referencing the activity through the click handlers.
    userHeadClick.setOnClickListener(null);
    userHeadClick = null;
    nickNameClick.setOnClickListener(null);
    nickNameClick = null;
    sexClick.setOnClickListener(null);
    sexClick = null;
    userPhoneClick.setOnClickListener(null);
    userPhoneClick = null;
    isAuthenticationClick.setOnClickListener(null);
    isAuthenticationClick = null;
  }
}
