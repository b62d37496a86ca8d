/*
 * Shows the first item of an order received in the intent extra "data", with its image, name,
 * attributes, quantity, original price, coupon and the amount paid. Tapping one of two option rows
 * opens ApplyforDetailActivity with the same order and a type flag, then closes this screen. The
 * order object read in initView is kept in a field so the click handler can pass it on later.
 */
package com.dalririo.zcmj.mine.aftersale.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.model.OrderDetailBean;
import com.dalririo.zcmj.widget.ShoppingCarSelectView;

import function.base.BaseActivity;
import function.utils.StringUtil;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;

import java.util.List;

/**
 * 申请界面
 */
public class ApplyforActivity extends BaseActivity implements ShoppingCarSelectView.SetSelectShopListener {

    /**
     * 商品图片
     */
    @BindView(R.id.img_applyfor_goodsImg)
    ImageView imgApplyforGoodsImg;
    /**
     * 商品名称
     */
    @BindView(R.id.tv_applyfor_goodsName)
    TextView tvApplyforGoodsName;
    /**
     * 商品原价
     */
    @BindView(R.id.tv_applyfor_goodsOldPrice)
    TextView tvApplyforGoodsOldPrice;
    /**
     * 商品属性
     */
    @BindView(R.id.tv_applyfor_goodsColor)
    TextView tvApplyforGoodsColor;
    /**
     * 商品售价
     */
    @BindView(R.id.tv_applyfor_goodsNewPrice)
    TextView tvApplyforGoodsNewPrice;
    /**
     * 优惠券金额
     */
    @BindView(R.id.tv_applyfor_counpNum)
    TextView tvApplyforCounpNum;
    /**
     * 商品数量
     */
    @BindView(R.id.tv_applyfor_goodsNum)
    TextView tvApplyforGoodsNum;
    /**
     * 购买数量
     */
    @BindView(R.id.tv_order_goodsNumText)
    TextView tvOrderGoodsNumText;
    /**
     * 选择商品数量
     */
    @BindView(R.id.shoppingCarSelectView)
    ShoppingCarSelectView shoppingCarSelectView;
    /**
     * 退货退款
     */
    @BindView(R.id.ll_tuiHTK)
    LinearLayout llTuiHTK;
    /**
     * 仅退款
     */
    @BindView(R.id.ll_jinTK)
    LinearLayout llJinTK;

    /**
     * 获取数据
     */
    private OrderDetailBean orderDetailBean = null;

    @Override
    protected void setTitleBar() {
        // Sets the title bar text to the after-sale application title.
        NavigationBar.getInstance(this).setTitle("申请售后").builder();
    }

    @Override
    protected void initView() {
        //得到数据加载数据进行展示
        orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("data");
        // If there is no order extra, the method returns at once and the views keep whatever the
        // layout shows.
        if (orderDetailBean == null) {
            return;
        }
        final List<OrderDetailBean.GoodsOrderDetailsBean> goodsOrderDetails = orderDetailBean.getGoodsOrderDetails();
        // Only the first order detail item is displayed, even if the order holds several items.
        if (goodsOrderDetails == null || goodsOrderDetails.size() == 0) {
            return;
        }
        // The URL starts as an empty string, so the contains check below never runs on null when
        // the item has no image URL.
        String imgUrl = "";
        if (StringUtil.isNotEmpty(goodsOrderDetails.get(0).getImgUrl())) {
            imgUrl = goodsOrderDetails.get(0).getImgUrl();
        }
        // The image URL field can hold several URLs separated by commas, and only the first is
        // loaded; for example "a.jpg,b.jpg" loads "a.jpg". The 5.0F value is the corner rounding
        // passed to the loader.
        if (imgUrl.contains(",")) {
            ImageLoader.loadRoundImage(imgApplyforGoodsImg, imgUrl.split(",")[0], 5.0F);
        } else {
            ImageLoader.loadRoundImage(imgApplyforGoodsImg, imgUrl, 5.0F);
        }
        String shopGoodsName = "";
        if (StringUtil.isNotEmpty(goodsOrderDetails.get(0).getGoodsName())) {
            shopGoodsName = goodsOrderDetails.get(0).getGoodsName();
        }
        tvApplyforGoodsName.setText(shopGoodsName);

        String goodsAttrsValue = "";
        if (StringUtil.isNotEmpty(goodsOrderDetails.get(0).getGoodsAttrsValue())) {
            goodsAttrsValue = goodsOrderDetails.get(0).getGoodsAttrsValue();
        }//商品属性
        tvApplyforGoodsColor.setText(goodsAttrsValue);
        //x数量
        tvApplyforGoodsNum.setText("x" + orderDetailBean.getGoodsNum());
        //商品原价格
        double goodsAmount = orderDetailBean.getGoodsAmount();
        // The price is joined as a raw double, so 99.0 shows as "原价¥99.0", not with two decimals.
        tvApplyforGoodsOldPrice.setText("原价¥" + goodsAmount);
        //优惠券
        double counpPrice = orderDetailBean.getCoupons();
        // The coupon value is shown unformatted. The paid price set next is the goods amount minus
        // the coupon, passed through getDoubleFor2; for example 99.9 and 10.0 give 89.9 before
        // formatting.
        tvApplyforCounpNum.setText(counpPrice + "");
        //实际支付费用
        tvApplyforGoodsNewPrice.setText("¥" + StringUtil.getDoubleFor2(goodsAmount - counpPrice));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound to the fields after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_tuiHTK, R.id.ll_jinTK})
    public void onViewClicked(View view) {
        // The switch uses the clicked row's id, since both rows share this handler.
        switch (view.getId()) {
            case R.id.ll_tuiHTK:
                //退货退款
                ApplyforDetailActivity.showApplyDetailActivity(this, orderDetailBean, 1);
                finish();
                break;
            case R.id.ll_jinTK:
                //仅退款
                ApplyforDetailActivity.showApplyDetailActivity(this, orderDetailBean, 0);
                finish();

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that holds all the ids bound above.
        return R.layout.activity_applyfor;
    }

    @Override
    public void addCar(int viewId, int number) {

    }

    @Override
    public void deleteCar(int viewId, int number) {

    }
}
