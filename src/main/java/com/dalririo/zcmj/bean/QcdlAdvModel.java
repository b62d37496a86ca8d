package com.dalririo.zcmj.bean;

/**
 * Home banner item: image, name and the goods it links to.
 */
public class QcdlAdvModel {
    private String imgUrl;
    private String bannerName;
    /**
     * The goods id as a string. Parse it where an int id is wanted, such as GoodsSelectActivity.
     */
    private String dataValue;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getDataValue() {
        return dataValue;
    }
}
