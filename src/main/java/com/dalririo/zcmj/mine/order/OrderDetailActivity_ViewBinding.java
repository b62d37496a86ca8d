/*
 * Butter Knife binding for OrderDetailActivity. The constructor looks up each view in the source
 * view, stores it in the activity's fields, and attaches a debouncing click listener to each of
 * the five buttons that forwards to onViewClicked. It also keeps its own references to those five
 * buttons so that unbind can detach their listeners after the activity's fields are cleared.
 * unbind may run only once; a second call throws.
 */
package com.dalririo.zcmj.mine.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

/**
 * Binds OrderDetailActivity's list, bottom bar and the five bottom buttons, whose clicks go to
 * onViewClicked.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null value is also how a second unbind call is detected.
     */
    private OrderDetailActivity target;

    /**
     * These copies of the clickable views let unbind remove their listeners after the target's own
     * fields have already been nulled.
     */
    private View viewOrderDetailElv;
    private View viewOrderDetailFinish;
    private View viewOrderDetailCheckWuLiu;
    private View viewOrderDetailCancle;
    private View viewOrderDetailPay;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Searches the whole window decor view, so the activity's content view must already be
        // set; otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not that class. The
        // quoted description only appears in that exception's message.
        target.orderDetailRecycle = Utils.findRequiredViewAsType(source, R.id.orderDetail_recycle, "field 'orderDetailRecycle'", RecyclerView.class);
        // Lookup and cast are done in two steps because the same view is needed both for the field
        // and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.btn_orderDetail_elv, "field 'btnOrderDetailElv' and method 'onViewClicked'");
        target.btnOrderDetailElv = Utils.castView(view, R.id.btn_orderDetail_elv, "field 'btnOrderDetailElv'", Button.class);
        viewOrderDetailElv = view;
        // DebouncingOnClickListener drops a click that arrives right after another one handled by
        // any debouncing listener, so a fast double tap cannot fire two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five buttons reach the same onViewClicked with the clicked view, so the
                // activity must tell them apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_orderDetail_finish, "field 'btnOrderDetailFinish' and method 'onViewClicked'");
        target.btnOrderDetailFinish = Utils.castView(view, R.id.btn_orderDetail_finish, "field 'btnOrderDetailFinish'", Button.class);
        viewOrderDetailFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_orderDetail_checkWuLiu, "field 'btnOrderDetailCheckWuLiu' and method 'onViewClicked'");
        target.btnOrderDetailCheckWuLiu = Utils.castView(view, R.id.btn_orderDetail_checkWuLiu, "field 'btnOrderDetailCheckWuLiu'", Button.class);
        viewOrderDetailCheckWuLiu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_orderDetail_cancle, "field 'btnOrderDetailCancle' and method 'onViewClicked'");
        target.btnOrderDetailCancle = Utils.castView(view, R.id.btn_orderDetail_cancle, "field 'btnOrderDetailCancle'", Button.class);
        viewOrderDetailCancle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_orderDetail_pay, "field 'btnOrderDetailPay' and method 'onViewClicked'");
        target.btnOrderDetailPay = Utils.castView(view, R.id.btn_orderDetail_pay, "field 'btnOrderDetailPay'", Button.class);
        viewOrderDetailPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The bottom bar is bound as a field only and has no click handling.
        target.llOrderDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail_bottom, "field 'llOrderDetailBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // Calling unbind twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding the views after unbind.
        target.orderDetailRecycle = null;
        target.btnOrderDetailElv = null;
        target.btnOrderDetailFinish = null;
        target.btnOrderDetailCheckWuLiu = null;
        target.btnOrderDetailCancle = null;
        target.btnOrderDetailPay = null;
        target.llOrderDetailBottom = null;

        // Each listener captures the target, so removing them stops the views from keeping the
        // activity reachable.
        viewOrderDetailElv.setOnClickListener(null);
        viewOrderDetailElv = null;
        viewOrderDetailFinish.setOnClickListener(null);
        viewOrderDetailFinish = null;
        viewOrderDetailCheckWuLiu.setOnClickListener(null);
        viewOrderDetailCheckWuLiu = null;
        viewOrderDetailCancle.setOnClickListener(null);
        viewOrderDetailCancle = null;
        viewOrderDetailPay.setOnClickListener(null);
        viewOrderDetailPay = null;
    }
}
