/*
 * Connects FillOutInvoiceActivity's fields to the views in its layout and routes its two clickable
 * views to onViewClicked. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it to the activity. For the courier label and the commit button it
 * keeps the view and installs a debouncing listener that forwards to onViewClicked. unbind
 * reverses this: it clears the fields, detaches both listeners and forbids a second call.
 */
package com.dalririo.zcmj.mine.aftersale;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class FillOutInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, and unbind uses it to detect a repeated call.
   */
  private FillOutInvoiceActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View tvSelectConmpanyView;

  private View btnFillOutCommitView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window.
   */
  public FillOutInvoiceActivity_ViewBinding(FillOutInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FillOutInvoiceActivity_ViewBinding(final FillOutInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType fails when the id is missing or the view has another
    // type, and the quoted text names the field in that error.
    target.imgFillOutGoodsImg = Utils.findRequiredViewAsType(source, R.id.img_fillOut_goodsImg, "field 'imgFillOutGoodsImg'", ImageView.class);
    target.tvFillOutGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_fillOut_goodsName, "field 'tvFillOutGoodsName'", TextView.class);
    target.tvFillOutGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_fillOut_goodsOldPrice, "field 'tvFillOutGoodsOldPrice'", TextView.class);
    target.tvFillOutGoodsColor = Utils.findRequiredViewAsType(source, R.id.tv_fillOut_goodsColor, "field 'tvFillOutGoodsColor'", TextView.class);
    target.tvFillOutGoodsNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_fillOut_goodsNewPrice, "field 'tvFillOutGoodsNewPrice'", TextView.class);
    target.tvFillOutCounpNum = Utils.findRequiredViewAsType(source, R.id.tv_fillOut_counpNum, "field 'tvFillOutCounpNum'", TextView.class);
    target.tvFillOutGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_fillOut_goodsNum, "field 'tvFillOutGoodsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_selectConmpany, "field 'tvSelectConmpany' and method 'onViewClicked'");
    target.tvSelectConmpany = Utils.castView(view, R.id.tv_selectConmpany, "field 'tvSelectConmpany'", TextView.class);
    tvSelectConmpanyView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edInputConmpanyNumber = Utils.findRequiredViewAsType(source, R.id.ed_inputConmpany_number, "field 'edInputConmpanyNumber'", EditText.class);
    target.tvServerNumber = Utils.findRequiredViewAsType(source, R.id.tv_serverNumber, "field 'tvServerNumber'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_applyTime, "field 'tvApplyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fillOut_commit, "field 'btnFillOutCommit' and method 'onViewClicked'");
    target.btnFillOutCommit = Utils.castView(view, R.id.btn_fillOut_commit, "field 'btnFillOutCommit'", Button.class);
    btnFillOutCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FillOutInvoiceActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFillOutGoodsImg = null;
    target.tvFillOutGoodsName = null;
    target.tvFillOutGoodsOldPrice = null;
    target.tvFillOutGoodsColor = null;
    target.tvFillOutGoodsNewPrice = null;
    target.tvFillOutCounpNum = null;
    target.tvFillOutGoodsNum = null;
    target.tvSelectConmpany = null;
    target.edInputConmpanyNumber = null;
    target.tvServerNumber = null;
    target.tvApplyTime = null;
    target.btnFillOutCommit = null;

    // Removing the listeners stops the views from holding the lambdas that reference the activity.
    tvSelectConmpanyView.setOnClickListener(null);
    tvSelectConmpanyView = null;
    btnFillOutCommitView.setOnClickListener(null);
    btnFillOutCommitView = null;
  }
}
