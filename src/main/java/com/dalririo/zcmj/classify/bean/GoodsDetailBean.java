/*
 * Serializable so a goods can travel in an Intent extra. ClassFyBean.GoodsListBean extends it
 * without adding members. Prices and coupons are doubles here, unlike the Strings of
 * QcdlGoodsCommonModel.
 */
package com.dalririo.zcmj.classify.bean;

import java.io.Serializable;

/**
 * Goods of a goods list; dataValue is the goods id in module lists.
 */
public class GoodsDetailBean implements Serializable {
    private int id;
    private String goodsName;
    private String mainImg;
    private double preprice;
    private double price;
    private double coupons;
    private String dataValue;

    public int getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMainImg() {
        return mainImg;
    }

    public double getPreprice() {
        return preprice;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupons() {
        return coupons;
    }

    public String getDataValue() {
        return dataValue;
    }
}
