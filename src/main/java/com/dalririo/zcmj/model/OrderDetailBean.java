/*
 * Holds one order with its goods lines and delivery address; the class and its nested line class
 * are Serializable. Most fields are read-only, the goods list can be swapped through its setter,
 * and isSelect and title are public fields read and written directly rather than through
 * accessors.
 */
package com.dalririo.zcmj.model;

import com.dalririo.zcmj.bean.QcdlAddressModel;
import java.io.Serializable;
import java.util.List;

/**
 * An order: status (OrderType), goods type (GoodsType), payment (orderType), amounts, goods lines and address.
 */
public class OrderDetailBean implements Serializable {
    /**
     * isSelect starts false and title null until something outside this class sets them.
     */
    public boolean isSelect;
    public String title;
    private int id;
    private String orderNo;
    private int status;
    private int type;
    /**
     * The payment kind is text while status and type are integers, so this one is compared with
     * equals.
     */
    private String orderType;
    private int goodsNum;
    /**
     * The three amounts are stored as given; no relation among goods amount, coupons and order
     * amount is worked out here.
     */
    private double goodsAmount;
    private double coupons;
    private double orderAmount;
    private String createTime;
    private List<GoodsOrderDetailsBean> goodsOrderDetails;
    private QcdlAddressModel userAddress;

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getOrderType() {
        return orderType;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public double getCoupons() {
        return coupons;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<GoodsOrderDetailsBean> getGoodsOrderDetails() {
        return goodsOrderDetails;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * order.
     */
    public void setGoodsOrderDetails(List<GoodsOrderDetailsBean> goodsOrderDetails) {
        this.goodsOrderDetails = goodsOrderDetails;
    }

    public QcdlAddressModel getUserAddress() {
        return userAddress;
    }

    /**
     * A goods line of the order.
     */
    public static class GoodsOrderDetailsBean implements Serializable {
        private int orderId;
        private int goodsId;
        private String goodsName;
        private String imgUrl;
        /**
         * The chosen attributes of a line arrive as one text value.
         */
        private String goodsAttrsValue;
        private String createTime;

        public int getOrderId() {
            return orderId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getGoodsAttrsValue() {
            return goodsAttrsValue;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
