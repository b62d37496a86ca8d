/*
 * Connects OrderActivity's back image and tv_allPay view to its fields. Clicks on both go to
 * onViewClicked with the tapped view, which switches on the view id. unbind, allowed once, clears
 * the fields and both listeners.
 */
package com.dalririo.zcmj.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

public class OrderActivity_ViewBinding implements Unbinder {
    private OrderActivity target;

    /**
     * The two clickable views, kept so unbind can detach their listeners after the target's fields
     * are cleared.
     */
    private View view7f0901a3;
    private View view7f0904fc;

    public OrderActivity_ViewBinding(OrderActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view7f0901a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_allPay, "field 'tvAllPay' and method 'onViewClicked'");
        target.tvAllPay = Utils.castView(view, R.id.tv_allPay, "field 'tvAllPay'", TextView.class);
        view7f0904fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvAllPay = null;

        view7f0901a3.setOnClickListener(null);
        view7f0901a3 = null;
        view7f0904fc.setOnClickListener(null);
        view7f0904fc = null;
    }
}
