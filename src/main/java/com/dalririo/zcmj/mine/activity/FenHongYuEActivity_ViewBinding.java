/*
 * Connects FenHongYuEActivity's ButterKnife fields and click handler to its views. The constructor
 * looks up each view by id in the given root, sets the eight TextView fields, and routes clicks on
 * the date, withdraw and transfer views to onViewClicked. unbind clears every field and listener
 * again.
 */
package com.dalririo.zcmj.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class FenHongYuEActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FenHongYuEActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View tvSelectDateView;

  private View tvWithDrawView;

  private View tvZhuanZhangView;

  /**
   * Binds against the window's decor view, so the views are looked up in the whole activity
   * layout.
   */
  public FenHongYuEActivity_ViewBinding(FenHongYuEActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FenHongYuEActivity_ViewBinding(final FenHongYuEActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with a message naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_selectDate, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_selectDate, "field 'tvSelectDate'", TextView.class);
    tvSelectDateView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap opens one picker or one withdrawal request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound to fields only; they have no click handling.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tv_yuE, "field 'tvYuE'", TextView.class);
    target.tvZhiChu = Utils.findRequiredViewAsType(source, R.id.tv_zhiChu, "field 'tvZhiChu'", TextView.class);
    target.tvShouRu = Utils.findRequiredViewAsType(source, R.id.tv_shouRu, "field 'tvShouRu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withDraw, "field 'tvWithDraw' and method 'onViewClicked'");
    target.tvWithDraw = Utils.castView(view, R.id.tv_withDraw, "field 'tvWithDraw'", TextView.class);
    tvWithDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuanZhang, "field 'tvZhuanZhang' and method 'onViewClicked'");
    target.tvZhuanZhang = Utils.castView(view, R.id.tv_zhuanZhang, "field 'tvZhuanZhang'", TextView.class);
    tvZhuanZhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can run only once; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    FenHongYuEActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectDate = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvYuE = null;
    target.tvZhiChu = null;
    target.tvShouRu = null;
    target.tvWithDraw = null;
    target.tvZhuanZhang = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
    tvWithDrawView.setOnClickListener(null);
    tvWithDrawView = null;
    tvZhuanZhangView.setOnClickListener(null);
    tvZhuanZhangView = null;
  }
}
