/*
 * Holder for the home page's notice item, pairing a list of notice models with one goods model;
 * fields start null and accessors store and return references unchanged.
 */
package com.dalririo.zcmj.home.model;

import com.dalririo.zcmj.bean.QcdlGoodsModel;
import com.dalririo.zcmj.bean.QcdlNoticeModel;

import java.util.ArrayList;

//首页预告item显示类型类
public class HomeNoticeItemModel {
    /**
     * Shared with the caller that set it, not copied.
     */
    private ArrayList<QcdlNoticeModel> qcdlNoticeModel;
    private QcdlGoodsModel qcdlGoodsModel;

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
}
