/*
 * Shows recommended goods under the cart: each item gets the first of its comma-separated main
 * images with rounded corners, its name or 暂无, and original price, price and coupon formatted by
 * getDoubleFor2.
 */
package com.dalririo.zcmj.shopcar.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlGoodsCommonModel;

import function.utils.StringUtil;
import function.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * 购物车下方的推荐商品
 */
public class ShopCarAdapter extends BaseQuickAdapter<QcdlGoodsCommonModel, BaseViewHolder> {

    public ShopCarAdapter(int layoutResId, List<QcdlGoodsCommonModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QcdlGoodsCommonModel item) {
        // With several images, as in a.jpg,b.jpg, only a.jpg is loaded.
        String mainImg = StringUtil.isNotEmpty(item.getMainImg()) ? item.getMainImg().split(",")[0] : "";
        ImageLoader.loadRoundImage(helper.getView(R.id.iv_good_image), mainImg, 5);
        helper.setText(R.id.txt_goods_name, StringUtil.isNotEmpty(item.getGoodsName()) ? item.getGoodsName() : "暂无");
        helper.setText(R.id.txt_price, "原价：￥" + StringUtil.getDoubleFor2(toDouble(item.getPreprice())));
        helper.setText(R.id.tv_newPrice, "￥" + StringUtil.getDoubleFor2(toDouble(item.getPrice())));
        helper.setText(R.id.tv_counpon, "" + StringUtil.getDoubleFor2(toDouble(item.getCoupons())));
    }

    /**
     * Null or empty price text counts as 0 rather than being parsed.
     */
    private static double toDouble(String value) {
        return StringUtil.isNotEmpty(value) ? Double.parseDouble(value) : 0;
    }
}
