/*
 * Binds the cart fragment's views: the constructor finds each required view in source by id, casts
 * it into the target's field and, for six clickable views, installs a debouncing listener that
 * forwards to target.onViewClicked. It keeps those six views itself so unbind can detach their
 * listeners later. unbind may run once: it clears the target's fields and the listeners, and a
 * second call throws IllegalStateException.
 */
package com.dalririo.zcmj.shopcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class ShopCarFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is how a repeated unbind is detected.
   */
  private ShopCarFragment target;

  /**
   * Clickable views are kept here as well as in the target, so their listeners can still be
   * removed after the target's fields are nulled.
   */
  private View tvSelectAllView;
  private View tvGoPayView;
  private View tvAddCollectView;
  private View tvDeleteView;
  private View imgSelectAllView;
  private View tvShopCarDeleteView;

  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    // Holds each clickable view while it is found, cast and given its listener.
    View view;
    // Throws if the id is absent or of another type; the text names the field in that error
    // message.
    target.recyclerViewNearby = Utils.findRequiredViewAsType(source, R.id.recyclerView_nearby, "field 'recyclerViewNearby'", RecyclerView.class);
    // Clickable views are first found as a plain View so the error text can name both the field
    // and the method, then cast.
    view = Utils.findRequiredView(source, R.id.tv_selectAll, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_selectAll, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, which tells them apart by p0.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are assigned directly and not kept here.
    target.tvShopCarCounpon = Utils.findRequiredViewAsType(source, R.id.tv_shopCarCounpon, "field 'tvShopCarCounpon'", TextView.class);
    target.tvShopCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopCarPrice, "field 'tvShopCarPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goPay, "field 'tvGoPay' and method 'onViewClicked'");
    target.tvGoPay = Utils.castView(view, R.id.tv_goPay, "field 'tvGoPay'", TextView.class);
    tvGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addCollect, "field 'tvAddCollect' and method 'onViewClicked'");
    target.tvAddCollect = Utils.castView(view, R.id.tv_addCollect, "field 'tvAddCollect'", TextView.class);
    tvAddCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.llDelect = Utils.findRequiredViewAsType(source, R.id.ll_delect, "field 'llDelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_selectAll, "field 'img_selectAll' and method 'onViewClicked'");
    target.img_selectAll = Utils.castView(view, R.id.img_selectAll, "field 'img_selectAll'", ImageView.class);
    imgSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopCarDelete, "field 'tvShopCarDelete' and method 'onViewClicked'");
    target.tvShopCarDelete = Utils.castView(view, R.id.tv_shopCarDelete, "field 'tvShopCarDelete'", TextView.class);
    tvShopCarDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled.
    ShopCarFragment target = this.target;
    // Nulling target first marks the binding cleared, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so the fragment stops holding views of its old layout.
    target.recyclerViewNearby = null;
    target.tvSelectAll = null;
    target.tvShopCarCounpon = null;
    target.tvShopCarPrice = null;
    target.tvGoPay = null;
    target.tvAddCollect = null;
    target.tvDelete = null;
    target.llPrice = null;
    target.llDelect = null;
    target.img_selectAll = null;
    target.tvShopCarDelete = null;

    // Listeners are removed before the references are dropped, so the old views can no longer call
    // into the target.
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvGoPayView.setOnClickListener(null);
    tvGoPayView = null;
    tvAddCollectView.setOnClickListener(null);
    tvAddCollectView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    imgSelectAllView.setOnClickListener(null);
    imgSelectAllView = null;
    tvShopCarDeleteView.setOnClickListener(null);
    tvShopCarDeleteView = null;
  }
}
