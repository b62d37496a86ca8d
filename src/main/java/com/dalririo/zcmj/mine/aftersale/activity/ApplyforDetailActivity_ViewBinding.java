/*
 * Binds the views of ApplyforDetailActivity by id and routes clicks on the status row, reason row
 * and commit button to its onViewClicked. The constructor looks each view up in a source view,
 * fails on a missing view or wrong type, and keeps the three clickable views. unbind clears every
 * bound field and detaches those listeners, and it may run only once.
 */
package com.dalririo.zcmj.mine.aftersale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class ApplyforDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ApplyforDetailActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131297133;
    private View view2131297132;
    private View view2131296404;

    /**
     * Uses the window's decor view as the root, so lookups cover the whole activity layout.
     */
    public ApplyforDetailActivity_ViewBinding(ApplyforDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks views up one by one, and a missing view or one of the wrong type throws here with the
     * field name in the message.
     */
    public ApplyforDetailActivity_ViewBinding(final ApplyforDetailActivity target, View source) {
        this.target = target;

        View view;
        target.imgApplyGoodsImg = Utils.findRequiredViewAsType(source, R.id.img_apply_goodsImg, "field 'imgApplyGoodsImg'", ImageView.class);
        target.imgApplyGoodsName = Utils.findRequiredViewAsType(source, R.id.img_apply_goodsName, "field 'imgApplyGoodsName'", TextView.class);
        target.imgApplyGoodsColor = Utils.findRequiredViewAsType(source, R.id.img_apply_goodsColor, "field 'imgApplyGoodsColor'", TextView.class);
        target.imgApplyGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.img_apply_goodsOldPrice, "field 'imgApplyGoodsOldPrice'", TextView.class);
        target.tvApplyShopNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_apply_shopNewPrice, "field 'tvApplyShopNewPrice'", TextView.class);
        target.tvApplyCounpNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_counpNum, "field 'tvApplyCounpNum'", TextView.class);
        target.tvApplyShopNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_shopNum, "field 'tvApplyShopNum'", TextView.class);
        target.tvSelectStatus = Utils.findRequiredViewAsType(source, R.id.tv_selectStatus, "field 'tvSelectStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_selectStatus, "field 'llSelectStatus' and method 'onViewClicked'");
        target.llSelectStatus = Utils.castView(view, R.id.ll_selectStatus, "field 'llSelectStatus'", LinearLayout.class);
        view2131297133 = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself,
        // which damps double taps; all three rows call the same onViewClicked, which switches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectReason = Utils.findRequiredViewAsType(source, R.id.tv_selectReason, "field 'tvSelectReason'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_selectReason, "field 'llSelectReason' and method 'onViewClicked'");
        target.llSelectReason = Utils.castView(view, R.id.ll_selectReason, "field 'llSelectReason'", LinearLayout.class);
        view2131297132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvApplyInput = Utils.findRequiredViewAsType(source, R.id.tv_apply_input, "field 'tvApplyInput'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        view2131296404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws if already unbound. Otherwise it nulls target first, then the activity's view fields,
     * then detaches and drops the three click listeners so the views no longer reach the activity.
     */
    @Override
    public void unbind() {
        ApplyforDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgApplyGoodsImg = null;
        target.imgApplyGoodsName = null;
        target.imgApplyGoodsColor = null;
        target.imgApplyGoodsOldPrice = null;
        target.tvApplyShopNewPrice = null;
        target.tvApplyCounpNum = null;
        target.tvApplyShopNum = null;
        target.tvSelectStatus = null;
        target.llSelectStatus = null;
        target.tvSelectReason = null;
        target.llSelectReason = null;
        target.tvApplyInput = null;
        target.recyclerView = null;
        target.btnCommit = null;

        view2131297133.setOnClickListener(null);
        view2131297133 = null;
        view2131297132.setOnClickListener(null);
        view2131297132 = null;
        view2131296404.setOnClickListener(null);
        view2131296404 = null;
    }
}
