/*
 * Holds one after-sale record: its ids and numbers, refund type and status codes, reason texts, a
 * snapshot of the goods with prices, coupons and quantity, the refund amount, the merchant's
 * refusal reason, seller and contact details, and the creation time. The fields have getters only
 * and no setters or constructor, so they can only be filled by reflection, as a JSON mapper does,
 * or by Java deserialization. Being Serializable lets the whole record be put in an Intent extra
 * or a Bundle.
 */
package com.dalririo.zcmj.mine.viewholder.model;

import java.io.Serializable;

/**
 * After-sale (refund / return) record.
 */
public class AfterSaleBean implements Serializable {
    /**
     * A number missing from the source stays at Java's default 0 and a missing text stays null, so
     * callers of these getters must handle null strings.
     */
    private int id;
    private String serviceNumber;
    private String orderNo;
    /**
     * refundType and refundStatus are raw integer codes; nothing in this class gives them meaning.
     */
    private int refundType;
    private int refundStatus;
    private String refundReason;
    private String refundDesc;
    private String imgsUrl;
    private String goodsName;
    private String goodsImg;
    private String attrs;
    /**
     * Every amount field is a double, so sums built from them can carry binary rounding error.
     */
    private double preprice;
    private double price;
    private double coupons;
    private double couponsAmount;
    private int goodsNum;
    private double refundAmount;
    private String mchRefuseReason;
    private String sellerReceiver;
    private String sellerPhone;
    private String sellerAddress;
    private String linkMan;
    private String linkPhone;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getRefundType() {
        return refundType;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public String getImgsUrl() {
        return imgsUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getAttrs() {
        return attrs;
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

    public double getCouponsAmount() {
        return couponsAmount;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public String getMchRefuseReason() {
        return mchRefuseReason;
    }

    public String getSellerReceiver() {
        return sellerReceiver;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getCreateTime() {
        return createTime;
    }
}
