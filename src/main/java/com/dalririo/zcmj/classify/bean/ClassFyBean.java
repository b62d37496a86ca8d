package com.dalririo.zcmj.classify.bean;

import java.util.ArrayList;

/**
 * Category with its goods (classify tab); select marks the chosen one.
 */
public class ClassFyBean {
    private int id;
    private String name;
    /**
     * Set locally to mark the chosen category. Nothing here keeps it to a single category.
     */
    private boolean select;
    /**
     * Null when the category carries no goods list.
     */
    private ArrayList<GoodsListBean> goodsList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public ArrayList<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * A goods of the category.
     */
    public static class GoodsListBean extends GoodsDetailBean {
    }
}
