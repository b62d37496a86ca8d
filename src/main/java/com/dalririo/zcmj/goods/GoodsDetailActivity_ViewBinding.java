/*
 * Binds the views of GoodsDetailActivity's layout to the activity's fields and connects seven of
 * those views to the activity's onClick method, then undoes all of this on request. The
 * two-argument constructor looks up each id under a root view and assigns each view straight into
 * an activity field. For clickable views it also keeps the view in a private field of this binder.
 * unbind later nulls every activity field and uses those private view fields to remove the click
 * listeners. The binder holds the activity until unbind runs, and unbind may be called only once
 * per binder.
 */
package com.dalririo.zcmj.goods;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalririo.zcmj.R;

import function.widget.RatingBar;
import function.widget.SimpleWebView;
import function.widget.banner.ConvenientBanner;
import function.widget.image.RoundedImageView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private GoodsDetailActivity target;

  /**
   * Views that received click listeners are kept only so unbind can detach those listeners;
   * ll_service has no activity field, so the binder's reference is the only one.
   */
  private View txtSpecificationView;
  private View txtEvaluateAllView;
  private View txtAddCarView;
  private View txtBuyView;
  private View txtBuyVirtualView;
  private View llStartView;
  private View llServiceView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity window; this must run after the activity has set its content view, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view: the view is found untyped, cast into the activity
    // field, remembered for unbind and then given a listener.
    View view;
    // Required lookups throw when the id is missing or the view has another type; the quoted field
    // description appears in that error.
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mTxtGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'mTxtGoodsName'", TextView.class);
    // For clickable views the description names both the field and the method, so an error for a
    // missing view mentions both.
    view = Utils.findRequiredView(source, R.id.txt_specification, "field 'mTxtSpecification' and method 'onClick'");
    target.mTxtSpecification = Utils.castView(view, R.id.txt_specification, "field 'mTxtSpecification'", TextView.class);
    txtSpecificationView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession; all seven listeners
    // forward the clicked view to the same target.onClick, which receives the view that was
    // clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_evaluate_all, "field 'mTxtEvaluateAll' and method 'onClick'");
    target.mTxtEvaluateAll = Utils.castView(view, R.id.txt_evaluate_all, "field 'mTxtEvaluateAll'", TextView.class);
    txtEvaluateAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtService = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'mTxtService'", TextView.class);
    target.mTxtCollect = Utils.findRequiredViewAsType(source, R.id.txt_collect, "field 'mTxtCollect'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_car, "field 'mTxtAddCar' and method 'onClick'");
    target.mTxtAddCar = Utils.castView(view, R.id.txt_add_car, "field 'mTxtAddCar'", TextView.class);
    txtAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_buy, "field 'mTxtBuy' and method 'onClick'");
    target.mTxtBuy = Utils.castView(view, R.id.txt_buy, "field 'mTxtBuy'", TextView.class);
    txtBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", SimpleWebView.class);
    target.llShopBuy = Utils.findRequiredViewAsType(source, R.id.ll_shop_buy, "field 'llShopBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_buyVirtual, "field 'txtBuyVirtual' and method 'onClick'");
    target.txtBuyVirtual = Utils.castView(view, R.id.txt_buyVirtual, "field 'txtBuyVirtual'", TextView.class);
    txtBuyVirtualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_oldPrice, "field 'txtGoodsOldPrice'", TextView.class);
    target.txtGoodsKuCun = Utils.findRequiredViewAsType(source, R.id.txt_goods_kuCun, "field 'txtGoodsKuCun'", TextView.class);
    target.txtGoodsYiShou = Utils.findRequiredViewAsType(source, R.id.txt_goods_yiShou, "field 'txtGoodsYiShou'", TextView.class);
    target.txtGoodsNewPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_newPrice, "field 'txtGoodsNewPrice'", TextView.class);
    target.llSelectSpecification = Utils.findRequiredViewAsType(source, R.id.ll_select_specification, "field 'llSelectSpecification'", LinearLayout.class);
    target.txtEvaluate = Utils.findRequiredViewAsType(source, R.id.txt_evaluate, "field 'txtEvaluate'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", RoundedImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'txtScore'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.recycleImage = Utils.findRequiredViewAsType(source, R.id.recycle_image, "field 'recycleImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onClick'");
    target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvJun = Utils.findRequiredViewAsType(source, R.id.tv_jun, "field 'tvJun'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // ll_service is looked up only for its click listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onClick'");
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass that overrides it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the lines below can still
    // reach the activity; a null target means unbind already ran, which raises
    // IllegalStateException.
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so it no longer refers to the views after unbinding.
    target.mConvenientBanner = null;
    target.mToolbarLayout = null;
    target.mTxtGoodsName = null;
    target.mTxtSpecification = null;
    target.mTxtEvaluateAll = null;
    target.mTxtService = null;
    target.mTxtCollect = null;
    target.mTxtAddCar = null;
    target.mTxtBuy = null;
    target.mWebView = null;
    target.llShopBuy = null;
    target.txtBuyVirtual = null;
    target.txtGoodsOldPrice = null;
    target.txtGoodsKuCun = null;
    target.txtGoodsYiShou = null;
    target.txtGoodsNewPrice = null;
    target.llSelectSpecification = null;
    target.txtEvaluate = null;
    target.ivUserHead = null;
    target.txtUserName = null;
    target.txtTime = null;
    target.ratingBar = null;
    target.txtScore = null;
    target.txtContent = null;
    target.ivCollect = null;
    target.recycleImage = null;
    target.llStart = null;
    target.tvCoupon = null;
    target.tvJun = null;
    target.tvAdd = null;

    // Each listener is removed before the stored view is dropped; the listeners capture the
    // activity, so leaving them in place would keep it reachable from the views.
    txtSpecificationView.setOnClickListener(null);
    txtSpecificationView = null;
    txtEvaluateAllView.setOnClickListener(null);
    txtEvaluateAllView = null;
    txtAddCarView.setOnClickListener(null);
    txtAddCarView = null;
    txtBuyView.setOnClickListener(null);
    txtBuyView = null;
    txtBuyVirtualView.setOnClickListener(null);
    txtBuyVirtualView = null;
    llStartView.setOnClickListener(null);
    llStartView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
  }
}
