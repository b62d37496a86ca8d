/*
 * Shows one after-sale request and lets the user cancel it, delete it or open
 * FillOutInvoiceActivity with it. A caller starts it through showAfterSaleDetailActivity with the
 * request id and a status code. initView reads the id and builds AppApi with this activity as the
 * reply handler, and initData then asks for the detail. Every reply lands in callback, which
 * routes by URL: the detail is parsed into afterSaleBean and drawn by initGoods, and cancel or
 * delete replies close the screen. The cancel and delete buttons first open a confirm dialog,
 * whose OK button sends the request.
 */
package com.dalririo.zcmj.mine.aftersale.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.largeimages.LargeImageActivity;
import com.dalririo.zcmj.mine.aftersale.FillOutInvoiceActivity;
import com.dalririo.zcmj.mine.viewholder.model.AfterSaleBean;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.DeviceUtils;
import function.utils.DimensUtils;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.alertdialog.DialogHelper;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;
import function.widget.adapter.BaseRecyclerViewAdapter;
import function.widget.adapter.viewholder.BaseViewHolder;
import function.widget.decortion.GridSpaceItemDecoration;
import function.widget.stepview.StepView;

import java.util.ArrayList;

/**
 * Implements ICallback1 so that AppApi can hand each network reply to callback.
 */
public class AfterSaleTHTKDetailActivity extends BaseActivity implements ICallback1 {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.stepView)
    StepView stepView;
    @BindView(R.id.ll_wuLiu)
    LinearLayout llWuLiu;
    @BindView(R.id.tv_wuLiu)
    TextView tvWuLiu;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_juJueReason)
    TextView tvJuJueReason;
    @BindView(R.id.ll_juJue)
    LinearLayout llJuJue;
    @BindView(R.id.img_order_shopImg)
    ImageView imgOrderShopImg;
    @BindView(R.id.tv_shop_goodsName)
    TextView tvShopGoodsName;
    @BindView(R.id.tv_order_goodsColor)
    TextView tvOrderGoodsColor;
    @BindView(R.id.tv_order_goodsOldPrice)
    TextView tvOrderGoodsOldPrice;
    @BindView(R.id.tv_order_goodsNewPrice)
    TextView tvOrderGoodsNewPrice;
    @BindView(R.id.tv_counpNum)
    TextView tvCounpNum;
    @BindView(R.id.tv_order_goodsNum)
    TextView tvOrderGoodsNum;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userPhone)
    TextView tvUserPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_orderUserName)
    TextView tvOrderUserName;
    @BindView(R.id.tv_orderUserPhone)
    TextView tvOrderUserPhone;
    @BindView(R.id.tv_serverNumber)
    TextView tvServerNumber;
    @BindView(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tv_applyTime)
    TextView tvApplyTime;
    @BindView(R.id.tv_serverType)
    TextView tvServerType;
    @BindView(R.id.tv_tuiKuanMoney)
    TextView tvTuiKuanMoney;
    @BindView(R.id.tv_counpPrice)
    TextView tvCounpPrice;
    @BindView(R.id.tv_refundDesc)
    TextView tvRefundDesc;
    @BindView(R.id.tv_applyReson)
    TextView tvApplyReson;
    @BindView(R.id.img_recycleView)
    RecyclerView imgRecycleView;
    /**
     * Request id from the intent extra, or 0 when the extra is missing. It is sent unchanged to
     * the detail, cancel and delete calls.
     */
    private int afterSaleId;
    /**
     * Used only to choose the title: 0 picks the refund-detail title, and any other value picks
     * the return-and-refund title.
     */
    private int applyStatus;
    /**
     * Step labels for the progress bar: four steps for the return-and-refund flow, three for
     * refund only, and two-step lists for the refused and closed endings. initGoods picks one list
     * per status and sets the step count from its length.
     */
    private String[] applyArray = {"提交申请", "卖家审核", "退货", "退款"};
    private String[] tuiKuanArray = {"提交申请", "卖家审核", "退款"};
    private String[] tuiKuanArrayRefuse = {"提交申请", "卖家拒绝"};
    private String[] tuiKuanArrayClose = {"提交申请", "服务关闭"};
    @BindView(R.id.ll_serviceCancle)
    LinearLayout llServiceCancle;
    @BindView(R.id.btn_orderCancle)
    Button btnOrderCancle;
    @BindView(R.id.btn_orderDelete)
    Button btnOrderDelete;
    @BindView(R.id.btn_input)
    Button btnInput;
    @BindView(R.id.ll_btnBottom)
    LinearLayout llBtnBottom;

    /**
     * The extra keys set here must match the ones read back in setTitleBar and initView.
     */
    public static void showAfterSaleDetailActivity(Context context, int afterSaleId, int applyStatus) {
        Intent intent = new Intent(context, AfterSaleTHTKDetailActivity.class);
        intent.putExtra("afterSaleId", afterSaleId);
        intent.putExtra("applyStatus", applyStatus);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aftersale_thtkdetail;
    }

    @Override
    protected void setTitleBar() {
        // A missing extra gives 0, which selects the refund-detail title.
        applyStatus = getIntent().getIntExtra("applyStatus", 0);
        if (applyStatus == 0) {
            NavigationBar.getInstance(this).setTitle("退款详情").builder();
        } else {
            NavigationBar.getInstance(this).setTitle("退货退款详情").builder();
        }
    }

    @Override
    protected void initData() {
        // Needs appApi and afterSaleId from initView; if initView has not run first, appApi is
        // still null. The reply comes back through callback.
        appApi.getAfterSaleDetail(afterSaleId);
    }

    @Override
    protected void initView() {
        afterSaleId = getIntent().getIntExtra("afterSaleId", 0);
        // This activity is passed as the ICallback1, so replies arrive in callback.
        appApi = new AppApi(this, this);
    }

    /**
     * Holds the dialog last built by orderCancleDialog so that its button listeners can close it.
     * Each new dialog replaces it.
     */
    private AlertDialog alertDialog;
    private AppApi appApi = null;

    @Override
    public void callback(Object result) {
        // Every reply is cast to BaseRestApi. Replies that filterError rejects get no handling in
        // this method.
        BaseRestApi baseRestApi = (BaseRestApi) result;
        if (ApiHelper.filterError(baseRestApi)) {
            // The URL checks run in this order, so the first endpoint constant found in the URL
            // decides the branch.
            if (baseRestApi._url.contains(SeverUrl.AFTERSALE_INFO)) {
                // Kept in a field because the input button later passes it on.
                afterSaleBean = JSONUtils.getObject(baseRestApi.responseData, AfterSaleBean.class);
                initGoods(afterSaleBean);
            } else if (baseRestApi._url.contains(SeverUrl.AFTERSALE_CANCEL)) {
                ToastUtils.show("取消成功");
                // Cancel and delete both end by closing the screen after a short toast.
                finish();
            } else if (baseRestApi._url.contains(SeverUrl.AFTERSALE_DELETE)) {
                ToastUtils.show("删除成功");
                finish();
            }
        }
    }

    /**
     * Null until the detail reply arrives. The input button passes whatever it holds when pressed.
     */
    private AfterSaleBean afterSaleBean = null;

    private void initGoods(AfterSaleBean orderInfo) {
        if (orderInfo == null) {
            return;
        }

        // In the first branch, status codes 1 to 7 each get their own layout. The second branch
        // handles only 1, 4 and 6; any other status leaves the status text, steps and panels as
        // the layout defines them.
        int refundType = orderInfo.getRefundType();
        int refundStatus = orderInfo.getRefundStatus();
        // A closed service (5) shows the same for both kinds of request.
        if (refundType == 1 || refundStatus == 5) {
            // Example: status 2 on a return request shows the four-step bar at step 3 with the
            // seller address visible and the logistics panel hidden.
            if (refundStatus == 5) {
                tvStatus.setText("服务关闭");
                stepView.setBottomText(tuiKuanArrayClose);
                // Step 2 on a two-label bar marks the last label, the close. This case does not
                // set llServiceCancle.
                stepView.setCurrentStep(2);
                stepView.setStepCount(tuiKuanArrayClose.length);
                llAddress.setVisibility(View.GONE);
                llWuLiu.setVisibility(View.GONE);
                llJuJue.setVisibility(View.GONE);
                btnOrderCancle.setVisibility(View.GONE);
                btnInput.setVisibility(View.GONE);
                btnOrderDelete.setVisibility(View.VISIBLE);
            } else if (refundStatus == 1) {
                tvStatus.setText("卖家审核中");
                stepView.setBottomText(applyArray);
                stepView.setCurrentStep(2);
                stepView.setStepCount(applyArray.length);
                llAddress.setVisibility(View.GONE);
                llWuLiu.setVisibility(View.GONE);
                llJuJue.setVisibility(View.GONE);
                btnOrderCancle.setVisibility(View.VISIBLE);
                btnInput.setVisibility(View.GONE);
                btnOrderDelete.setVisibility(View.GONE);
                llServiceCancle.setVisibility(View.GONE);
            } else if (refundStatus == 2) {
                tvStatus.setText("退货中");
                stepView.setBottomText(applyArray);
                stepView.setCurrentStep(3);
                stepView.setStepCount(applyArray.length);
                llAddress.setVisibility(View.VISIBLE);
                llWuLiu.setVisibility(View.GONE);
                llJuJue.setVisibility(View.GONE);
                btnOrderCancle.setVisibility(View.GONE);
                btnInput.setVisibility(View.GONE);
                btnOrderDelete.setVisibility(View.GONE);
                llServiceCancle.setVisibility(View.GONE);
            } else if (refundStatus == 3) {
                tvStatus.setText("待卖家收货");
                stepView.setBottomText(applyArray);
                stepView.setCurrentStep(4);
                stepView.setStepCount(applyArray.length);
                llAddress.setVisibility(View.VISIBLE);
                llWuLiu.setVisibility(View.VISIBLE);
                llJuJue.setVisibility(View.GONE);
                // From status 3 on, the whole bottom bar is hidden rather than each button on its
                // own.
                llBtnBottom.setVisibility(View.GONE);
                llServiceCancle.setVisibility(View.GONE);
            } else if (refundStatus == 4) {
                tvStatus.setText("服务成功");
                stepView.setBottomText(applyArray);
                stepView.setCurrentStep(4);
                stepView.setStepCount(applyArray.length);
                llAddress.setVisibility(View.VISIBLE);
                llWuLiu.setVisibility(View.VISIBLE);
                llJuJue.setVisibility(View.GONE);
                llBtnBottom.setVisibility(View.GONE);
                llServiceCancle.setVisibility(View.GONE);
            } else if (refundStatus == 6) {
                tvStatus.setText("卖家拒绝");
                stepView.setBottomText(tuiKuanArrayRefuse);
                stepView.setCurrentStep(2);
                stepView.setStepCount(tuiKuanArrayRefuse.length);
                llJuJue.setVisibility(View.VISIBLE);
                llWuLiu.setVisibility(View.GONE);
                llAddress.setVisibility(View.GONE);
                llBtnBottom.setVisibility(View.GONE);
                llServiceCancle.setVisibility(View.GONE);
            } else if (refundStatus == 7) {
                tvStatus.setText("待买家发货");
                stepView.setBottomText(applyArray);
                stepView.setCurrentStep(3);
                stepView.setStepCount(applyArray.length);
                llJuJue.setVisibility(View.GONE);
                llWuLiu.setVisibility(View.GONE);
                llAddress.setVisibility(View.GONE);
                // Shows the bottom bar but sets none of its buttons, so each keeps whatever
                // visibility it already had.
                llBtnBottom.setVisibility(View.VISIBLE);
                llServiceCancle.setVisibility(View.GONE);
            }
        } else {
            // Reached when refundType is not 1 and the status is not 5, so any type other than 1
            // uses the three-step refund bar.
            if (refundStatus == 1) {
                tvStatus.setText("卖家审核中");
                stepView.setBottomText(tuiKuanArray);
                stepView.setCurrentStep(2);
                stepView.setStepCount(tuiKuanArray.length);
                llAddress.setVisibility(View.GONE);
                llWuLiu.setVisibility(View.GONE);
                llJuJue.setVisibility(View.GONE);
                btnOrderCancle.setVisibility(View.VISIBLE);
                btnInput.setVisibility(View.GONE);
                btnOrderDelete.setVisibility(View.GONE);
                llServiceCancle.setVisibility(View.GONE);
            } else if (refundStatus == 4) {
                tvStatus.setText("服务成功");
                stepView.setBottomText(tuiKuanArray);
                stepView.setCurrentStep(3);
                stepView.setStepCount(tuiKuanArray.length);
                llAddress.setVisibility(View.GONE);
                llWuLiu.setVisibility(View.GONE);
                llJuJue.setVisibility(View.GONE);
                btnOrderCancle.setVisibility(View.GONE);
                btnInput.setVisibility(View.GONE);
                btnOrderDelete.setVisibility(View.GONE);
                llServiceCancle.setVisibility(View.GONE);
            } else if (refundStatus == 6) {
                tvStatus.setText("卖家拒绝");
                stepView.setBottomText(tuiKuanArrayRefuse);
                stepView.setCurrentStep(2);
                stepView.setStepCount(tuiKuanArrayRefuse.length);
                llJuJue.setVisibility(View.VISIBLE);
                llWuLiu.setVisibility(View.GONE);
                llAddress.setVisibility(View.GONE);
                llBtnBottom.setVisibility(View.GONE);
                llServiceCancle.setVisibility(View.GONE);
            }
        }

        // From here on, each text field falls back to a placeholder ("暂无" or a zero amount) when
        // its value is empty.
        String refuseReason = StringUtil.isNotEmpty(orderInfo.getMchRefuseReason()) ? orderInfo.getMchRefuseReason() : "暂无";
        tvJuJueReason.setText(refuseReason);

        // Only the first of several comma-separated URLs is shown; for example, "a.jpg,b.jpg"
        // loads a.jpg. An empty value loads an empty URL.
        String imgUrl = StringUtil.isNotEmpty(orderInfo.getGoodsImg()) ? orderInfo.getGoodsImg() : "";
        if (imgUrl.contains(",")) {
            String[] imgs = imgUrl.split(",");
            ImageLoader.loadRoundImage(imgOrderShopImg, imgs[0], 5.0f);
        } else {
            ImageLoader.loadRoundImage(imgOrderShopImg, imgUrl, 5.0f);
        }

        String goodName = StringUtil.isNotEmpty(orderInfo.getGoodsName()) ? orderInfo.getGoodsName() : "暂无";
        tvShopGoodsName.setText(goodName);

        String attrs = StringUtil.isNotEmpty(orderInfo.getAttrs()) ? orderInfo.getAttrs() : "暂无";
        tvOrderGoodsColor.setText(attrs);

        // The getter's value is joined with "" before the emptiness check, so the check looks at
        // its text form.
        String oldPrice = StringUtil.isNotEmpty(orderInfo.getPreprice() + "") ? orderInfo.getPreprice() + "" : "0.0";
        tvOrderGoodsOldPrice.setText("原价：¥" + oldPrice);

        String price = StringUtil.isNotEmpty(orderInfo.getPrice() + "") ? orderInfo.getPrice() + "" : "0.0";
        tvOrderGoodsNewPrice.setText("¥" + price);

        // The coupon amount appears twice: here beside the goods, and again in tvCounpPrice below.
        String counpAmount = StringUtil.isNotEmpty(orderInfo.getCouponsAmount() + "") ? orderInfo.getCouponsAmount() + "" : "0.0";
        tvCounpNum.setText(counpAmount + "");

        String goodNum = StringUtil.isNotEmpty(orderInfo.getGoodsNum() + "") ? orderInfo.getGoodsNum() + "" : "0";
        tvOrderGoodsNum.setText("x" + goodNum);

        String sellerReceiver = StringUtil.isNotEmpty(orderInfo.getSellerReceiver()) ? orderInfo.getSellerReceiver() + "" : "暂无";
        tvUserName.setText(sellerReceiver);

        String sellerPhone = StringUtil.isNotEmpty(orderInfo.getSellerPhone()) ? orderInfo.getSellerPhone() + "" : "暂无";
        tvUserPhone.setText(sellerPhone);

        String address = StringUtil.isNotEmpty(orderInfo.getSellerAddress()) ? orderInfo.getSellerAddress() + "" : "暂无";
        tvAddress.setText(address);

        String linkMan = StringUtil.isNotEmpty(orderInfo.getLinkMan()) ? orderInfo.getLinkMan() + "" : "暂无";
        tvOrderUserName.setText(linkMan);

        String linkPhone = StringUtil.isNotEmpty(orderInfo.getLinkPhone()) ? orderInfo.getLinkPhone() + "" : "暂无";
        tvOrderUserPhone.setText(linkPhone);

        String serviceNumber = StringUtil.isNotEmpty(orderInfo.getServiceNumber()) ? orderInfo.getServiceNumber() + "" : "暂无";
        tvServerNumber.setText(serviceNumber);

        String orderNo = StringUtil.isNotEmpty(orderInfo.getOrderNo()) ? orderInfo.getOrderNo() + "" : "暂无";
        tvOrderNumber.setText(orderNo);

        String createTime = StringUtil.isNotEmpty(orderInfo.getCreateTime()) ? orderInfo.getCreateTime() + "" : "暂无";
        tvApplyTime.setText(createTime);

        // Only 0 gets the refund-only label. Any other type, including codes other than 1, is
        // labelled return and refund.
        if (refundType == 0) {
            tvServerType.setText("仅退款");
        } else {
            tvServerType.setText("退货退款");
        }

        String refundAmount = StringUtil.isNotEmpty(orderInfo.getRefundAmount() + "") ? orderInfo.getRefundAmount() + "" : "0.0";
        tvTuiKuanMoney.setText("¥" + refundAmount);

        String couponAmount = StringUtil.isNotEmpty(orderInfo.getCouponsAmount() + "") ? orderInfo.getCouponsAmount() + "" : "0.0";
        tvCounpPrice.setText("¥" + couponAmount);

        // The refund reason goes into tvRefundDesc and the refund description into tvApplyReson.
        String refundReason = StringUtil.isNotEmpty(orderInfo.getRefundReason() + "") ? orderInfo.getRefundReason() + "" : "暂无";
        tvRefundDesc.setText(refundReason);

        String refundDesc = StringUtil.isNotEmpty(orderInfo.getRefundDesc() + "") ? orderInfo.getRefundDesc() + "" : "暂无";
        tvApplyReson.setText(refundDesc);

        // Example: "x.png,y.png" becomes [x.png, y.png], and "x.png" becomes [x.png]. An empty
        // value gives an empty list, which initImgRecycle ignores.
        ArrayList<String> stringArrayList = new ArrayList<>();
        String imgsUrl = StringUtil.isNotEmpty(orderInfo.getImgsUrl()) ? orderInfo.getImgsUrl() : "";
        if (imgsUrl.contains(",")) {
            String[] imgsArray = imgsUrl.split(",");
            for (int i = 0; i < imgsArray.length; i++) {
                stringArrayList.add(imgsArray[i]);
            }
        } else if (StringUtil.isNotEmpty(imgsUrl)) {
            stringArrayList.add(imgsUrl);
        }
        initImgRecycle(stringArrayList);
    }

    /**
     * Lays out the request photos in a three-column grid. With no photos it returns before
     * touching the RecyclerView, so no adapter is set.
     */
    private void initImgRecycle(final ArrayList<String> imgsList) {
        if (imgsList == null || imgsList.size() == 0) {
            return;
        }
        imgRecycleView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // A new adapter is set on every call, replacing any previous one.
        imgRecycleView.setAdapter(new BaseRecyclerViewAdapter(this, imgsList) {
            @Override
            public void setUpData(RecyclerView.ViewHolder holder, final int position, int viewType, Object item) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                String url = (String) item;
                ImageView imageView = viewHolder.findViewById(R.id.iv_image);
                // The corner radius is px2dp of 10, computed from the item view's context.
                ImageLoader.loadRoundImage(imageView, url, DeviceUtils.px2dp(viewHolder.getConvertView().getContext(), 10));
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the large-image viewer the whole photo list plus the tapped index.
                        Intent intent = new Intent(mContext, LargeImageActivity.class);
                        intent.putExtra("list", imgsList);
                        intent.putExtra("possion", position);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(AfterSaleTHTKDetailActivity.this).inflate(R.layout.item_comment_image, null, false);
                return new BaseViewHolder(view);
            }
        });

        int spacingInPixels = DimensUtils.dip2px(this, 5.0f);
        // Every detail reply calls this method again; adding the spacing only while none is
        // present keeps the gaps from stacking.
        if (imgRecycleView.getItemDecorationCount() != 0) {
            return;
        }
        imgRecycleView.addItemDecoration(new GridSpaceItemDecoration(3, spacingInPixels, false));
    }

    @OnClick({R.id.btn_orderCancle, R.id.btn_orderDelete, R.id.btn_input})
    public void onViewClicked(View view) {
        // Cancel and delete ask for confirmation first. The input button passes afterSaleBean to
        // FillOutInvoiceActivity and closes this screen, so it passes null if pressed before the
        // detail arrives.
        switch (view.getId()) {
            case R.id.btn_orderCancle:
                orderCancleDialog(0);
                break;
            case R.id.btn_orderDelete:
                orderCancleDialog(1);
                break;
            case R.id.btn_input:
                IntentHelper.startActivity(mContext, FillOutInvoiceActivity.class, afterSaleBean);
                finish();
                break;
        }
    }

    /**
     * type 0 confirms a cancel and any other value confirms a delete. The same value picks both
     * the dialog title and the request sent on OK.
     */
    private void orderCancleDialog(int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.public_dialog, null);
        alertDialog = DialogHelper.getViewDialog(mContext, view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (type == 0) {
            tvTitle.setText("确定取消？");
        } else {
            tvTitle.setText("确定删除？");
        }
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request goes out. The reply arrives later in
                // callback, which shows a toast and finishes.
                alertDialog.cancel();
                if (type == 0) {
                    appApi.applyCancle(afterSaleId);
                } else {
                    appApi.deleteAapply(afterSaleId);
                }
            }
        });
        alertDialog.show();
        // The dialog width is 80% of the screen width; for example, a 1080 px screen gives
        // (int)(1080 × 0.8) = 864 px.
        DialogHelper.setDialogWindowAttr(alertDialog, mContext, (int) (DeviceUtils.getScreenWidth(mContext) * 0.8));
    }
}
