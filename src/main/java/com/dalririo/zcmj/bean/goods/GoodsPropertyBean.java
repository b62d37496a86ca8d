/*
 * Groups a titled list of GoodsDetailBean.GoodsDetailDto attribute entries; getTitle turns null
 * into "", and getmList returns a new, unstored empty list when none was set.
 */
package com.dalririo.zcmj.bean.goods;

import java.util.ArrayList;

public class GoodsPropertyBean {

    private String title;
    private ArrayList<GoodsDetailBean.GoodsDetailDto> mList;


    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<GoodsDetailBean.GoodsDetailDto> getmList() {
        return mList == null ? new ArrayList<>() : mList;
    }

    public void setmList(ArrayList<GoodsDetailBean.GoodsDetailDto> mList) {
        this.mList = mList;
    }


}
