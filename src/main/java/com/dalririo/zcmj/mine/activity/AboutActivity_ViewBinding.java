/*
 * Looks up the activity's about-info text view in its view tree and stores it on the activity,
 * then clears that reference when ButterKnife's unbind is called.
 */
package com.dalririo.zcmj.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.tvAboutInfo = Utils.findRequiredViewAsType(source, R.id.tv_about_info, "field 'tvAboutInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAboutInfo = null;
  }
}
