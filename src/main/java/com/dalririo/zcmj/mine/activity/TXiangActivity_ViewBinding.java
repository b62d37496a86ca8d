/*
 * Connects the tv_selectDate label to TXiangActivity.onViewClicked and removes that connection
 * again on unbind.
 */
package com.dalririo.zcmj.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class TXiangActivity_ViewBinding implements Unbinder {
  private TXiangActivity target;

  private View view2131297704;

  /**
   * Uses the window's decor view as the root in which the label is looked up.
   */
  public TXiangActivity_ViewBinding(TXiangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TXiangActivity_ViewBinding(final TXiangActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks tv_selectDate. DebouncingOnClickListener drops
    // repeated clicks that arrive too close together.
    view = Utils.findRequiredView(source, R.id.tv_selectDate, "method 'onViewClicked'");
    view2131297704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * The target is cleared first, so a second unbind call throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    TXiangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297704.setOnClickListener(null);
    view2131297704 = null;
  }
}
