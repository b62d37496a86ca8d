package com.dalririo.zcmj.nearby.modle;

import com.dalririo.zcmj.classify.bean.GoodsDetailBean;

/**
 * Goods of a nearby merchant: a goods with its banner images and introduction.
 */
public class NearByGoodsListBean extends GoodsDetailBean {
    /**
     * goodsBanner holds the banner images in one string, as sent.
     */
    private String goodsBanner;
    private String goodsIntroduction;

    public String getGoodsBanner() {
        return goodsBanner;
    }

    public String getGoodsIntroduction() {
        return goodsIntroduction;
    }
}
