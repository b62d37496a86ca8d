/*
 * Looks up the hint text view and the password input in the source and assigns them to
 * SetPayPswActivity; unbind clears both and throws if it is called twice.
 */
package com.dalririo.zcmj.mine.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

import function.widget.PasswordInputView;

public class SetPayPswActivity_ViewBinding implements Unbinder {
  private SetPayPswActivity target;

  public SetPayPswActivity_ViewBinding(SetPayPswActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetPayPswActivity_ViewBinding(SetPayPswActivity target, View source) {
    this.target = target;

    target.tvSetpswHint = Utils.findRequiredViewAsType(source, R.id.tv_setpswHint, "field 'tvSetpswHint'", TextView.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", PasswordInputView.class);
  }

  @Override
  public void unbind() {
    SetPayPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetpswHint = null;
    target.passwordInput = null;
  }
}
