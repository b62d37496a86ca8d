/*
 * Binds the shop detail activity's views: the constructor looks up the banner and three text views
 * by id from a root view and stores them in the activity's fields. It also attaches a debouncing
 * click listener to the navigation text that calls onViewClicked. unbind clears those fields and
 * the listener, and it may run only once.
 */
package com.dalririo.zcmj.nearby;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;
import com.youth.banner.Banner;

public class NearbyShopDetailActivity_ViewBinding implements Unbinder {
  private NearbyShopDetailActivity target;

  /**
   * Kept separately so unbind can detach the click listener after the activity's own field has
   * been cleared.
   */
  private View tvShopDetailNavigationView;

  public NearbyShopDetailActivity_ViewBinding(NearbyShopDetailActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public NearbyShopDetailActivity_ViewBinding(final NearbyShopDetailActivity target, View source) {
    this.target = target;

    target.bannerShopDetail = Utils.findRequiredViewAsType(source, R.id.banner_shopDetail, "field 'bannerShopDetail'", Banner.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.tvShopDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_shopDetailAddress, "field 'tvShopDetailAddress'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_shopDetailNavigation, "field 'tvShopDetailNavigation' and method 'onViewClicked'");
    target.tvShopDetailNavigation = Utils.castView(view, R.id.tv_shopDetailNavigation, "field 'tvShopDetailNavigation'", TextView.class);
    tvShopDetailNavigationView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NearbyShopDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerShopDetail = null;
    target.tvShopName = null;
    target.tvShopDetailAddress = null;
    target.tvShopDetailNavigation = null;

    tvShopDetailNavigationView.setOnClickListener(null);
    tvShopDetailNavigationView = null;
  }
}
