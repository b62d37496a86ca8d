/*
 * Shows one order's details and lets the user act on it according to its status. initView reads
 * the order id and a status code from the launching intent. It sets up a one-row RecyclerView with
 * a header and a footer, caches their text views, and sets the status text and button visibility.
 * The order is fetched through AppApi, and every response comes back to callback, which parses the
 * order into orderModle, replaces the single list entry and fills the header and footer through
 * initOrder. The price and quantity fields that initOrder writes are read again by the inner
 * adapter when it binds the goods row. A successful status update (7 from the cancel dialog, 3
 * from the finish button) shows a toast and closes the screen.
 */
package com.dalririo.zcmj.mine.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.enums.GoodsType;
import com.dalririo.zcmj.enums.OrderType;
import com.dalririo.zcmj.enums.PayType;
import com.dalririo.zcmj.goods.PublicPayActivity;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.http.method.HtmlUrlHelper;
import com.dalririo.zcmj.mine.aftersale.activity.ApplyforActivity;
import com.dalririo.zcmj.model.OrderDetailBean;
import com.dalririo.zcmj.user.WebViewActivity;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.notification.NotificationCenter;
import function.utils.DeviceUtils;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.alertdialog.DialogHelper;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;
import function.widget.decortion.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements ICallback1 {

    @BindView(R.id.orderDetail_recycle)
    RecyclerView orderDetailRecycle;
    /**
     * The adapter is an inner, non-static class, so convert reads this activity's price fields and
     * bottom bar directly.
     */
    private OrderDetailAapter orderDetailAapter = null;
    /**
     * Holds at most one entry, the fetched order; callback clears the list before adding the new
     * one.
     */
    private ArrayList<OrderDetailBean> arrayList = new ArrayList<>();
    private View headView = null;
    private View footView = null;
    private TextView tv_orderDetail_wuLiu;
    private LinearLayout ll_orderDetail_wuLiu;
    private TextView tv_orderDetail_status;
    private TextView tv_orderDetail_address;
    private TextView tv_orderDetail_userName;
    private TextView tv_orderDetail_userPhone;
    private TextView tv_orderDetail_orderNumber;
    private TextView tv_orderDetail_orderTime;
    private TextView tv_orderDetail_payTime;
    private TextView tv_orderDetail_payType;
    private TextView tv_orderDetail_oldPrice;
    private TextView tv_orderDetail_counpNum;
    private TextView tv_orderDetail_payMoney;
    @BindView(R.id.btn_orderDetail_elv)
    Button btnOrderDetailElv;
    @BindView(R.id.btn_orderDetail_finish)
    Button btnOrderDetailFinish;
    @BindView(R.id.btn_orderDetail_checkWuLiu)
    Button btnOrderDetailCheckWuLiu;
    @BindView(R.id.btn_orderDetail_cancle)
    Button btnOrderDetailCancle;
    @BindView(R.id.btn_orderDetail_pay)
    Button btnOrderDetailPay;
    /**
     * oldPrice, counpons and goodsNum are set by initOrder and read again by the adapter's convert
     * when it binds the goods row.
     */
    private double oldPrice;
    private LinearLayout ll_payTtype;
    private LinearLayout ll_payTime;
    private double newPrice;
    private TextView tv_order_counpNum;
    @BindView(R.id.ll_orderDetail_bottom)
    LinearLayout llOrderDetailBottom;
    private double counpons;
    private AppApi appApi = null;
    /**
     * Comes from the "orderId" extra and is 0 when that extra is absent; used for every detail
     * request and for the logistics URL.
     */
    private int orderId;
    private OrderDetailBean orderModle = null;
    /**
     * Comes from the "keyword" extra, default 0, and is compared with OrderType codes to choose
     * the status text, the buttons and the logistics row.
     */
    private int orderStatus;
    private double orderAmount;
    private int goodsNum;
    /**
     * Kept in a field so the dialog's button listeners can dismiss it.
     */
    private AlertDialog alertDialog;

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("订单详情")
                .setBarLineVisible(false)
                .builder();
    }

    @Override
    protected void initView() {
        // Created first because initFoot, called below, already uses appApi to request the order;
        // this activity receives every response.
        appApi = new AppApi(this, this);
        orderStatus = getIntent().getIntExtra("keyword", 0);
        orderId = getIntent().getIntExtra("orderId", 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        orderDetailRecycle.setLayoutManager(layoutManager);
        orderDetailAapter = new OrderDetailAapter(R.layout.item_order_detail, arrayList);
        headView = inflateContentView(R.layout.order_detail_headview);
        footView = inflateContentView(R.layout.order_detail_footview);
        // The header holds the status, logistics row and address, and the footer holds the order
        // number, times, pay type and amounts, around the single goods row.
        orderDetailAapter.addHeaderView(headView);
        orderDetailAapter.addFooterView(footView);
        orderDetailRecycle.setAdapter(orderDetailAapter);
        orderDetailAapter.setEmptyView(inflateContentView(R.layout.empty_layout));
        // Order matters: initBtn changes views found by initHead (status text, logistics row) and
        // by initFoot (pay time and pay type rows), so it would hit null fields if run before
        // them.
        initHead(headView);
        initFoot(footView);
        initBtn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the detail again on every resume, so the page reflects changes made on screens
        // opened from here; the answer arrives in callback.
        appApi.getOrderDetail(orderId);
    }

    @Override
    public void callback(Object result) {
        // The request URL tells detail fetches and status updates apart; responses rejected by
        // ApiHelper.filterError are ignored.
        BaseRestApi api = (BaseRestApi) result;
        if (ApiHelper.filterError(api)) {
            if (api._url.contains(SeverUrl.GOODORDER_ORDERINFO)) {
                orderModle = JSONUtils.getObject(api.responseData, OrderDetailBean.class);
                // Keeps a single row: repeated fetches from initFoot and each onResume replace the
                // order instead of adding rows.
                if (arrayList.size() >= 1) {
                    arrayList.clear();
                }
                arrayList.add(orderModle);
                orderDetailAapter.setNewData(arrayList);
                orderDetailAapter.notifyDataSetChanged();
                initOrder(orderModle);
            } else if (api._url.contains(SeverUrl.UPDATE_ORDER_STATUS)) {
                ToastUtils.show("操作成功");
                finish();
            }
            // Posted after any accepted response, detail fetches included, so listeners of
            // notify_refreshOrderList can reload the order list.
            NotificationCenter.defaultCenter.postNotification("notify_refreshOrderList");
        }
    }

    /**
     * Copies the fetched order into the header and footer text views, showing "暂无" for each empty
     * field, and stores the amounts the adapter needs. Nothing happens when the order is null.
     */
    private void initOrder(OrderDetailBean orderModle) {
        if (orderModle == null) {
            return;
        }
        String addName;
        if (StringUtil.isNotEmpty(orderModle.getUserAddress().getName())) {
            addName = orderModle.getUserAddress().getName();
        } else {
            addName = "暂无";
        }
        tv_orderDetail_userName.setText(addName);

        String addPhone;
        if (StringUtil.isNotEmpty(orderModle.getUserAddress().getPhone())) {
            addPhone = orderModle.getUserAddress().getPhone();
        } else {
            addPhone = "暂无";
        }
        tv_orderDetail_userPhone.setText(addPhone);

        String province;
        if (StringUtil.isNotEmpty(orderModle.getUserAddress().getProvince())) {
            province = orderModle.getUserAddress().getProvince();
        } else {
            province = "暂无";
        }
        String city;
        if (StringUtil.isNotEmpty(orderModle.getUserAddress().getCity())) {
            city = orderModle.getUserAddress().getCity();
        } else {
            city = "暂无";
        }
        String area;
        if (StringUtil.isNotEmpty(orderModle.getUserAddress().getArea())) {
            area = orderModle.getUserAddress().getArea();
        } else {
            area = "暂无";
        }
        String address;
        if (StringUtil.isNotEmpty(orderModle.getUserAddress().getAddress())) {
            address = orderModle.getUserAddress().getAddress();
        } else {
            address = "暂无";
        }
        // The address parts are joined without separators; with every part empty the label shows
        // "暂无" four times.
        tv_orderDetail_address.setText(province + city + area + address);

        String orderNumber;
        if (StringUtil.isNotEmpty(orderModle.getOrderNo())) {
            orderNumber = orderModle.getOrderNo();
        } else {
            orderNumber = "暂无";
        }
        tv_orderDetail_orderNumber.setText(orderNumber);

        String orderTime;
        if (StringUtil.isNotEmpty(orderModle.getCreateTime())) {
            orderTime = orderModle.getCreateTime();
        } else {
            orderTime = "暂无";
        }
        tv_orderDetail_orderTime.setText(orderTime);

        String payTime="";
        if (StringUtil.isNotEmpty(orderModle.getCreateTime())) {
            payTime = orderModle.getCreateTime();
        } else {
            payTime = "暂无";
        }
        tv_orderDetail_payTime.setText(payTime);

        // A missing order type (an order never paid) matches no PayType code, so the pay type
        // text is left unchanged.
        String payType;
        if (StringUtil.isNotEmpty(orderModle.getOrderType())) {
            payType = orderModle.getOrderType();
        } else {
            payType = "";
        }
        if (payType.equals(PayType.FENHONG_PAY.getCode() + "")) {
            tv_orderDetail_payType.setText("补贴红包");
        } else if (payType.equals(PayType.TOUZI_PAY.getCode() + "")) {
            tv_orderDetail_payType.setText("余额");
        } else if (payType.equals(PayType.WECHAT_PAY.getCode() + "")) {
            tv_orderDetail_payType.setText("微信");
        } else if (payType.equals(PayType.ALI_PAY.getCode() + "")) {
            tv_orderDetail_payType.setText("支付宝");
        }

       // Besides filling the footer, these values feed the goods row; for example, goodsNum 2
       // appears there as "x2".
       oldPrice = orderModle.getGoodsAmount();
       goodsNum  = orderModle.getGoodsNum();
        tv_orderDetail_oldPrice.setText("¥" + oldPrice);

        counpons = orderModle.getCoupons();
        tv_orderDetail_counpNum.setText("¥" + counpons);

        orderAmount = orderModle.getOrderAmount();
        // The amount shown is the goods amount minus the coupons, not orderAmount, rounded to
        // cents. For example, 100.0 - 20.0 gives 80.0, which displays as "¥80.0" because a double
        // is joined into the string directly.
        newPrice = StringUtil.getDoubleFor2(oldPrice - counpons);
        tv_orderDetail_payMoney.setText("¥" + newPrice);
    }

    /**
     * Finds the footer's views and then requests the order, which needs appApi to exist already; a
     * null view leaves every footer field null.
     */
    private void initFoot(View view) {
        if (view == null) {
            return;
        }
        tv_orderDetail_orderNumber = view.findViewById(R.id.tv_orderDetail_orderNumber);
        tv_orderDetail_orderTime = view.findViewById(R.id.tv_orderDetail_orderTime);
        tv_orderDetail_payTime = view.findViewById(R.id.tv_orderDetail_payTime);
        tv_orderDetail_payType = view.findViewById(R.id.tv_orderDetail_payType);
        tv_orderDetail_oldPrice = view.findViewById(R.id.tv_orderDetail_oldPrice);
        tv_orderDetail_counpNum = view.findViewById(R.id.tv_orderDetail_counpNum);
        tv_orderDetail_payMoney = view.findViewById(R.id.tv_orderDetail_payMoney);

        ll_payTime = view.findViewById(R.id.ll_payTime);
        ll_payTtype = view.findViewById(R.id.ll_payTtype);
        appApi.getOrderDetail(orderId);
    }

    /**
     * Finds the header's views, then sets the logistics row's visibility and its click handler
     * from orderStatus.
     */
    private void initHead(View view) {
        if (view == null) {
            return;
        }
        tv_orderDetail_wuLiu = view.findViewById(R.id.tv_orderDetail_wuLiu);
        tv_orderDetail_status = view.findViewById(R.id.tv_orderDetail_status);
        tv_orderDetail_address = view.findViewById(R.id.tv_orderDetail_address);
        tv_orderDetail_userName = view.findViewById(R.id.tv_orderDetail_userName);
        tv_orderDetail_userPhone = view.findViewById(R.id.tv_orderDetail_userPhone);

        ll_orderDetail_wuLiu = view.findViewById(R.id.ll_orderDetail_wuLiu);
        tv_order_counpNum = view.findViewById(R.id.tv_order_counpNum);

        // The row is hidden for ORDER_ALL, ORDER_XN, ORDER_DFK, ORDER_DFH and ORDER_GB and shown
        // for any other code, such as ORDER_DSH, ORDER_YWC, ORDER_YPJ or ORDER_SH.
        if (orderStatus == OrderType.ORDER_ALL.getCode() || orderStatus == OrderType.ORDER_XN.getCode() ||
                orderStatus == OrderType.ORDER_DFK.getCode() || orderStatus == OrderType.ORDER_DFH.getCode() ||
                orderStatus == OrderType.ORDER_GB.getCode()) {
            ll_orderDetail_wuLiu.setVisibility(View.GONE);
        } else {
            ll_orderDetail_wuLiu.setVisibility(View.VISIBLE);
        }

        ll_orderDetail_wuLiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the logistics page for this order in a web view, passing the id as a
                // string together with 0.
                WebViewActivity.forward(OrderDetailActivity.this, HtmlUrlHelper.getLogisticsUrl("" + orderId, 0), "物流详情");
            }
        });
    }


    /**
     * Sets the status line and the bottom buttons from the status code read again from the intent.
     * A code matching no branch leaves the texts and buttons as the layouts define them.
     */
    private void initBtn() {
        orderStatus = getIntent().getIntExtra("keyword", 0);
        // Unpaid: the pay time and pay type rows are hidden, and only cancel and pay are offered.
        if (orderStatus == OrderType.ORDER_DFK.getCode()) {//待付款
            ll_orderDetail_wuLiu.setVisibility(View.GONE);
            ll_payTtype.setVisibility(View.GONE);
            ll_payTime.setVisibility(View.GONE);

            tv_orderDetail_status.setText("等待买家付款");
            btnOrderDetailCancle.setVisibility(View.VISIBLE);
            btnOrderDetailPay.setVisibility(View.VISIBLE);

            btnOrderDetailCheckWuLiu.setVisibility(View.GONE);
            btnOrderDetailElv.setVisibility(View.GONE);
            btnOrderDetailFinish.setVisibility(View.GONE);

        } else if (orderStatus == OrderType.ORDER_DFH.getCode()) {
            tv_orderDetail_status.setText("买家已付款");
            ll_orderDetail_wuLiu.setVisibility(View.GONE);
            // For this status the whole bottom bar is hidden instead of single buttons.
            llOrderDetailBottom.setVisibility(View.GONE);
        } else if (orderStatus == OrderType.ORDER_DSH.getCode()) {
            tv_orderDetail_status.setText("卖家已发货");
            btnOrderDetailCancle.setVisibility(View.GONE);
            btnOrderDetailPay.setVisibility(View.GONE);

            // Among the branches, only ORDER_DSH shows the logistics and finish buttons.
            btnOrderDetailCheckWuLiu.setVisibility(View.VISIBLE);
            btnOrderDetailElv.setVisibility(View.GONE);
            btnOrderDetailFinish.setVisibility(View.VISIBLE);
        } else if (orderStatus == OrderType.ORDER_YWC.getCode()) {
            tv_orderDetail_status.setText("交易成功");
            btnOrderDetailCancle.setVisibility(View.GONE);
            btnOrderDetailPay.setVisibility(View.GONE);

            btnOrderDetailCheckWuLiu.setVisibility(View.GONE);
            // After a successful trade only the review button remains.
            btnOrderDetailElv.setVisibility(View.VISIBLE);
            btnOrderDetailFinish.setVisibility(View.GONE);
        } else if (orderStatus == OrderType.ORDER_GB.getCode()) {
            tv_orderDetail_status.setText("交易关闭");
            btnOrderDetailCancle.setVisibility(View.GONE);
            btnOrderDetailPay.setVisibility(View.GONE);

            btnOrderDetailCheckWuLiu.setVisibility(View.GONE);
            btnOrderDetailElv.setVisibility(View.GONE);
            btnOrderDetailFinish.setVisibility(View.GONE);
        } else if (orderStatus == OrderType.ORDER_YPJ.getCode()) {
            tv_orderDetail_status.setText("已评价");
            btnOrderDetailCancle.setVisibility(View.GONE);
            btnOrderDetailPay.setVisibility(View.GONE);

            btnOrderDetailCheckWuLiu.setVisibility(View.GONE);
            btnOrderDetailElv.setVisibility(View.GONE);
            btnOrderDetailFinish.setVisibility(View.GONE);
        } else if (orderStatus == OrderType.ORDER_SH.getCode()) {
            tv_orderDetail_status.setText("售后商品");
            btnOrderDetailCancle.setVisibility(View.GONE);
            btnOrderDetailPay.setVisibility(View.GONE);

            btnOrderDetailCheckWuLiu.setVisibility(View.GONE);
            btnOrderDetailElv.setVisibility(View.GONE);
            btnOrderDetailFinish.setVisibility(View.GONE);
        }else if(orderStatus == OrderType.ORDER_XN.getCode()){
            tv_orderDetail_status.setText("虚拟商品列表");
            btnOrderDetailCancle.setVisibility(View.GONE);
            btnOrderDetailPay.setVisibility(View.GONE);

            btnOrderDetailCheckWuLiu.setVisibility(View.GONE);
            btnOrderDetailElv.setVisibility(View.GONE);
            btnOrderDetailFinish.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler before the bound RecyclerView gets
        // its divider.
        ButterKnife.bind(this);
        orderDetailRecycle.addItemDecoration(new DividerItemDecoration(this.mContext,
                DividerItemDecoration.VERTICAL, R.drawable.shape_divider));
        orderStatus = getIntent().getIntExtra("keyword", 0);
    }

    @OnClick({R.id.btn_orderDetail_cancle, R.id.btn_orderDetail_elv, R.id.btn_orderDetail_pay,
            R.id.btn_orderDetail_finish, R.id.btn_orderDetail_checkWuLiu})
    public void onViewClicked(View view) {
        // Every button but the logistics one works on the fetched order; until it has arrived a
        // tap does nothing.
        if (orderModle == null && view.getId() != R.id.btn_orderDetail_checkWuLiu) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_orderDetail_elv:
                // Passes the whole fetched order to the review screen.
                IntentHelper.startActivity(mContext, EvaluateActivity.class, orderModle);
                break;
            case R.id.btn_orderDetail_cancle:
                // Asks for confirmation first; only the dialog's OK button sends the status
                // change.
                orderCancleDialog(orderId);
                break;
            case R.id.btn_orderDetail_pay:
                // Payment starts from the amount due of the fetched order and passes its id as a
                // string.
                PublicPayActivity.goPay(mContext,orderModle.getOrderAmount(),""+orderModle.getId(),orderModle.getType(),2);
                break;
            case R.id.btn_orderDetail_finish:
                if (appApi != null) {
                    // Sends code 3 for this order; callback shows a toast and closes the screen
                    // once the server accepts it.
                    appApi.upDataOrderStatus(orderModle.getId(), 3);
                }
                break;
            case R.id.btn_orderDetail_checkWuLiu:
                // Logistics open only for ORDER_DSH, ORDER_YWC and ORDER_YPJ; any other status
                // shows a toast. Only orderId and orderStatus are needed here, so this works
                // before the detail arrives.
                if (orderStatus == OrderType.ORDER_DSH.getCode() || orderStatus ==
                        OrderType.ORDER_YWC.getCode() || orderStatus == OrderType.ORDER_YPJ.getCode()) {
                    WebViewActivity.forward(this, HtmlUrlHelper.getLogisticsUrl("" + orderId, 0), "物流详情");
                } else {
                    ToastUtils.show("暂无物流信息");
                }
                break;
        }
    }

    /**
     * Builds a confirm dialog from public_dialog. tv_cancle only dismisses it, while tv_ok sends
     * code 7 for the fetched order's id and then dismisses it, with the result going to callback.
     */
    private void orderCancleDialog(int orderId) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.public_dialog, null);
        alertDialog = DialogHelper.getViewDialog(mContext, view);
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appApi != null) {
                    appApi.upDataOrderStatus(orderModle.getId(), 7);
                }
                alertDialog.cancel();
            }
        });

        alertDialog.show();
        // After show(), the window width is set to 80% of the screen width, truncated to int: a
        // 1080-pixel screen gives 864.
        DialogHelper.setDialogWindowAttr(alertDialog, mContext, (int) (DeviceUtils.getScreenWidth(mContext) * 0.8));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Binds the single goods row. Only the first entry of the order's goods details is shown, and
     * the prices and quantity come from the activity's fields, not from the bound item. An order
     * without goods details leaves the row's views as they are.
     */
    public class OrderDetailAapter extends BaseQuickAdapter<OrderDetailBean, BaseViewHolder> {
        public OrderDetailAapter(int layoutResId, List<OrderDetailBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderDetailBean item) {
            List<OrderDetailBean.GoodsOrderDetailsBean> goodsOrderDetails = item.getGoodsOrderDetails();
            if (goodsOrderDetails != null && goodsOrderDetails.size() != 0) {
                View convertView = helper.getConvertView();
                ImageView shopImage = convertView.findViewById(R.id.img_orderDetail_shopImg);
                String imgUrl = "";
                if (StringUtil.isNotEmpty(goodsOrderDetails.get(0).getImgUrl())) {
                    imgUrl = goodsOrderDetails.get(0).getImgUrl();
                }
                // A comma-separated list of image URLs shows only its first entry, so
                // "a.jpg,b.jpg" loads "a.jpg"; an empty URL is passed on as an empty string.
                if (imgUrl.contains(",")) {
                    ImageLoader.loadRoundImage(shopImage, imgUrl.split(",")[0], 5.0F);
                } else {
                    ImageLoader.loadRoundImage(shopImage, imgUrl, 5.0F);
                }

                TextView tvShopName = convertView.findViewById(R.id.tv_shop_goodsName);
                tvShopName.setText(StringUtil.isNotEmpty(goodsOrderDetails.get(0).getGoodsName()) ? goodsOrderDetails.get(0).getGoodsName() : "");

                TextView tvShopColor = convertView.findViewById(R.id.tv_order_goodsColor);
                tvShopColor.setText(StringUtil.isNotEmpty(goodsOrderDetails.get(0).getGoodsAttrsValue()) ? goodsOrderDetails.get(0).getGoodsAttrsValue() : "");

                TextView tvOldPrice = convertView.findViewById(R.id.tv_order_goodsOldPrice);
                tvOldPrice.setText("原价¥" + oldPrice);

                TextView tvShopNewPrice = convertView.findViewById(R.id.tv_order_shopNewPrice);
                // Uses the same formula as initOrder, goods amount minus coupons rounded by
                // getDoubleFor2, and stores the result in newPrice again; the coupon amount below
                // is shown without the currency sign.
                newPrice = StringUtil.getDoubleFor2(oldPrice - counpons);
                tvShopNewPrice.setText("¥" + newPrice);

                TextView tvCounpNum = convertView.findViewById(R.id.tv_order_counpNum);
                tvCounpNum.setText(""+counpons);

                TextView tvShopNum = convertView.findViewById(R.id.tv_order_shopNum);
                tvShopNum.setText("x"+goodsNum);

                LinearLayout llBottom = convertView.findViewById(R.id.ll_orderDetail_bottom);
                Button btnShouHou = convertView.findViewById(R.id.btn_orderDetail_shouHou);
                Button btnRefund = convertView.findViewById(R.id.btn_orderDetail_tuiKuan);

                // Goods whose type is not GoodsType.普通商品 hide this row's buttons and also the
                // activity's bottom bar, overriding what initBtn chose. For those goods the status
                // decides instead: ORDER_DFH offers only refund, ORDER_DSH only after-sale,
                // ORDER_YWC hides refund, and ORDER_DFK, ORDER_GB, ORDER_YPJ and ORDER_SH hide the
                // row's buttons.
                if (item.getType()!=GoodsType.普通商品.getCode()){
                    llBottom.setVisibility(View.GONE);
                    llOrderDetailBottom.setVisibility(View.GONE);
                }else if (orderStatus == OrderType.ORDER_DFK.getCode()) {//待付款
                    llBottom.setVisibility(View.GONE);
                } else if (orderStatus == OrderType.ORDER_DFH.getCode()) {//待发货
                    btnShouHou.setVisibility(View.GONE);
                    btnRefund.setVisibility(View.VISIBLE);
                } else if (orderStatus == OrderType.ORDER_DSH.getCode()) {//待收货
                    btnShouHou.setVisibility(View.VISIBLE);
                    btnRefund.setVisibility(View.GONE);
                } else if (orderStatus == OrderType.ORDER_YWC.getCode()) {//已完成
                    btnRefund.setVisibility(View.GONE);
                } else if (orderStatus == OrderType.ORDER_GB.getCode()) {//关闭
                    llBottom.setVisibility(View.GONE);
                } else if (orderStatus == OrderType.ORDER_YPJ.getCode()) {//已评价
                    llBottom.setVisibility(View.GONE);
                } else if (orderStatus == OrderType.ORDER_SH.getCode()) {//售后
                    llBottom.setVisibility(View.GONE);
                }

                // Both buttons open ApplyforActivity with this order item and then close the
                // detail screen.
                btnShouHou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentHelper.startActivity(mContext, ApplyforActivity.class, item);
                        finish();
                    }
                });
                btnRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentHelper.startActivity(mContext, ApplyforActivity.class, item);
                        finish();
                    }
                });
            }
        }
    }


}
