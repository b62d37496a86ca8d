/*
 * Fills one checkout row for a shopping-cart item, reading product data through
 * item.getSku().getGoods(). Unlike SettlementAdapter, it shows prices and coupon as their plain
 * text without parsing and joins the sku attributes into the spec line. It also takes the amount
 * paid and the coupon used ready-made from the goods object instead of working them out against a
 * balance.
 */
package com.dalririo.zcmj.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.shopcar.modle.ShopCarHeadBean;

import function.utils.StringUtil;
import function.utils.imageloader.ImageLoader;

import java.util.List;

public class SettlementAdapterForShopCar extends BaseQuickAdapter<ShopCarHeadBean.ItemsBean, BaseViewHolder> {
    private Context context;
    private double userConpoun = AppContext.getInstance().getAppPref().getUserInfo().getCoupons();//总优惠券余额

    public SettlementAdapterForShopCar(int layoutResId, List<ShopCarHeadBean.ItemsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopCarHeadBean.ItemsBean item) {
        // convert stops before touching any view when the item, its sku or its goods is null,
        // because every later read goes through that chain.
        if(item==null){
            return;
        }
        //注意传入参数
        if (item.getSku()==null){
            return;
        }

        if (item.getSku().getGoods()==null){
            return;
        }


        View view = helper.getConvertView();


        //商品图片
        ImageView tv_goodsImg = view.findViewById(R.id.tv_goodsImg);
        String imgUrl = "";
        if (StringUtil.isNotEmpty(item.getSku().getGoods().getMainImg())) {
            imgUrl = item.getSku().getGoods().getMainImg();
        }
        // Only the first of several comma-separated image URLs is shown; an empty mainImg loads ""
        // instead.
        if (imgUrl.contains(",")) {
            String[] images = imgUrl.split(",");
            ImageLoader.loadRoundImage(tv_goodsImg, images[0],5);
        } else {
            ImageLoader.loadRoundImage(tv_goodsImg, imgUrl,5);
        }
        //名称
        TextView tv_settlement_goodsName = view.findViewById(R.id.tv_settlement_goodsName);
        tv_settlement_goodsName.setText( StringUtil.isNotEmpty(item.getSku().getGoods().getGoodsName()) ?  item.getSku().getGoods().getGoodsName(): "暂无");
        //规格
        TextView tv_settlement_goodGuiG = view.findViewById(R.id.tv_settlement_goodGuiG);
        StringBuilder specString= new StringBuilder();
        // Joins each attribute as name, space, value, with commas between attributes: [(颜色, 红),
        // (尺码, L)] gives "颜色 红,尺码 L". An empty list leaves just the "规格：" label.
        for(int i=0;i<item.getSku().getGoodsAttrsDto().size();i++){
            String settleName =  item.getSku().getGoodsAttrsDto().get(i).getName();
            String settleSpce =  item.getSku().getGoodsAttrsDto().get(i).getAttrValue();

            if(i==0){
                specString.append( settleName + " ");
                specString.append(settleSpce);
            }else{
                specString.append("," + settleName + " ");
                specString.append(settleSpce);
            }
        }
        tv_settlement_goodGuiG.setText("规格："+specString.toString());

        //原价
        TextView tv_settlement_oldPrice = view.findViewById(R.id.tv_settlement_oldPrice);
        String oldPriceString = "";
        // The price is shown as its text form, with "0.0" only when that text is empty; nothing is
        // parsed, so no number format error can arise here.
        if(StringUtil.isNotEmpty(item.getSku().getGoods().getPreprice() + "")){
            oldPriceString = item.getSku().getGoods().getPreprice()+"";
        }else{
            oldPriceString = "0.0";
        }
        tv_settlement_oldPrice.setText("原价：" + "￥" + oldPriceString);

        //现价
        TextView tv_settlement_goodsNewPrice = view.findViewById(R.id.tv_settlement_goodsNewPrice);
        String priceString = "";
        if(StringUtil.isNotEmpty(item.getSku().getGoods().getPrice() + "")){
            priceString = item.getSku().getGoods().getPrice()+"";
        }else{
            priceString = "0.0";
        }
        tv_settlement_goodsNewPrice.setText("￥" + priceString);
        //优惠券
        TextView tv_settlement_goodTicketsNum = view.findViewById(R.id.tv_settlement_goodTicketsNum);
        String conpounString = "";
        if(StringUtil.isNotEmpty(item.getSku().getGoods().getCoupons() + "")){
            conpounString = item.getSku().getGoods().getCoupons()+"";
        }else{
            conpounString = "0.0";
        }
        tv_settlement_goodTicketsNum.setText(conpounString + "");
        //购买数量
        TextView tv_settlement_goodNum = view.findViewById(R.id.tv_settlement_goodNum);
        // The quantity comes from the cart item itself, not from the goods.
        tv_settlement_goodNum.setText("x" + item.getAmount());
        //实付款
        TextView tv_realPayPrice = view.findViewById(R.id.tv_realPayPrice);
        // Amount paid and coupon used are read precomputed from the goods, so the row shows
        // whatever values were set there before binding.
        tv_realPayPrice.setText("￥" + StringUtil.getDoubleFor4(item.getSku().getGoods().getRealPrice()) );

        //使用优惠券数量
        TextView tv_realPayConpoun = view.findViewById(R.id.tv_realPayConpoun);
        tv_realPayConpoun.setText(StringUtil.getDoubleFor4(item.getSku().getGoods().getRealCounpon()) + "");

    }
}
