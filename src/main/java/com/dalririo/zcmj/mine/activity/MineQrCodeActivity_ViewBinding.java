/*
 * Binds the QR screen's text and image views by id onto the activity's fields, and clears them
 * again in unbind. The one-argument constructor searches under the window's decor view.
 */
package com.dalririo.zcmj.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class MineQrCodeActivity_ViewBinding implements Unbinder {
  private MineQrCodeActivity target;

  public MineQrCodeActivity_ViewBinding(MineQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineQrCodeActivity_ViewBinding(MineQrCodeActivity target, View source) {
    this.target = target;

    target.mTxtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'mTxtCode'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineQrCodeActivity target = this.target;
    // A second unbind fails here, because the first call cleared target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCode = null;
    target.mIvCode = null;
  }
}
