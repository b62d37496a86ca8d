/*
 * Binds the views of the after-sale application screen into the fields of ApplyforActivity. It
 * sends clicks on the "return and refund" and "refund only" rows to the activity's onViewClicked.
 * unbind clears the fields and listeners once, and a later call fails.
 */
package com.dalririo.zcmj.mine.aftersale.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.widget.ShoppingCarSelectView;

/**
 * ApplyforActivityViewBinding
 */
public class ApplyforActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ApplyforActivity target;

    private View view2131297118;
    private View view2131297147;

    public ApplyforActivity_ViewBinding(ApplyforActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyforActivity_ViewBinding(final ApplyforActivity target, View source) {
        this.target = target;

        View view;
        target.imgApplyforGoodsImg = Utils.findRequiredViewAsType(source, R.id.img_applyfor_goodsImg, "field 'imgApplyforGoodsImg'", ImageView.class);
        target.tvApplyforGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_applyfor_goodsName, "field 'tvApplyforGoodsName'", TextView.class);
        target.tvApplyforGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_applyfor_goodsOldPrice, "field 'tvApplyforGoodsOldPrice'", TextView.class);
        target.tvApplyforGoodsColor = Utils.findRequiredViewAsType(source, R.id.tv_applyfor_goodsColor, "field 'tvApplyforGoodsColor'", TextView.class);
        target.tvApplyforGoodsNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_applyfor_goodsNewPrice, "field 'tvApplyforGoodsNewPrice'", TextView.class);
        target.tvApplyforCounpNum = Utils.findRequiredViewAsType(source, R.id.tv_applyfor_counpNum, "field 'tvApplyforCounpNum'", TextView.class);
        target.tvApplyforGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_applyfor_goodsNum, "field 'tvApplyforGoodsNum'", TextView.class);
        target.tvOrderGoodsNumText = Utils.findRequiredViewAsType(source, R.id.tv_order_goodsNumText, "field 'tvOrderGoodsNumText'", TextView.class);
        target.shoppingCarSelectView = Utils.findRequiredViewAsType(source, R.id.shoppingCarSelectView, "field 'shoppingCarSelectView'", ShoppingCarSelectView.class);
        // The row is kept both as a typed field and in a View field, so unbind can remove its
        // listener after the typed field is cleared.
        view = Utils.findRequiredView(source, R.id.ll_tuiHTK, "field 'llTuiHTK' and method 'onViewClicked'");
        target.llTuiHTK = Utils.castView(view, R.id.ll_tuiHTK, "field 'llTuiHTK'", LinearLayout.class);
        view2131297147 = view;
        // The debouncing listener ignores a burst of repeated taps. Without it, the detail screen
        // could open twice before finish takes effect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jinTK, "field 'llJinTK' and method 'onViewClicked'");
        target.llJinTK = Utils.castView(view, R.id.ll_jinTK, "field 'llJinTK'", LinearLayout.class);
        view2131297118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyforActivity target = this.target;
        // A second call fails with an exception instead of dereferencing views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgApplyforGoodsImg = null;
        target.tvApplyforGoodsName = null;
        target.tvApplyforGoodsOldPrice = null;
        target.tvApplyforGoodsColor = null;
        target.tvApplyforGoodsNewPrice = null;
        target.tvApplyforCounpNum = null;
        target.tvApplyforGoodsNum = null;
        target.tvOrderGoodsNumText = null;
        target.shoppingCarSelectView = null;
        target.llTuiHTK = null;
        target.llJinTK = null;

        // Removing the listeners drops the references to the activity held by their anonymous
        // classes.
        view2131297147.setOnClickListener(null);
        view2131297147 = null;
        view2131297118.setOnClickListener(null);
        view2131297118 = null;
    }
}
