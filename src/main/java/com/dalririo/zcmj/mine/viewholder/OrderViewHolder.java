/*
 * Binds one order to a row of the order list and handles that row's action buttons. setPublicUi
 * stores the order in orderModle, fills the labels and image from the order's first goods entry,
 * and picks which buttons show from the list tab or the order's own status. Clicks either open
 * another screen (pay, logistics web page, evaluation) or send a delete or status-update request
 * through AppApi. AppApi reports back to callback(), which shows a toast and posts a notification
 * so the order list reloads. setPublicUi must run before any click, since every click handler
 * reads orderModle.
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
import com.dalririo.zcmj.enums.OrderType;
import com.dalririo.zcmj.goods.PublicPayActivity;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.http.method.HtmlUrlHelper;
import com.dalririo.zcmj.mine.order.EvaluateActivity;
import com.dalririo.zcmj.model.OrderDetailBean;
import com.dalririo.zcmj.user.WebViewActivity;

import function.callback.ICallback1;
import function.notification.NotificationCenter;
import function.utils.DeviceUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.alertdialog.DialogHelper;
import function.utils.imageloader.ImageLoader;
import function.widget.adapter.viewholder.BaseViewHolder;

/*******************************************************************************
 * Description: 订单列表展示
 *******************************************************************************/
public class OrderViewHolder extends BaseViewHolder implements View.OnClickListener, ICallback1 {
    /**商品名称*/
    private TextView tv_shop_goodsName;

    private TextView tv_orderTime;
    private TextView tv_orderStatus;
    private TextView tv_order_goodsOldPrice;
    private TextView tv_order_goodsColor;
    private TextView tv_order_goodsNewPrice;
    private TextView tv_order_goodsNum;

    private TextView tv_order_goodsNumText;
    private TextView tv_needPay;
    /**图片*/
    private ImageView img_order_shopImg;

    private Button btn_orderCancle;
    private Button btn_orderPay;
    private Button btn_orderLookWuLiu;
    private Button btn_orderDelete;
    private Button btn_orderQueRenShouHuo;
    private Button btn_orderElv;

    /**
     * The order currently bound to this row; null until setPublicUi runs, and read by the click
     * handlers, the cancel dialog and setYWC.
     */
    private OrderDetailBean orderModle = null;

    /**
     * Used to start screens, inflate the cancel dialog and build the AppApi client.
     */
    private Context context;
    private TextView tv_counpNum;
    private ImageView img_isSelect;

    /**
     * Finds the views before anything else, then creates the API client with this holder as its
     * ICallback1, so every request response arrives in callback().
     */
    public OrderViewHolder(View itemView,Context context) {
        super(itemView);
        this.context = context;
        initView();
        if (appApi == null){
            appApi = new AppApi(context,this);
        }
    }

    /**
     * Registers this holder as the click listener on all six buttons; onClick tells them apart by
     * view id.
     */
    private void initView(){
        tv_shop_goodsName = findViewById(R.id.tv_shop_goodsName);//商品名称
        tv_orderTime = findViewById(R.id.tv_orderTime);
        tv_orderStatus = findViewById(R.id.tv_orderStatus);
        tv_order_goodsOldPrice = findViewById(R.id.tv_order_goodsOldPrice);
        tv_order_goodsColor = findViewById(R.id.tv_order_goodsColor);
        tv_order_goodsNewPrice = findViewById(R.id.tv_order_goodsNewPrice);
        tv_counpNum = findViewById(R.id.tv_counpNum);
        tv_order_goodsNum = findViewById(R.id.tv_order_goodsNum);
        tv_order_goodsNumText = findViewById(R.id.tv_order_goodsNumText);
        tv_needPay = findViewById(R.id.tv_needPay);
        img_order_shopImg = findViewById(R.id.img_order_shopImg);
        btn_orderCancle = findViewById(R.id.btn_orderCancle);
        btn_orderPay = findViewById(R.id.btn_orderPay);
        btn_orderCancle.setOnClickListener(this);
        btn_orderPay.setOnClickListener(this);
        btn_orderLookWuLiu = findViewById(R.id.btn_orderLookWuLiu);
        btn_orderLookWuLiu.setOnClickListener(this);
        btn_orderDelete = findViewById(R.id.btn_orderDelete);
        btn_orderDelete.setOnClickListener(this);
        btn_orderQueRenShouHuo = findViewById(R.id.btn_orderQueRenShouHuo);
        btn_orderQueRenShouHuo.setOnClickListener(this);
        btn_orderElv = findViewById(R.id.btn_orderElv);
        btn_orderElv.setOnClickListener(this);
    }


    public void setPublicUi(OrderDetailBean model,int tabStatus){
        if (model == null){
            return;
        }
        orderModle = model;
        // Every text and the image come from the first entry of getGoodsOrderDetails(), so the
        // order must have at least one goods entry; "暂无" is shown when the name is empty.
        String name = "暂无";
        if(StringUtil.isNotEmpty(model.getGoodsOrderDetails().get(0).getGoodsName())){
            name=model.getGoodsOrderDetails().get(0).getGoodsName();
        }
        tv_shop_goodsName.setText(name);

        String time = "";
        if(StringUtil.isNotEmpty(model.getGoodsOrderDetails().get(0).getCreateTime())){
            time = model.getGoodsOrderDetails().get(0).getCreateTime();
        }
        tv_orderTime.setText(time);

        String imgUrl = "";
        if(StringUtil.isNotEmpty(model.getGoodsOrderDetails().get(0).getImgUrl())){
            imgUrl = model.getGoodsOrderDetails().get(0).getImgUrl();
        }
        // The image field may hold several comma-separated URLs and only the first is shown, e.g.
        // "a.jpg,b.jpg" loads "a.jpg", drawn with a corner radius of 5.
        if(imgUrl.contains(",")){
            String[] imgArray = imgUrl.split(",");
            ImageLoader.loadRoundImage(img_order_shopImg,imgArray[0],5);
        }else{
            ImageLoader.loadRoundImage(img_order_shopImg,imgUrl,5);
        }

        String color = "暂无";
        if(StringUtil.isNotEmpty(model.getGoodsOrderDetails().get(0).getGoodsAttrsValue())){
            color = model.getGoodsOrderDetails().get(0).getGoodsAttrsValue();
        }
        tv_order_goodsColor.setText(color);

        //原价
        double oldPrice = model.getGoodsAmount();
        tv_order_goodsOldPrice.setText("原价¥"+oldPrice);
        //优惠券（使用减价）
        double counpsPrice = model.getCoupons();
        tv_counpNum.setText(""+counpsPrice);
        //使用优惠后的价格
        double newPrice = StringUtil.getDoubleFor2(oldPrice - counpsPrice);
        // The shown price is goods amount minus coupons, passed through getDoubleFor2; e.g. 100.0
        // and 20.0 give a difference of 80.0.
        tv_order_goodsNewPrice.setText("¥"+newPrice);
        //购买件数
        String buyNum = "";
        // Appending "" turns the goods count into text, so a count of 2 shows as "x2"; the total
        // label below uses the same count.
        if(StringUtil.isNotEmpty(model.getGoodsNum()+"")){
            buyNum = model.getGoodsNum()+"";
        }else{
            buyNum = "1";
        }
        tv_order_goodsNum.setText("x"+buyNum);

        //总共购买件数
        String totalNum = "";
        if(StringUtil.isNotEmpty(model.getGoodsNum()+"")){
            totalNum = model.getGoodsNum()+"";
        }else{
            totalNum = "1";
        }
        tv_order_goodsNumText.setText("共"+totalNum+"件商品 ");

        //应付 以及使用优惠后的金额
        double payPrice = 0;
        if(StringUtil.isNotEmpty(model.getOrderAmount()+"")){
            payPrice = model.getOrderAmount();
        }
        // The amount due shown here is newPrice, the same coupon-reduced value as the row's price
        // label.
        tv_needPay.setText("¥ "+newPrice);

        // tabStatus is the list tab. A tab matching one state forces that state's buttons; any
        // other tab value falls back to the order's own status.
        if (tabStatus == OrderType.ORDER_DFK.getCode()){
            setDFK();
        } else if (tabStatus == OrderType.ORDER_DFH.getCode()){
            setDFH();
        } else if (tabStatus == OrderType.ORDER_DSH.getCode()){
            setDSH();
        }else if (tabStatus == OrderType.ORDER_YWC.getCode()){
            setYWC();
        }else{
            setAll(model.getStatus());
        }


    }

    /**
     * Used on the tab that shows every order: the first four states reuse their own setters, while
     * reviewed, virtual, closed and after-sale orders get their own label, and only a closed order
     * keeps the delete button.
     */
    private void setAll(int status) {
        if (status == OrderType.ORDER_DFK.getCode()) {
            setDFK();
        } else if (status == OrderType.ORDER_DFH.getCode()) {
            setDFH();
        } else if (status == OrderType.ORDER_DSH.getCode()) {
            setDSH();
        }else if (status == OrderType.ORDER_YWC.getCode()) {
            setYWC();
        }
        else if (status == OrderType.ORDER_YPJ.getCode()){//已评价
            tv_orderStatus.setText("已评价");
            btn_orderCancle.setVisibility(View.GONE);
            btn_orderPay.setVisibility(View.GONE);
            btn_orderLookWuLiu.setVisibility(View.GONE);
            btn_orderDelete.setVisibility(View.GONE);
            btn_orderQueRenShouHuo.setVisibility(View.GONE);
            btn_orderElv.setVisibility(View.GONE);
        }else if (status == OrderType.ORDER_XN.getCode()){//虚拟
            tv_orderStatus.setText("虚拟商品");
            btn_orderCancle.setVisibility(View.GONE);
            btn_orderPay.setVisibility(View.GONE);
            btn_orderLookWuLiu.setVisibility(View.GONE);
            btn_orderDelete.setVisibility(View.GONE);
            btn_orderQueRenShouHuo.setVisibility(View.GONE);
            btn_orderElv.setVisibility(View.GONE);
        }else if (status == OrderType.ORDER_GB.getCode()){//关闭
            tv_orderStatus.setText("订单关闭");
            btn_orderCancle.setVisibility(View.GONE);
            btn_orderPay.setVisibility(View.GONE);
            btn_orderLookWuLiu.setVisibility(View.GONE);
            btn_orderDelete.setVisibility(View.VISIBLE);
            btn_orderQueRenShouHuo.setVisibility(View.GONE);
            btn_orderElv.setVisibility(View.GONE);
        }else if (status == OrderType.ORDER_SH.getCode()){//售后
            tv_orderStatus.setText("售后商品");
            btn_orderCancle.setVisibility(View.GONE);
            btn_orderPay.setVisibility(View.GONE);
            btn_orderLookWuLiu.setVisibility(View.GONE);
            btn_orderDelete.setVisibility(View.GONE);
            btn_orderQueRenShouHuo.setVisibility(View.GONE);
            btn_orderElv.setVisibility(View.GONE);
        }
    }

    /**
     * Awaiting payment: only cancel and pay are visible.
     */
    private void setDFK(){
        tv_orderStatus.setText("等待买家付款");
        btn_orderCancle.setVisibility(View.VISIBLE);
        btn_orderPay.setVisibility(View.VISIBLE);
        btn_orderLookWuLiu.setVisibility(View.GONE);
        btn_orderDelete.setVisibility(View.GONE);
        btn_orderQueRenShouHuo.setVisibility(View.GONE);
        btn_orderElv.setVisibility(View.GONE);
    }

    /**
     * Awaiting shipment: every button is hidden, leaving only the status label.
     */
    private void setDFH(){
        tv_orderStatus.setText("等待卖家发货");
        btn_orderCancle.setVisibility(View.GONE);
        btn_orderPay.setVisibility(View.GONE);
        btn_orderLookWuLiu.setVisibility(View.GONE);
        btn_orderDelete.setVisibility(View.GONE);
        btn_orderQueRenShouHuo.setVisibility(View.GONE);
        btn_orderElv.setVisibility(View.GONE);
    }
    /**
     * Awaiting receipt: only the logistics and confirm-receipt buttons are visible.
     */
    private void setDSH(){
        tv_orderStatus.setText("等待买家收货");
        btn_orderCancle.setVisibility(View.GONE);
        btn_orderPay.setVisibility(View.GONE);
        btn_orderLookWuLiu.setVisibility(View.VISIBLE);
        btn_orderDelete.setVisibility(View.GONE);
        btn_orderQueRenShouHuo.setVisibility(View.VISIBLE);
        btn_orderElv.setVisibility(View.GONE);
    }

    /**
     * Reads the stored order's status rather than the tab, so on the completed tab a reviewed
     * order and a not-yet-reviewed one look different.
     */
    private void setYWC(){
        if (orderModle.getStatus() == OrderType.ORDER_YPJ.getCode()){
            tv_orderStatus.setText("已评价");
            btn_orderCancle.setVisibility(View.GONE);
            btn_orderPay.setVisibility(View.GONE);
            btn_orderLookWuLiu.setVisibility(View.GONE);
            btn_orderDelete.setVisibility(View.VISIBLE);
            btn_orderQueRenShouHuo.setVisibility(View.GONE);
            btn_orderElv.setVisibility(View.VISIBLE);
            // Both branches set the review button's enabled state and text, because a recycled row
            // may still carry the values from the other branch.
            btn_orderElv.setEnabled(false);
            btn_orderElv.setText("已评价");
        }else if (orderModle.getStatus() == OrderType.ORDER_YWC.getCode()){
            tv_orderStatus.setText("已完成");
            btn_orderCancle.setVisibility(View.GONE);
            btn_orderPay.setVisibility(View.GONE);
            btn_orderLookWuLiu.setVisibility(View.GONE);
            btn_orderDelete.setVisibility(View.VISIBLE);
            btn_orderQueRenShouHuo.setVisibility(View.GONE);
            btn_orderElv.setVisibility(View.VISIBLE);
            btn_orderElv.setEnabled(true);
            btn_orderElv.setText("立即评价");
        }

    }

    @Override
    public void onClick(View v) {
        // Each case acts on orderModle, the order bound by the last setPublicUi call.
        switch (v.getId()){
            case R.id.btn_orderCancle://取消
                // Cancelling asks for confirmation first; the request is only sent from the
                // dialog's OK button.
                orderCancleDialog(orderModle.getId());
                break;
            case R.id.btn_orderPay://支付
                // Pays the order's amount due, the coupon-reduced price shown in the row.
                PublicPayActivity.goPay(context,orderModle.getOrderAmount(),orderModle.getId()+"", orderModle.getType(), 1);
                break;
            case R.id.btn_orderLookWuLiu://看物流
                // Opens the logistics page for this order id in the in-app web view, titled
                // "物流详情".
                WebViewActivity.forward(context,HtmlUrlHelper.getLogisticsUrl(orderModle.getId()+"", 0),"物流详情");
                break;
            case R.id.btn_orderDelete://删除订单
                // Delete and confirm-receipt only send a request; the toast and the list refresh
                // come later from callback().
                if(appApi!=null) appApi.deleteOrder(orderModle.getId());
                break;
            case R.id.btn_orderQueRenShouHuo://确认收货
                if(appApi!=null){
                    // Sends a status update for this order with code 3.
                    appApi.upDataOrderStatus(orderModle.getId(),3);
                }
                break;
            case R.id.btn_orderElv://评价
                // Only an order whose status is completed opens the evaluation screen; the whole
                // stored order is passed to it.
                if (orderModle.getStatus() == OrderType.ORDER_YWC.getCode()){
                    OrderDetailBean orderBeans = new OrderDetailBean();
                    orderBeans.setGoodsOrderDetails(orderModle.getGoodsOrderDetails());
                    IntentHelper.startActivity(context, EvaluateActivity.class,orderModle);
                }
                break;
        }
    }


    /**
     * Builds the confirmation dialog from the shared public_dialog layout each time cancel is
     * tapped.
     */
    private void orderCancleDialog(final int orderModleId) {
        View view = LayoutInflater.from(context).inflate(R.layout.public_dialog, null);
        // Stored in the field so the two button listeners can close the dialog they belong to.
        alertDialog = DialogHelper.getViewDialog(context, view);
        View tv_cancle = view.findViewById(R.id.tv_cancle);
        View tv_ok = view.findViewById(R.id.tv_ok);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends a status update with code 7 for the bound order, then closes
                // the dialog.
                if(appApi!=null) appApi.upDataOrderStatus(orderModle.getId(),7);
                alertDialog.cancel();
            }
        });
        alertDialog.show();// 在按键响应事件中显示此对话框
        // The dialog width is set to 80% of the screen, e.g. a 1080 px screen gives 864 px.
        DialogHelper.setDialogWindowAttr(alertDialog, context, (int)(DeviceUtils.getScreenWidth(context)*0.8));
    }


    /**
     * The most recent cancel dialog; each cancel tap replaces it.
     */
    private AlertDialog alertDialog;
    /**
     * One client per holder, created in the constructor, whose responses all go to callback().
     */
    private AppApi appApi = null;

    @Override
    public void callback(Object result) {
        // Every AppApi response arrives here, so the result is always read as a BaseRestApi.
        BaseRestApi api = (BaseRestApi) result;
        // Only responses that ApiHelper.filterError accepts get a toast and a refresh; the request
        // URL decides which toast is shown.
        if(ApiHelper.filterError(api)){

            // Any accepted response, whichever toast it gets, then posts "notify_refreshOrderList"
            // so listeners for that name can reload the order list.
            if(api._url.contains(SeverUrl.GOODORDER_DELETE_ORDER)){
                ToastUtils.show("删除成功");
            }else if(api._url.contains(SeverUrl.UPDATE_ORDER_STATUS)){
                ToastUtils.show("操作成功");
            }

            //刷新 订单界面
            NotificationCenter.defaultCenter.postNotification("notify_refreshOrderList");
        }
    }
}
