/*
 * Binds TicketsActivity's views by id. The two-argument constructor finds each required view in
 * the source view and assigns it to the target's fields, failing if a view is missing or of the
 * wrong type, and puts a debounced click listener on tv_selectDate that calls onViewClicked. The
 * one-argument constructor uses the window's decor view as the source. unbind clears the fields
 * and the listener and may run only once.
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

public class TicketsActivity_ViewBinding implements Unbinder {
  private TicketsActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View viewSelectDate;

  @UiThread
  public TicketsActivity_ViewBinding(TicketsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketsActivity_ViewBinding(final TicketsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_selectDate, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_selectDate, "field 'tvSelectDate'", TextView.class);
    viewSelectDate = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so onViewClicked is not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tv_yuE, "field 'tvYuE'", TextView.class);
    target.tvZhiChu = Utils.findRequiredViewAsType(source, R.id.tv_zhiChu, "field 'tvZhiChu'", TextView.class);
    target.tvShouRu = Utils.findRequiredViewAsType(source, R.id.tv_shouRu, "field 'tvShouRu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectDate = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvYuE = null;
    target.tvZhiChu = null;
    target.tvShouRu = null;

    // Removing the listener drops its reference to the activity.
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
  }
}
