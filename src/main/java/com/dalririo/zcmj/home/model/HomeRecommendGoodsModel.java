/*
 * View-holder model for recommended goods that also carries the whole goods list; the list is null
 * until setGoodsListBean stores the caller's list.
 */
package com.dalririo.zcmj.home.model;

import com.dalririo.zcmj.bean.QcdlGoodsCommonModel;

import function.model.BaseViewHolderModel;

import java.util.ArrayList;

public class HomeRecommendGoodsModel extends BaseViewHolderModel<QcdlGoodsCommonModel> {
    private ArrayList<QcdlGoodsCommonModel> goodsList = null;

    public HomeRecommendGoodsModel() {

    }

    public void setGoodsListBean(ArrayList<QcdlGoodsCommonModel> goodsListBean) {
        goodsList = goodsListBean;
    }

    public ArrayList<QcdlGoodsCommonModel> getGoodsListBean() {
        return goodsList;
    }
}
