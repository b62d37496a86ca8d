/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up each required view by
 * id, assigns it to the fragment's field and, for the six clickable ids, installs a debounced
 * listener that forwards to onViewClicked. unbind reverses this by clearing the fields, removing
 * the listeners and dropping the stored views. A second unbind call throws.
 */
package com.dalririo.zcmj.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View tvFindPswView;
  private View imgIsAgreeView;
  private View tvAgreementView;
  private View tvPrivacyView;
  private View btnLoginView;
  private View ivDownView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has the wrong type; the quoted
    // text names the field in that message.
    target.edUserPhone = Utils.findRequiredViewAsType(source, R.id.ed_userPhone, "field 'edUserPhone'", EditText.class);
    target.edUserPsw = Utils.findRequiredViewAsType(source, R.id.ed_userPsw, "field 'edUserPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_findPsw, "field 'tvFindPsw' and method 'onViewClicked'");
    target.tvFindPsw = Utils.castView(view, R.id.tv_findPsw, "field 'tvFindPsw'", TextView.class);
    tvFindPswView = view;
    // Debouncing drops rapid repeat clicks, for example a double tap on the login button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_isAgree, "field 'imgIsAgree' and method 'onViewClicked'");
    target.imgIsAgree = Utils.castView(view, R.id.img_isAgree, "field 'imgIsAgree'", ImageView.class);
    imgIsAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvRegistAgreement' and method 'onViewClicked'");
    target.tvRegistAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvRegistAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", AppCompatImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llPhone gets no listener; it only serves as the popup anchor and its width source.
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Guards against a double unbind, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding the destroyed view hierarchy.
    target.edUserPhone = null;
    target.edUserPsw = null;
    target.tvFindPsw = null;
    target.imgIsAgree = null;
    target.tvRegistAgreement = null;
    target.tvPrivacy = null;
    target.btnLogin = null;
    target.ivDown = null;
    target.llPhone = null;

    // Removing each listener breaks the reference from the view back to the fragment before the
    // stored view is dropped.
    tvFindPswView.setOnClickListener(null);
    tvFindPswView = null;
    imgIsAgreeView.setOnClickListener(null);
    imgIsAgreeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
  }
}
