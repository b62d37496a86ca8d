/*
 * Holder for the home page's second item: a list of notice models, one goods model and one banner
 * bean, each set and read on its own.
 */
package com.dalririo.zcmj.home.model;

import com.dalririo.zcmj.bean.QcdlGoodsModel;
import com.dalririo.zcmj.bean.QcdlNoticeModel;

import java.util.ArrayList;

//首页第二个item显示类型类
public class HomeSecondItemModel {

    private ArrayList<QcdlNoticeModel> qcdlNoticeModel;
    private QcdlGoodsModel qcdlGoodsModel;
    /**
     * Unlike the notice and information holders, this one adds a banner; like the other fields it
     * is null until its setter runs, so readers must handle null.
     */
    private HomeBean.BannerBean banner;

    public ArrayList<QcdlNoticeModel> getQcdlNoticeModel() {
        return qcdlNoticeModel;
    }

    public void setQcdlNoticeModel(ArrayList<QcdlNoticeModel> qcdlNoticeModel) {
        this.qcdlNoticeModel = qcdlNoticeModel;
    }

    public QcdlGoodsModel getQcdlGoodsModel() {
        return qcdlGoodsModel;
    }

    public void setQcdlGoodsModel(QcdlGoodsModel qcdlGoodsModel) {
        this.qcdlGoodsModel = qcdlGoodsModel;
    }

    public void setBanner(HomeBean.BannerBean banner) {
        this.banner = banner;
    }

    public HomeBean.BannerBean getBanner() {
        return banner;
    }
}
