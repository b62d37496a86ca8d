/*
 * Binds the goods detail activity's five views (banner, name, two prices and content) by id into
 * its fields. There are no click bindings, so unbind only clears those fields, and it may run only
 * once.
 */
package com.dalririo.zcmj.nearby;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;
import com.youth.banner.Banner;

public class NearbyShopsGoodsDetailActivity_ViewBinding implements Unbinder {
  private NearbyShopsGoodsDetailActivity target;

  public NearbyShopsGoodsDetailActivity_ViewBinding(NearbyShopsGoodsDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public NearbyShopsGoodsDetailActivity_ViewBinding(NearbyShopsGoodsDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout, naming the field in the error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsOldPrice, "field 'tvGoodsOldPrice'", TextView.class);
    target.tvGoodsNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsNewPrice, "field 'tvGoodsNewPrice'", TextView.class);
    target.tvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tv_goodsContent, "field 'tvGoodsContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyShopsGoodsDetailActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvGoodsName = null;
    target.tvGoodsOldPrice = null;
    target.tvGoodsNewPrice = null;
    target.tvGoodsContent = null;
  }
}
