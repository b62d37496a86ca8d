/*
 * Binds one after-sale service record to a list row and handles the row's two action buttons.
 * setPublicUi must run first: it stores the AfterSaleBean that the click handlers later read,
 * fills the text and image views, then calls initAfterSale to choose the type label, status text
 * and visible buttons from the refund type and status. The cancel button opens a confirmation
 * dialog whose OK action calls applyCancle, which sends the request and, on success, posts an
 * UpdateOrderStatusEvent on the bus. The waybill button opens FillOutInvoiceActivity with the
 * stored bean.
 */
package com.dalririo.zcmj.mine.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.event.UpdateOrderStatusEvent;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.mine.aftersale.FillOutInvoiceActivity;
import com.dalririo.zcmj.mine.viewholder.model.AfterSaleBean;

import function.base.event.BusProvider;
import function.utils.DeviceUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.alertdialog.DialogHelper;
import function.utils.imageloader.ImageLoader;
import function.widget.adapter.viewholder.BaseViewHolder;

public class AfterSaleViewHolder extends BaseViewHolder implements View.OnClickListener {
    private Context context;
    private TextView tv_afterSale_goodsNumber;//服务单号
    private ImageView img_afterSale_goodsType;//售后类型图片
    private TextView tv_afterSale_goodsType;//售后服务类型
    private TextView tv_afterSale_goodsStatus;//售后服务状态
    private TextView tv_afterSale_goodsName;//商品名称
    private TextView tv_afterSale_goodsOldPrice;//商品原价
    private TextView tv_afterSale_goodsColor;//商品颜色尺码
    private TextView tv_afterSale_goodsNewPrice;//商品现价
    private TextView tv_afterSale_counpNum;//商品优惠券
    private TextView tv_afterSale_goodsNum;//商品数量
    private ImageView img_afterSale_goodsImg;//商品图片
    private Button btn_afterSale_applyCancle;//申请撤销

    private Button btn_afterSale_input;//填写运单
    /**
     * Holds the dialog built by the most recent orderCancleDialog call; each call replaces it, and
     * both dialog buttons and applyCancle's success callback close it through this field.
     */
    private AlertDialog alertDialog;//自定义Dialog取消申请

    /**
     * Record shown by this row; only setPublicUi sets it, and both button actions and applyCancle
     * read it, so it stays null until the first bind.
     */
    private AfterSaleBean afterSaleBean = null;

    public AfterSaleViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // All child views are looked up and listeners attached once here, so later binds only
        // change content.
        initView();
    }

    private void initView() {
        tv_afterSale_goodsNumber = findViewById(R.id.tv_afterSale_goodsNumber);
        img_afterSale_goodsType = findViewById(R.id.img_afterSale_goodsType);
        tv_afterSale_goodsStatus = findViewById(R.id.tv_afterSale_goodsStatus);
        tv_afterSale_goodsName = findViewById(R.id.tv_afterSale_goodsName);
        tv_afterSale_goodsOldPrice = findViewById(R.id.tv_afterSale_goodsOldPrice);
        tv_afterSale_goodsColor = findViewById(R.id.tv_afterSale_goodsColor);
        tv_afterSale_goodsNewPrice = findViewById(R.id.tv_afterSale_goodsNewPrice);
        tv_afterSale_counpNum = findViewById(R.id.tv_afterSale_counpNum);
        tv_afterSale_goodsNum = findViewById(R.id.tv_afterSale_goodsNum);
        tv_afterSale_goodsType = findViewById(R.id.tv_afterSale_goodsType);
        img_afterSale_goodsImg = findViewById(R.id.img_afterSale_goodsImg);
        btn_afterSale_applyCancle = findViewById(R.id.btn_afterSale_applyCancle);//申请取消售后
        // This holder receives both button clicks itself; onClick tells them apart by view id.
        btn_afterSale_applyCancle.setOnClickListener(this);
        btn_afterSale_input = findViewById(R.id.btn_afterSale_input);//填写运单
        btn_afterSale_input.setOnClickListener(this);
    }

    public void setPublicUi(AfterSaleBean afterSaleBean, int position) {
        // A null bean returns at once, leaving the previous content and the previously stored bean
        // in place.
        if (afterSaleBean == null) {
            return;
        }
        this.afterSaleBean = afterSaleBean;
        String goodsName = "";
        // Empty text fields fall back to the placeholder 暂无 so the row never shows a blank value.
        if (StringUtil.isNotEmpty(afterSaleBean.getGoodsName())) {
            goodsName = afterSaleBean.getGoodsName();
        } else {
            goodsName = "暂无";
        }
        tv_afterSale_goodsName.setText(goodsName);
        String attrs = "";
        if (StringUtil.isNotEmpty(afterSaleBean.getAttrs())) {
            attrs = afterSaleBean.getAttrs();
        } else {
            attrs = "暂无";
        }
        tv_afterSale_goodsColor.setText(attrs);

        String orderNumber = "";
        if (StringUtil.isNotEmpty(afterSaleBean.getServiceNumber())) {
            orderNumber = afterSaleBean.getServiceNumber();
        } else {
            orderNumber = "暂无";
        }
        tv_afterSale_goodsNumber.setText(orderNumber);

        String image = "";
        if (StringUtil.isNotEmpty(afterSaleBean.getGoodsImg())) {
            image = afterSaleBean.getGoodsImg();
        }
        if (image != null) {
            // The image field may hold several comma-separated URLs; only the first is loaded,
            // with corner radius 5f, e.g. "a.jpg,b.jpg" loads "a.jpg".
            ImageLoader.loadRoundImage(context, img_afterSale_goodsImg, image.split(",")[0], 5f);
        }
        String oldPrice = "";
        if (StringUtil.isNotEmpty("" + afterSaleBean.getPreprice())) {
            oldPrice = "" + afterSaleBean.getPreprice();
        } else {
            oldPrice = "0.0";
        }
        // Numbers become text by string concatenation, so an original price of 99.0 shows as
        // 原价：¥99.0.
        tv_afterSale_goodsOldPrice.setText("原价：¥" + oldPrice);

        String price = "";
        if (StringUtil.isNotEmpty("" + afterSaleBean.getPrice())) {
            price = "" + afterSaleBean.getPrice();
        } else {
            price = "0.0";
        }
        tv_afterSale_goodsNewPrice.setText("¥" + price);

        String coupons = "";
        if (StringUtil.isNotEmpty("" + afterSaleBean.getCoupons())) {
            coupons = "" + afterSaleBean.getCoupons();
        } else {
            coupons = "0.0";
        }
        tv_afterSale_counpNum.setText(coupons);

        String goodsNum = "";
        if (StringUtil.isNotEmpty("" + afterSaleBean.getGoodsNum())) {
            goodsNum = afterSaleBean.getGoodsNum() + "";//返回的商品数量
        } else {
            goodsNum = "0";
        }
        // Quantity gets an x prefix, e.g. a count of 2 shows as x2.
        tv_afterSale_goodsNum.setText("x" + goodsNum);
        // Runs last so the type and status display use the bean just stored.
        initAfterSale();
    }


    /**
     * Refund type 0 means refund only and any other value means return and refund; only the label
     * and icon differ, and both branches share one status table. In that table the cancel button
     * shows only for status 1 (awaiting seller review) and 7 (awaiting buyer shipment), and the
     * waybill button only for 7.
     */
    private void initAfterSale() {
        //售后类型 0：仅退款 其他：退货退款
        int status = afterSaleBean.getRefundStatus();
        if (afterSaleBean.getRefundType() == 0) {
            tv_afterSale_goodsType.setText("仅退款");
            img_afterSale_goodsType.setImageResource(R.mipmap.ic_jintuikuan);
            // Every status branch sets both buttons explicitly because the holder is reused across
            // rows and must clear the previous row's visibility.
            if (status == 1) {
                tv_afterSale_goodsStatus.setText("待卖家审核");
                btn_afterSale_applyCancle.setVisibility(View.VISIBLE);
                btn_afterSale_input.setVisibility(View.GONE);
            } else if (status == 2) {
                tv_afterSale_goodsStatus.setText("退货退款中");
                btn_afterSale_applyCancle.setVisibility(View.GONE);
                btn_afterSale_input.setVisibility(View.GONE);
            } else if (status == 3) {
                tv_afterSale_goodsStatus.setText("待买家收货");
                btn_afterSale_applyCancle.setVisibility(View.GONE);
                btn_afterSale_input.setVisibility(View.GONE);
            } else if (status == 4) {
                tv_afterSale_goodsStatus.setText("服务成功");
                btn_afterSale_applyCancle.setVisibility(View.GONE);
                btn_afterSale_input.setVisibility(View.GONE);
            } else if (status == 5) {
                tv_afterSale_goodsStatus.setText("服务关闭");
                btn_afterSale_applyCancle.setVisibility(View.GONE);
                btn_afterSale_input.setVisibility(View.GONE);
            } else if (status == 6) {
                tv_afterSale_goodsStatus.setText("卖家拒绝");
                btn_afterSale_applyCancle.setVisibility(View.GONE);
                btn_afterSale_input.setVisibility(View.GONE);
            } else if (status == 7) {
                // Only while the buyer still has to ship can the waybill be filled in, so both
                // buttons are shown here.
                tv_afterSale_goodsStatus.setText("待买家发货");
                btn_afterSale_applyCancle.setVisibility(View.VISIBLE);
                btn_afterSale_input.setVisibility(View.VISIBLE);
            }
        } else {//退货退款
            tv_afterSale_goodsType.setText("退货退款");
            img_afterSale_goodsType.setImageResource(R.mipmap.ic_tuihuotuikuan);
            if (status == 1) {
                tv_afterSale_goodsStatus.setText("待卖家审核");
                btn_afterSale_applyCancle.setVisibility(View.VISIBLE);
                btn_afterSale_input.setVisibility(View.GONE);
            } else if (status == 2) {
                tv_afterSale_goodsStatus.setText("退货退款中");
                btn_afterSale_applyCancle.setVisibility(View.GONE);
                btn_afterSale_input.setVisibility(View.GONE);
            } else if (status == 3) {
                tv_afterSale_goodsStatus.setText("待买家收货");
                btn_afterSale_applyCancle.setVisibility(View.GONE);
                btn_afterSale_input.setVisibility(View.GONE);
            } else if (status == 4) {
                tv_afterSale_goodsStatus.setText("服务成功");
                btn_afterSale_applyCancle.setVisibility(View.GONE);
                btn_afterSale_input.setVisibility(View.GONE);
            } else if (status == 5) {
                tv_afterSale_goodsStatus.setText("服务关闭");
                btn_afterSale_applyCancle.setVisibility(View.GONE);
                btn_afterSale_input.setVisibility(View.GONE);
            } else if (status == 6) {
                tv_afterSale_goodsStatus.setText("卖家拒绝");
                btn_afterSale_applyCancle.setVisibility(View.GONE);
                btn_afterSale_input.setVisibility(View.GONE);
            } else if (status == 7) {
                tv_afterSale_goodsStatus.setText("待买家发货");
                btn_afterSale_applyCancle.setVisibility(View.VISIBLE);
                btn_afterSale_input.setVisibility(View.VISIBLE);
            }
        }


    }


    @Override
    public void onClick(View v) {
        // Cancel asks for confirmation first, while the waybill button passes the stored bean
        // straight to FillOutInvoiceActivity through IntentHelper.
        switch (v.getId()) {
            case R.id.btn_afterSale_applyCancle:
                orderCancleDialog();
                break;
            case R.id.btn_afterSale_input:
                IntentHelper.startActivity(context, FillOutInvoiceActivity.class, afterSaleBean);
                break;
        }
    }

    private void orderCancleDialog() {
        // A new dialog is inflated from public_dialog on every tap; tv_cancle only closes it, and
        // tv_ok closes it and then sends the cancel request.
        View view = LayoutInflater.from(context).inflate(R.layout.public_dialog, null);
        alertDialog = DialogHelper.getViewDialog(context, view);
        TextView contentView = view.findViewById(R.id.tv_title);
        contentView.setText("确定取消申请吗？");
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                applyCancle();
            }
        });
        alertDialog.show();
        // Width is 80 percent of the screen width, e.g. a 1080 px wide screen gives an 864 px wide
        // dialog.
        DialogHelper.setDialogWindowAttr(alertDialog, context, (int) (DeviceUtils.getScreenWidth(context) * 0.8));
    }


    private void applyCancle() {
        // The callback acts only when ApiHelper.filterError accepts the response; it then shows a
        // success toast and posts UpdateOrderStatusEvent so subscribers can reload. A rejected
        // response does nothing here.
        AppApi mAppApi = new AppApi(context, api -> {
            if (ApiHelper.filterError(api)) {
                alertDialog.cancel();
                ToastUtils.show("取消成功！");
                BusProvider.getInstance().post(new UpdateOrderStatusEvent());
            }
        });
        mAppApi.applyCancle(afterSaleBean.getId());
    }
}
