/*
 * Holds one goods item's detail data in a form Java serialization can write. The data is a
 * GoodsModelDto with name, images, prices, stock and status, a list of GoodsDetailDto attribute
 * entries, and a buy count and specification string. Most getters turn null into a default value,
 * so callers can display what they get without null checks. GoodsPropertyBean reuses
 * GoodsDetailDto to group attribute entries under a title.
 */
package com.dalririo.zcmj.bean.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailBean implements Serializable {
    /**
     * Stays null until setGoodsModelDto is called, and getGoodsModelDto returns it unchanged, so
     * unlike the String getters it can yield null.
     */
    private GoodsModelDto goodsModelDto;
    /**
     * Nested static and Serializable because the outer bean stores it in a field; a field type
     * that was not Serializable would make serializing a GoodsDetailBean with this field set throw
     * NotSerializableException.
     */
    public static class GoodsModelDto implements Serializable{

        /**
         * All String fields start null; each getter below maps null to "", except getType, which
         * maps it to "0".
         */
        private String browseNum, goodsDetail, mainImg, goodsName, id, type, volume, goodsDesc,status;
        /**
         * Primitive doubles start at 0.0, so an unset price and a real price of zero look the same
         * to callers.
         */
        private double price, preprice, coupons;
        private int salesVolume;

        /**
         * favor starts false and stockNum 0 until their setters are called.
         */
        private boolean favor;
        private int stockNum;
        private String otherInfo;

        public String getBrowseNum() {
            return browseNum == null ? "" : browseNum;
        }

        public void setBrowseNum(String browseNum) {
            this.browseNum = browseNum;
        }

        public double getCoupons() {
            return coupons;
        }

        public void setCoupons(double coupons) {
            this.coupons = coupons;
        }

        public boolean isFavor() {
            return favor;
        }

        public void setFavor(boolean favor) {
            this.favor = favor;
        }

        public String getGoodsDetail() {
            return goodsDetail == null ? "" : goodsDetail;
        }

        public void setGoodsDetail(String goodsDetail) {
            this.goodsDetail = goodsDetail;
        }

        public String getGoodsName() {
            return goodsName == null ? "" : goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMainImg() {
            return mainImg == null ? "" : mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public double getPreprice() {
            return preprice;
        }

        public void setPreprice(double preprice) {
            this.preprice = preprice;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public void setSalesVolume(int salesVolume) {
            this.salesVolume = salesVolume;
        }

        /**
         * Returns "0" rather than "" for a missing type, so passing the result to Integer.parseInt
         * gives 0 instead of throwing NumberFormatException.
         */
        public String getType() {
            return type == null ? "0" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVolume() {
            return volume == null ? "" : volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getGoodsDesc() {
            return goodsDesc == null ? "" : goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        public String getOtherInfo() {
            return otherInfo == null ? "" : otherInfo;
        }

        public void setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
        }
    }


    /**
     * Public fields that also have getters and setters; getBuySpecification returns null when
     * unset, unlike the String getters of the nested classes.
     */
    public int buyCount;
    public String buySpecification;

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getBuySpecification() {
        return buySpecification;
    }

    public void setBuySpecification(String buySpecification) {
        this.buySpecification = buySpecification;
    }

    public GoodsModelDto getGoodsModelDto() {
        return goodsModelDto;
    }

    public void setGoodsModelDto(GoodsModelDto goodsModelDto) {
        this.goodsModelDto = goodsModelDto;
    }

    /**
     * One attribute value of the goods (attribute name, value and their ids) plus a boolean flag;
     * GoodsPropertyBean groups lists of these under a title.
     */
    public static class GoodsDetailDto implements Serializable {
        private String attrValue, attrValueId, goodsAttrId, goodsAttrName, goodsAttrsId;
        private boolean isflag;

        /**
         * The getter is named isflag() to match its field; the flag is false until setIsflag is
         * called.
         */
        public boolean isflag() {
            return isflag;
        }

        public void setIsflag(boolean isflag) {
            this.isflag = isflag;
        }

        public String getAttrValue() {
            return attrValue == null ? "" : attrValue;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public String getAttrValueId() {
            return attrValueId == null ? "" : attrValueId;
        }

        public void setAttrValueId(String attrValueId) {
            this.attrValueId = attrValueId;
        }

        public String getGoodsAttrId() {
            return goodsAttrId == null ? "" : goodsAttrId;
        }

        public void setGoodsAttrId(String goodsAttrId) {
            this.goodsAttrId = goodsAttrId;
        }

        public String getGoodsAttrName() {
            return goodsAttrName == null ? "" : goodsAttrName;
        }

        public void setGoodsAttrName(String goodsAttrName) {
            this.goodsAttrName = goodsAttrName;
        }

        public String getGoodsAttrsId() {
            return goodsAttrsId == null ? "" : goodsAttrsId;
        }

        public void setGoodsAttrsId(String goodsAttrsId) {
            this.goodsAttrsId = goodsAttrsId;
        }
    }

    private List<GoodsDetailDto> goodsDetailDtos;

    public List<GoodsDetailDto> getGoodsDetailDtos() {
        // When the field is null this returns a fresh empty ArrayList that is never stored, so
        // adding to it changes nothing in the bean; call setGoodsDetailDtos first to keep
        // additions.
        return goodsDetailDtos == null ? new ArrayList<>() : goodsDetailDtos;
    }

    public void setGoodsDetailDtos(List<GoodsDetailDto> goodsDetailDtos) {
        this.goodsDetailDtos = goodsDetailDtos;
    }
}
