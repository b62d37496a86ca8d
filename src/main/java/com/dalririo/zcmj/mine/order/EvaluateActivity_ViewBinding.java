/*
 * Connects EvaluateActivity's annotated fields and its commit handler to views in a layout. The
 * one-argument constructor uses the window's decor view as root. The two-argument one looks up
 * every required view by id, casts it into the matching field, and gives the commit button a
 * debouncing listener that calls onViewClicked. unbind reverses this once: it clears the fields
 * and the button's listener, and a second call throws.
 */
package com.dalririo.zcmj.mine.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

import function.widget.RatingBar;

public class EvaluateActivity_ViewBinding implements Unbinder {
    private EvaluateActivity target;

    /**
     * Keeps the commit button so unbind can detach its listener after the target's field is
     * cleared.
     */
    private View view7f090094;

    public EvaluateActivity_ViewBinding(EvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field description if the id is missing or the view
        // has another type, so the layout must contain all of these views.
        target.imgEvaluateShopImg = Utils.findRequiredViewAsType(source, R.id.img_evaluate_shopImg, "field 'imgEvaluateShopImg'", ImageView.class);
        target.imgEvaluateGoodsName = Utils.findRequiredViewAsType(source, R.id.img_evaluate_goodsName, "field 'imgEvaluateGoodsName'", TextView.class);
        target.imgEvaluateGoodsColor = Utils.findRequiredViewAsType(source, R.id.img_evaluate_goodsColor, "field 'imgEvaluateGoodsColor'", TextView.class);
        target.imgEvaluateGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.img_evaluate_goodsOldPrice, "field 'imgEvaluateGoodsOldPrice'", TextView.class);
        target.tvEvaluateShopNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_shopNewPrice, "field 'tvEvaluateShopNewPrice'", TextView.class);
        target.tvEvaluateCounpNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_counpNum, "field 'tvEvaluateCounpNum'", TextView.class);
        target.tvEvaluateShopNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_shopNum, "field 'tvEvaluateShopNum'", TextView.class);
        target.tvEvaluateInput = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_input, "field 'tvEvaluateInput'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        view7f090094 = view;
        // The debouncing listener ignores repeat clicks in quick succession, which keeps one tap
        // from starting two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EvaluateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind hit the exception above.
        this.target = null;

        target.imgEvaluateShopImg = null;
        target.imgEvaluateGoodsName = null;
        target.imgEvaluateGoodsColor = null;
        target.imgEvaluateGoodsOldPrice = null;
        target.tvEvaluateShopNewPrice = null;
        target.tvEvaluateCounpNum = null;
        target.tvEvaluateShopNum = null;
        target.tvEvaluateInput = null;
        target.recyclerView = null;
        target.ratingBar = null;
        target.btnCommit = null;

        view7f090094.setOnClickListener(null);
        view7f090094 = null;
    }
}
