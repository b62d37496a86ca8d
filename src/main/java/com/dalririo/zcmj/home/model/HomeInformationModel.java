/*
 * Plain holder pairing a list of notice models with a single goods model; there is no constructor
 * logic, so both fields start null.
 */
package com.dalririo.zcmj.home.model;

import com.dalririo.zcmj.bean.QcdlGoodsModel;
import com.dalririo.zcmj.bean.QcdlNoticeModel;

import java.util.ArrayList;

public class HomeInformationModel {
    private ArrayList<QcdlNoticeModel> qcdlNoticeModel;
    private QcdlGoodsModel qcdlGoodsModel;

    public ArrayList<QcdlNoticeModel> getQcdlNoticeModel() {
        return qcdlNoticeModel;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show here.
     */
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
