/*
 * Binds one goods record to a list row: it loads the first image from the model's image string
 * with rounded corners, then fills in the name, the original price, the current price and the
 * coupon amount. Each field has a fallback when the model's value is empty. A tap on the row opens
 * the goods detail screen. The views are looked up once in the constructor and reused on every
 * updateGoodInfo call as the holder is recycled.
 */
package com.dalririo.zcmj.shopcar.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlGoodsCommonModel;
import com.dalririo.zcmj.goods.GoodsDetailActivity;

import function.utils.StringUtil;
import function.utils.imageloader.ImageLoader;
import function.widget.SquareFrameLayout;
import function.widget.adapter.viewholder.BaseViewHolder;

public class GoodsViewHolder extends BaseViewHolder {

    private SquareFrameLayout mLayoutImage;
    private ImageView mIvGoodImage;
    private TextView mTxtGoodsName;
    private TextView mTxtPrice;//原价
    private TextView mTvNewPrice;//新价
    private TextView mTvCounpon;

    public GoodsViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView) {
        mLayoutImage = itemView.findViewById(R.id.layout_image);
        mIvGoodImage = itemView.findViewById(R.id.iv_good_image);
        mTxtGoodsName = itemView.findViewById(R.id.txt_goods_name);
        mTxtPrice = itemView.findViewById(R.id.txt_price);
        mTvNewPrice = itemView.findViewById(R.id.tv_newPrice);
        mTvCounpon = itemView.findViewById(R.id.tv_counpon);
    }

    public void updateGoodInfo(QcdlGoodsCommonModel model) {
        // Starting from an empty string keeps the contains check below from failing when mainImg
        // is empty.
        String mainImage="";
        if (StringUtil.isNotEmpty(model.getMainImg())){
            mainImage=model.getMainImg();
        }
        // mainImg may hold several URLs joined by commas, and only the first is loaded:
        // "a.jpg,b.jpg" loads "a.jpg". An empty mainImg is passed to the loader as "".
        if (mainImage.contains(",")){
            String[] split=mainImage.split(",");
            ImageLoader.loadRoundImage(mIvGoodImage.getContext(),mIvGoodImage,split[0],5.0F);
        }else {
            ImageLoader.loadRoundImage(mIvGoodImage.getContext(),mIvGoodImage,mainImage,5.0F);

        }
        // "暂无" ("none yet") is shown when the model has no name.
        String goodsName="暂无";
        if (StringUtil.isNotEmpty(model.getGoodsName())){
            goodsName=model.getGoodsName();
        }
        mTxtGoodsName.setText(goodsName);

        // Each price field falls back to "0.00" when empty, so Double.parseDouble always gets
        // text; a non-empty value must be numeric. The parsed number is then shown through
        // StringUtil.getDoubleFor2.
        String preprice="0.00";
        if (StringUtil.isNotEmpty(model.getPreprice())){
            preprice=model.getPreprice();
        }
        double doublePrePrice= Double.parseDouble(preprice);
        mTxtPrice.setText("原价：￥"+ StringUtil.getDoubleFor2(doublePrePrice));
        String price="0.00";
        if (StringUtil.isNotEmpty(model.getPrice())){
            price=model.getPrice();
        }
        double doublePrice= Double.parseDouble(price);
        mTvNewPrice.setText("￥"+ StringUtil.getDoubleFor2(doublePrice));
        String coupons="0.00";
        if (StringUtil.isNotEmpty(model.getCoupons())){
            coupons=model.getCoupons();
        }
        double doubleCoupons= Double.parseDouble(coupons);
        mTvCounpon.setText(""+StringUtil.getDoubleFor2(doubleCoupons));
        // The listener is set again on every bind, so a recycled row opens the detail page for the
        // dataValue of the model it shows now.
        itemView.setOnClickListener(v -> GoodsDetailActivity.showGoodsDetailActivity(getConvertView().getContext(),model.getDataValue()));
    }
}
