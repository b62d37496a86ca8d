/*
 * Fills one checkout row from a GoodsDetailBean. It shows the first product image, the name, the
 * spec, the original and current price, the per-item coupon and the quantity, then works out how
 * much coupon is used and what is paid. Prices, coupon and quantity are turned into text and
 * parsed back to numbers before use. The coupon balance is read once when the adapter is built,
 * and each row is checked against that whole balance rather than against what earlier rows have
 * used.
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
import com.dalririo.zcmj.bean.goods.GoodsDetailBean;

import function.utils.StringUtil;
import function.utils.imageloader.ImageLoader;

import java.util.List;

public class SettlementAdapter extends BaseQuickAdapter<GoodsDetailBean, BaseViewHolder> {
    private Context context;
    /**
     * A primitive copy of the balance taken at construction, so later changes to the stored user
     * info are not seen until a new adapter is created.
     */
    private double userConpoun = AppContext.getInstance().getAppPref().getUserInfo().getCoupons();//总优惠券余额

    public SettlementAdapter(int layoutResId, List<GoodsDetailBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsDetailBean item) {
        View view = helper.getConvertView();
        //商品图片
        ImageView tv_goodsImg = view.findViewById(R.id.tv_goodsImg);
        String imgUrl = "";
        if (StringUtil.isNotEmpty(item.getGoodsModelDto().getMainImg())) {
            imgUrl = item.getGoodsModelDto().getMainImg();
        }
        // mainImg may hold several URLs joined by commas; only the first is shown, e.g.
        // "a.jpg,b.jpg" loads "a.jpg". An empty or missing value loads "" instead.
        if (imgUrl.contains(",")) {
            String[] images = imgUrl.split(",");
            ImageLoader.loadRoundImage(tv_goodsImg, images[0],5);
        } else {
            ImageLoader.loadRoundImage(tv_goodsImg, imgUrl,5);
        }
        //名称
        TextView tv_settlement_goodsName = view.findViewById(R.id.tv_settlement_goodsName);
        tv_settlement_goodsName.setText(StringUtil.isNotEmpty(item.getGoodsModelDto().getGoodsName()) ? item.getGoodsModelDto().getGoodsName() : "暂无");
        //规格
        TextView tv_settlement_goodGuiG = view.findViewById(R.id.tv_settlement_goodGuiG);
        tv_settlement_goodGuiG.setText("规格：" + (StringUtil.isNotEmpty(item.getBuySpecification()) ? item.getBuySpecification() : "暂无"));
        //原价
        TextView tv_settlement_oldPrice = view.findViewById(R.id.tv_settlement_oldPrice);
        String oldPriceString = "";
        // The "0.0" fallback is used only when the text form of the price is empty; any other text
        // must parse as a double or parseDouble throws.
        if(StringUtil.isNotEmpty(item.getGoodsModelDto().getPreprice() + "")){
            oldPriceString = item.getGoodsModelDto().getPreprice()+"";
        }else{
            oldPriceString = "0.0";
        }
        double oldPrice = Double.parseDouble(oldPriceString);
        tv_settlement_oldPrice.setText("原价：" + "￥" + oldPrice + "");

        //现价
        TextView tv_settlement_goodsNewPrice = view.findViewById(R.id.tv_settlement_goodsNewPrice);
        String priceString = "";
        if(StringUtil.isNotEmpty(item.getGoodsModelDto().getPrice() + "")){
            priceString = item.getGoodsModelDto().getPrice()+"";
        }else{
            priceString = "0.0";
        }
        double price = Double.parseDouble(priceString);
        tv_settlement_goodsNewPrice.setText("￥" + price + "");
        //优惠券
        TextView tv_settlement_goodTicketsNum = view.findViewById(R.id.tv_settlement_goodTicketsNum);
        String conpounString = "";
        if(StringUtil.isNotEmpty(item.getGoodsModelDto().getCoupons() + "")){
            conpounString = item.getGoodsModelDto().getCoupons()+"";
        }else{
            conpounString = "0.0";
        }
        double conpoun = Double.parseDouble(conpounString);
        tv_settlement_goodTicketsNum.setText(conpoun + "");
        //购买数量
        TextView tv_settlement_goodNum = view.findViewById(R.id.tv_settlement_goodNum);
        String numString = "";
        // Same text round trip for the quantity, which must parse as an int.
        if(StringUtil.isNotEmpty(item.getBuyCount() + "")){
            numString = item.getBuyCount() + "";
        }else{
            numString = "0";
        }
        int num = Integer.parseInt(numString);
        tv_settlement_goodNum.setText("x" + num);
        //实付款
        TextView tv_realPayPrice = view.findViewById(R.id.tv_realPayPrice);

        //使用优惠券数量
        TextView tv_realPayConpoun = view.findViewById(R.id.tv_realPayConpoun);

        // 优惠券余额不足时只抵扣余额
        if (userConpoun < conpoun * num) {
            // Balance too small, so the whole balance is used. With original price 20, coupon 3,
            // quantity 4 and balance 10, 12 is needed, so 10 is used and 80 - 10 = 70 is paid. The
            // amount paid is based on the original price, not the current one.
            tv_realPayConpoun.setText(StringUtil.getDoubleFor4(userConpoun) + "");
            tv_realPayPrice.setText(StringUtil.getDoubleFor2((oldPrice * num ) - userConpoun) + "");
        } else {
            // Balance covers it: with balance 20 the same row uses 3 x 4 = 12 and pays 80 - 12 =
            // 68.
            tv_realPayConpoun.setText(StringUtil.getDoubleFor4(conpoun*num) + "");
            tv_realPayPrice.setText(StringUtil.getDoubleFor2((oldPrice * num ) -conpoun*num) + "");
        }

    }
}
