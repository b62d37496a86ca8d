/*
 * Binds SettlementActivity's fields to views under a root view and routes clicks on the
 * add-address prompt, the address block and the commit button to its onViewClicked method. The
 * views that get listeners are held in fields so unbind can take the listeners off again. After
 * unbind every bound field of the activity is null, and a repeated call throws
 * IllegalStateException.
 */
package com.dalririo.zcmj.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class SettlementActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared to null by unbind.
   */
  private SettlementActivity target;

  private View tvAddAddressView;
  private View llAddressView;
  private View tvCommitView;

  /**
   * Takes the window's decor view as the root, so the activity's layout must already be in place.
   */
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup requires its id under source with the matching view class, otherwise binding
   * fails.
   */
  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    View view;
    target.tvSettlementUserName = Utils.findRequiredViewAsType(source, R.id.tv_settlement_userName, "field 'tvSettlementUserName'", TextView.class);
    target.tvSettlementUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_settlement_userPhone, "field 'tvSettlementUserPhone'", TextView.class);
    target.tvSettlementAddress = Utils.findRequiredViewAsType(source, R.id.tv_settlement_address, "field 'tvSettlementAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    tvAddAddressView = view;
    // Repeated clicks that come too close together are filtered out before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onViewClicked'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleSettlement = Utils.findRequiredViewAsType(source, R.id.recycle_settlement, "field 'recycleSettlement'", RecyclerView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderPrice, "field 'tvOrderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSettlementGoodsCounpon = Utils.findRequiredViewAsType(source, R.id.tv_settlement_goodsCounpon, "field 'tvSettlementGoodsCounpon'", TextView.class);
  }

  @Override
  public void unbind() {
    SettlementActivity target = this.target;
    // A second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettlementUserName = null;
    target.tvSettlementUserPhone = null;
    target.tvSettlementAddress = null;
    target.tvAddAddress = null;
    target.ll_address = null;
    target.recycleSettlement = null;
    target.tvOrderNum = null;
    target.tvOrderPrice = null;
    target.tvCommit = null;
    target.tvSettlementGoodsCounpon = null;

    // Detaching the listeners ends their hold on the activity.
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
