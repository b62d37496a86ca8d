/*
 * Binds UserXieYiAct's three text fields (toptitle, wenben, itemtitle) from a root view and sends
 * clicks on backlay to onViewClicked through a DebouncingOnClickListener. When binding from the
 * activity alone, its window decor view is the root. unbind nulls the fields, detaches the
 * listener and throws if called a second time.
 */
package com.dalririo.zcmj.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class UserXieYiAct_ViewBinding implements Unbinder {
  private UserXieYiAct target;

  private View view7f090075;

  @UiThread
  public UserXieYiAct_ViewBinding(UserXieYiAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserXieYiAct_ViewBinding(final UserXieYiAct target, View source) {
    this.target = target;

    View view;
    target.toptitle = Utils.findRequiredViewAsType(source, R.id.toptitle, "field 'toptitle'", TextView.class);
    target.wenben = Utils.findRequiredViewAsType(source, R.id.wenben, "field 'wenben'", TextView.class);
    target.itemtitle = Utils.findRequiredViewAsType(source, R.id.itemtitle, "field 'itemtitle'", TextView.class);
    // backlay has no field in the activity; the view is stored here only so that unbind can remove
    // its click listener.
    view = Utils.findRequiredView(source, R.id.backlay, "method 'onViewClicked'");
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserXieYiAct target = this.target;
    // target is cleared right after this check, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptitle = null;
    target.wenben = null;
    target.itemtitle = null;

    view7f090075.setOnClickListener(null);
    view7f090075 = null;
  }
}
