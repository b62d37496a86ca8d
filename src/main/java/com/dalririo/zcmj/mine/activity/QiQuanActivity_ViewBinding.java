/*
 * Binds six text views onto QiQuanActivity's fields and routes clicks on the date label to
 * onViewClicked through a debouncing listener. The one-argument constructor looks up views under
 * the window's decor view. The date view is also kept in tvSelectDateView so unbind can detach its
 * click listener. unbind nulls every bound field and throws if the bindings were already cleared.
 */
package com.dalririo.zcmj.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class QiQuanActivity_ViewBinding implements Unbinder {
  private QiQuanActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View tvSelectDateView;

  public QiQuanActivity_ViewBinding(QiQuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QiQuanActivity_ViewBinding(final QiQuanActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the tvSelectDate field and the click binding; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_selectDate, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_selectDate, "field 'tvSelectDate'", TextView.class);
    tvSelectDateView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a fast
    // double tap calls onViewClicked only once.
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
  public void unbind() {
    QiQuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind throw at the check above.
    this.target = null;

    target.tvSelectDate = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvYuE = null;
    target.tvZhiChu = null;
    target.tvShouRu = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity
    // through target.
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
  }
}
