/*
 * Binds TouZiYuEActivity's views from a root view: each required view is found by id, cast and
 * stored in the matching activity field. The four clickable views (tv_selectDate, tv_chongZhi,
 * tv_zhuanZhang, tv_tixian) also get a DebouncingOnClickListener that forwards to onViewClicked.
 * When binding from the activity alone, its window decor view is the root. unbind clears every
 * field and listener, and may run only once.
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

public class TouZiYuEActivity_ViewBinding implements Unbinder {
  private TouZiYuEActivity target;

  /**
   * Each clickable view is kept only so that unbind can detach its listener later.
   */
  private View view7f0905a8;

  private View view7f09051b;

  private View view7f0905f3;

  private View view7f0905da;

  @UiThread
  public TouZiYuEActivity_ViewBinding(TouZiYuEActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouZiYuEActivity_ViewBinding(final TouZiYuEActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_selectDate, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_selectDate, "field 'tvSelectDate'", TextView.class);
    view7f0905a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step, with no stored view and no
    // listener.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tv_yuE, "field 'tvYuE'", TextView.class);
    target.tvZhiChu = Utils.findRequiredViewAsType(source, R.id.tv_zhiChu, "field 'tvZhiChu'", TextView.class);
    target.tvShouRu = Utils.findRequiredViewAsType(source, R.id.tv_shouRu, "field 'tvShouRu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chongZhi, "field 'tv_chongZhi' and method 'onViewClicked'");
    target.tv_chongZhi = Utils.castView(view, R.id.tv_chongZhi, "field 'tv_chongZhi'", TextView.class);
    view7f09051b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuanZhang, "field 'tvZhuanZhang' and method 'onViewClicked'");
    target.tvZhuanZhang = Utils.castView(view, R.id.tv_zhuanZhang, "field 'tvZhuanZhang'", TextView.class);
    view7f0905f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian' and method 'onViewClicked'");
    target.tvTixian = Utils.castView(view, R.id.tv_tixian, "field 'tvTixian'", TextView.class);
    view7f0905da = view;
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
    TouZiYuEActivity target = this.target;
    // target is set to null first, so any second unbind trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectDate = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvYuE = null;
    target.tvZhiChu = null;
    target.tvShouRu = null;
    target.tv_chongZhi = null;
    target.tvZhuanZhang = null;
    target.tvTixian = null;

    // Removing the listeners stops the views from calling back into the released activity.
    view7f0905a8.setOnClickListener(null);
    view7f0905a8 = null;
    view7f09051b.setOnClickListener(null);
    view7f09051b = null;
    view7f0905f3.setOnClickListener(null);
    view7f0905f3 = null;
    view7f0905da.setOnClickListener(null);
    view7f0905da = null;
  }
}
