package com.dalririo.zcmj.home.model;

import com.dalririo.zcmj.bean.QcdlGoodsCommonModel;

import function.model.BaseViewHolderModel;

import java.util.ArrayList;

public class HomeRecommendGoodsModel extends BaseViewHolderModel<QcdlGoodsCommonModel> {
    /**
     * Stores the recommended goods list; null until setGoodsListBean is called, and the getter
     * returns the same list reference.
     */
    private ArrayList<QcdlGoodsCommonModel> homeBean = null;

    public HomeRecommendGoodsModel() {

    }

    public void setGoodsListBean(ArrayList<QcdlGoodsCommonModel> navigationMenuBean) {
        homeBean = navigationMenuBean;
    }

    public ArrayList<QcdlGoodsCommonModel> getGoodsListBean() {
        return homeBean;
    }
}
