/*
 * Draws each cart line: the selection mark, quantity and child click ids are set for every line
 * first, then, if the line still has its goods, the image, name, spec and price. Clicks on the
 * mark and the two side buttons are only registered here; reacting to them is left to the
 * adapter's child click listener, so convert only reads the item.
 */
package com.dalririo.zcmj.shopcar.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.shopcar.modle.ShopCarHeadBean;

import function.utils.StringUtil;
import function.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * 购物车商品列表：选中标记、图片、名称、规格、价格和数量；选中、减号、加号交给页面处理
 */
public class ShopCarHeadAdapter extends BaseQuickAdapter<ShopCarHeadBean.ItemsBean, BaseViewHolder> {
    private Activity activity;

    public ShopCarHeadAdapter(int layoutResId, List<ShopCarHeadBean.ItemsBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarHeadBean.ItemsBean item) {
        ImageView imgSelect = helper.getView(R.id.img_shopcarSelect);
        imgSelect.setImageResource(item.getSelect() ? R.mipmap.ic_car_select : R.mipmap.ic_car_unselect);
        helper.setText(R.id.tv_shopcarNum, "" + item.getAmount());
        // Registered before the early return, so a line with no goods can still be tapped.
        helper.addOnClickListener(R.id.img_shopcarSelect, R.id.tv_left, R.id.tv_right);

        ShopCarHeadBean.SkuBean sku = item.getSku();
        // A line with no sku or no goods shows only 商品已失效 and stops here.
        if (sku == null || sku.getGoods() == null) {
            helper.setText(R.id.tv_shopcarGoodsName, "商品已失效");
            return;
        }
        String mainImg = sku.getGoods().getMainImg();
        // The image is loaded only when mainImg has text, and only its first comma-separated
        // address.
        if (StringUtil.isNotEmpty(mainImg)) {
            ImageLoader.loadRoundImage(activity, helper.getView(R.id.img_shopcarGoods), mainImg.split(",")[0], 5);
        }
        helper.setText(R.id.tv_shopcarGoodsName, StringUtil.isNotEmpty(sku.getGoods().getGoodsName()) ? sku.getGoods().getGoodsName() : "暂无");
        StringBuilder spec = new StringBuilder();
        if (sku.getGoodsAttrsDto() != null) {
            for (ShopCarHeadBean.GoodsAttrsDtoBean attr : sku.getGoodsAttrsDto()) {
                // Each attribute adds name：value and a space, and trim drops the last space,
                // giving e.g. 颜色：红 尺码：L.
                spec.append(attr.getName()).append("：").append(attr.getAttrValue()).append(" ");
            }
        }
        helper.setText(R.id.tv_shopcarSpec, spec.toString().trim());
        // Price and coupon are joined as ￥price+coupon券.
        helper.setText(R.id.tv_shopcarPrice, "￥" + StringUtil.getDoubleFor2(sku.getGoods().getPrice())
                + "+" + StringUtil.getDoubleFor2(sku.getGoods().getCoupons()) + "券");
    }
}
