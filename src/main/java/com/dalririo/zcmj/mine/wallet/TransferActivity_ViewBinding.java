/*
 * Butter Knife binding for TransferActivity. The constructor looks up tvFeiLv, tvTranferMoney, the
 * three input fields and tvShouXuFei in the source view and stores them in the activity's fields.
 * It also binds tvTransferAll and btnTranfer, whose debounced clicks go to onViewClicked, and
 * keeps its own references to both so unbind can detach their listeners. unbind clears every field
 * and may run only once.
 */
package com.dalririo.zcmj.mine.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class TransferActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private TransferActivity target;

  /**
   * Kept apart from the target's fields so unbind can still remove the listener after those fields
   * are nulled.
   */
  private View viewTransferAll;

  private View viewTranfer;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Uses the window decor view, so the content view must be set first, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    target.tvFeiLv = Utils.findRequiredViewAsType(source, R.id.tv_feiLv, "field 'tvFeiLv'", TextView.class);
    target.tvTranferMoney = Utils.findRequiredViewAsType(source, R.id.tv_tranferMoney, "field 'tvTranferMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_transferAll, "field 'tvTransferAll' and method 'onViewClicked'");
    target.tvTransferAll = Utils.castView(view, R.id.tv_transferAll, "field 'tvTransferAll'", TextView.class);
    viewTransferAll = view;
    // The debouncing listener drops a click that follows closely on another debounced click, so a
    // double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edTranferName = Utils.findRequiredViewAsType(source, R.id.ed_tranferName, "field 'edTranferName'", EditText.class);
    target.edTranferPhone = Utils.findRequiredViewAsType(source, R.id.ed_tranferPhone, "field 'edTranferPhone'", EditText.class);
    target.edDrawMoney = Utils.findRequiredViewAsType(source, R.id.ed_drawMoney, "field 'edDrawMoney'", EditText.class);
    target.tvShouXuFei = Utils.findRequiredViewAsType(source, R.id.tv_shouXuFei, "field 'tvShouXuFei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tranfer, "field 'btnTranfer' and method 'onViewClicked'");
    target.btnTranfer = Utils.castView(view, R.id.btn_tranfer, "field 'btnTranfer'", Button.class);
    viewTranfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked, so the activity tells them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeiLv = null;
    target.tvTranferMoney = null;
    target.tvTransferAll = null;
    target.edTranferName = null;
    target.edTranferPhone = null;
    target.edDrawMoney = null;
    target.tvShouXuFei = null;
    target.btnTranfer = null;

    // The listeners capture the target, so removing them stops the views from keeping the activity
    // reachable after unbind.
    viewTransferAll.setOnClickListener(null);
    viewTransferAll = null;
    viewTranfer.setOnClickListener(null);
    viewTranfer = null;
  }
}
