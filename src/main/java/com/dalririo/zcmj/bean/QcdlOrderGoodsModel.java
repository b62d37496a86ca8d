/*
 * Holds one order line as public fields. Fields down to goods_pay_price start at zero, 0.0 or
 * empty. From store_id onward there is no initializer, so those ints start at zero and those
 * strings start null.
 */
package com.dalririo.zcmj.bean;

import java.util.ArrayList;

public class QcdlOrderGoodsModel extends BaseModel {

    /**
     * Null until assigned. It uses the same element type as the spec_name list in the cart model.
     */
    public ArrayList<TSpecNameModel> spec_name;
    /**自增主键,流水号*/
    public int rec_id = 0;
    /**订单ID*/
    public int order_id = 0;
    /**商品表索引*/
    public int goods_id = 0;
    /**商品名称*/
    public String goods_name = "";
    /**商品成交价*/
    public Double goods_price = 0.0;
    /**商品数量*/
    public int goods_num = 0;
    /**商品图像*/
    public String goods_image = "";
    /**商品交易付款金额*/
    public Double goods_pay_price = 0.0;
    /**店铺信息*/
    public int store_id;
    /**买家会员id*/
    public int buyer_id;
    /**商品类型，0默认，1团购，2限时折扣，3组合套装*/
    public int goods_type;
    /**商品活动ID*/
    public int promotions_id;
    /**该商品的佣金（取下单时的佣金，防止订单产生争议时，按当前佣金结算）*/
    public int commis_rate;
    public int gc_id;
    /**
     * Starts null, unlike goods_image, which starts empty.
     */
    public String goods_image_url;
    public String color;

}
