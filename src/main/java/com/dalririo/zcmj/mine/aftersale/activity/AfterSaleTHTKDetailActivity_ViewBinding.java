/*
 * Looks up every view of the after-sale detail screen inside a root view, stores each one in the
 * matching field of AfterSaleTHTKDetailActivity, and sends clicks on three buttons to the
 * activity's onViewClicked. The constructor does all the binding at once, so the layout must
 * already hold every id it asks for. unbind later clears those fields and detaches the listeners.
 * The target field is what records whether binding is still live, so unbind can run only once per
 * binding.
 */
package com.dalririo.zcmj.mine.aftersale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalririo.zcmj.R;

import function.widget.stepview.StepView;

/**
 * AfterSaleTHTKDetailActivity绑定布局
 */
public class AfterSaleTHTKDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, or null once unbind has run; unbind checks it to refuse a second call.
     */
    private AfterSaleTHTKDetailActivity target;

    /**
     * These keep the three clickable buttons so unbind can still reach them to remove their
     * listeners after the activity's own fields are set to null.
     */
    private View view2131296413;
    private View view2131296414;
    private View view2131296409;

    public AfterSaleTHTKDetailActivity_ViewBinding(AfterSaleTHTKDetailActivity target) {
        // The lookup root is the window's decor view, so the activity's content view has to be set
        // before this runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public AfterSaleTHTKDetailActivity_ViewBinding(final AfterSaleTHTKDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup finds a view by id and checks its type; the quoted text names the
        // field in the error raised when the view is absent or of another class.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvWuLiu = Utils.findRequiredViewAsType(source, R.id.tv_wuLiu, "field 'tvWuLiu'", TextView.class);
        target.llWuLiu = Utils.findRequiredViewAsType(source, R.id.ll_wuLiu, "field 'llWuLiu'", LinearLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userPhone, "field 'tvUserPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.llServiceCancle = Utils.findRequiredViewAsType(source, R.id.ll_serviceCancle, "field 'llServiceCancle'", LinearLayout.class);
        target.llJuJue = Utils.findRequiredViewAsType(source, R.id.ll_juJue, "field 'llJuJue'", LinearLayout.class);
        target.imgOrderShopImg = Utils.findRequiredViewAsType(source, R.id.img_order_shopImg, "field 'imgOrderShopImg'", ImageView.class);
        target.tvShopGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_shop_goodsName, "field 'tvShopGoodsName'", TextView.class);
        target.tvOrderGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_goodsOldPrice, "field 'tvOrderGoodsOldPrice'", TextView.class);
        target.tvOrderGoodsColor = Utils.findRequiredViewAsType(source, R.id.tv_order_goodsColor, "field 'tvOrderGoodsColor'", TextView.class);
        target.tvOrderGoodsNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_goodsNewPrice, "field 'tvOrderGoodsNewPrice'", TextView.class);
        target.tvCounpNum = Utils.findRequiredViewAsType(source, R.id.tv_counpNum, "field 'tvCounpNum'", TextView.class);
        target.tvOrderGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_order_goodsNum, "field 'tvOrderGoodsNum'", TextView.class);
        target.imgRecycleView = Utils.findRequiredViewAsType(source, R.id.img_recycleView, "field 'imgRecycleView'", RecyclerView.class);
        target.tvServerNumber = Utils.findRequiredViewAsType(source, R.id.tv_serverNumber, "field 'tvServerNumber'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tvOrderNumber'", TextView.class);
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_applyTime, "field 'tvApplyTime'", TextView.class);
        target.tvServerType = Utils.findRequiredViewAsType(source, R.id.tv_serverType, "field 'tvServerType'", TextView.class);
        target.tvTuiKuanMoney = Utils.findRequiredViewAsType(source, R.id.tv_tuiKuanMoney, "field 'tvTuiKuanMoney'", TextView.class);
        target.tvCounpPrice = Utils.findRequiredViewAsType(source, R.id.tv_counpPrice, "field 'tvCounpPrice'", TextView.class);
        target.tvApplyReson = Utils.findRequiredViewAsType(source, R.id.tv_applyReson, "field 'tvApplyReson'", TextView.class);
        target.tvJuJueReason = Utils.findRequiredViewAsType(source, R.id.tv_juJueReason, "field 'tvJuJueReason'", TextView.class);
        target.tvOrderUserName = Utils.findRequiredViewAsType(source, R.id.tv_orderUserName, "field 'tvOrderUserName'", TextView.class);
        target.tvRefundDesc = Utils.findRequiredViewAsType(source, R.id.tv_refundDesc, "field 'tvRefundDesc'", TextView.class);
        target.tvOrderUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_orderUserPhone, "field 'tvOrderUserPhone'", TextView.class);
        // The button is fetched as a plain View first because the same object is needed for the
        // listener and the saved field, then cast for the typed field.
        view = Utils.findRequiredView(source, R.id.btn_orderCancle, "field 'btnOrderCancle' and method 'onViewClicked'");
        target.btnOrderCancle = Utils.castView(view, R.id.btn_orderCancle, "field 'btnOrderCancle'", Button.class);
        view2131296413 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Cancel, delete and input all call this one method, so the activity tells them
                // apart by the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_orderDelete, "field 'btnOrderDelete' and method 'onViewClicked'");
        target.btnOrderDelete = Utils.castView(view, R.id.btn_orderDelete, "field 'btnOrderDelete'", Button.class);
        view2131296414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_input, "field 'btnInput' and method 'onViewClicked'");
        target.btnInput = Utils.castView(view, R.id.btn_input, "field 'btnInput'", Button.class);
        view2131296409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These two views are plain lookups with no click handling, so where they sit in the
        // binding order does not matter.
        target.llBtnBottom = Utils.findRequiredViewAsType(source, R.id.ll_btnBottom, "field 'llBtnBottom'", LinearLayout.class);
        target.stepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", StepView.class);
    }

    @Override
    public void unbind() {
        AfterSaleTHTKDetailActivity target = this.target;
        // A second unbind on the same binding fails here instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that a repeated or nested call already sees
        // the binding as released.
        this.target = null;

        target.tvStatus = null;
        target.tvWuLiu = null;
        target.llWuLiu = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.llServiceCancle = null;
        target.llJuJue = null;
        target.imgOrderShopImg = null;
        target.tvShopGoodsName = null;
        target.tvOrderGoodsOldPrice = null;
        target.tvOrderGoodsColor = null;
        target.tvOrderGoodsNewPrice = null;
        target.tvCounpNum = null;
        target.tvOrderGoodsNum = null;
        target.imgRecycleView = null;
        target.tvServerNumber = null;
        target.tvOrderNumber = null;
        target.tvApplyTime = null;
        target.tvServerType = null;
        target.tvTuiKuanMoney = null;
        target.tvCounpPrice = null;
        target.tvApplyReson = null;
        target.tvJuJueReason = null;
        target.tvOrderUserName = null;
        target.tvRefundDesc = null;
        target.tvOrderUserPhone = null;
        target.btnOrderCancle = null;
        target.btnOrderDelete = null;
        target.btnInput = null;
        target.llBtnBottom = null;
        target.stepView = null;

        // The listeners hold a reference to the activity through target, so detaching them lets
        // the views stop keeping the activity alive.
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131296414.setOnClickListener(null);
        view2131296414 = null;
        view2131296409.setOnClickListener(null);
        view2131296409 = null;
    }
}
