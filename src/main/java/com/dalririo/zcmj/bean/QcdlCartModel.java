/*
 * Holds one cart line as public fields, plus three client-side flags: isChecked, statas and
 * storage_state. Most strings start empty and most numbers start at zero, so unset fields read as
 * blank rather than null. spec_name has no initializer and stays null until it is assigned.
 * goods_price is a boxed Double, so it can hold null, and unboxing a null value throws
 * NullPointerException.
 */
package com.dalririo.zcmj.bean;

import java.util.ArrayList;

/**
 * Cart（购物车）实体类
 */

public class QcdlCartModel extends BaseModel {
    //是否选中
    public boolean isChecked;
    //是否编辑状态
    public boolean statas = false;
    //库存-加 是否超库存
    public boolean storage_state = false;
    /**
     * Specification names for this line. The list is null until assigned, so check it for null
     * before iterating.
     */
    public ArrayList<TSpecNameModel> spec_name;
    /**
     * 数据更新标记:1,正常;2,商品或店铺信息已经更新,购物车信息未更新；3，商品已属“下架”或“已删除”状态;4,商品库存不足;5,无此种商品规格;6,规格更新;7,商品失效
     */
    public int goods_state = 0;
    /**
     * 购物车自增ID
     */
    public int cart_id = 0;
    /**
     * 买家ID
     */
    public int buyer_id = 0;
    /**
     * 店铺ID
     */
    public int store_id = 0;
    /**
     * 店铺名称
     */
    public String store_name = "";
    /**
     * 商品ID
     */
    public int goods_id = 0;
    /**
     * 商品名称
     */
    public String goods_name = "";
    /**
     * 商品价格
     */
    public Double goods_price = 0.0;
    /**
     * 要货商品数量
     */
    public int goods_num = 0;
    /**
     * 商品图片
     */
    public String goods_image = "";
    /**
     * 商品图片 ID
     */
    public int bl_id = 0;
    /**
     * 公共属性表id
     */
    public String goods_commonid = "";
    /**
     * 商品类型表id
     */
    public String gc_id = "";
    /**
     * 运费表id
     */
    public String transport_id = "";
    /**
     * 商品运费
     */
    public String goods_freight = "";
    /**
     * 是否开增值税发票（1是，0否）
     */
    public String goods_vat = "";
    /**
     * 商品库存
     */
    public int goods_storage = 0;
    /**
     * 库存报警值
     */
    public String goods_storage_alarm = "";
    /**
     * 该商品参加的F码组。
     */
    public String is_fcode = "";
    /**
     * 是否有赠品 （1,有;0,没有）
     */
    public String have_gift = "";
    /**
     * 限时折扣信息（添加限时折扣时间、添加折扣金额）序列化
     */
    public String xianshi_info = "";
    /**
     * 总钱数
     */
    public String goods_sum = "";

}
