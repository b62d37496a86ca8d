/*
 * Read-only holder in which preprice, price and coupons are all Strings. They can be shown as
 * received but must be parsed before any arithmetic, unlike the doubles of GoodsDetailBean.
 */
package com.dalririo.zcmj.bean;

/**
 * Goods of a recommendation list; dataValue is the goods id.
 */
public class QcdlGoodsCommonModel {
    private String goodsName;
    private String mainImg;
    private String preprice;
    private String price;
    private String coupons;
    private String dataValue;

    public String getGoodsName() {
        return goodsName;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getPreprice() {
        return preprice;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupons() {
        return coupons;
    }

    public String getDataValue() {
        return dataValue;
    }
}
