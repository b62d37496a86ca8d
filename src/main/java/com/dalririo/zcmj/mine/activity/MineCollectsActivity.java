/*
 * Lists the user's favourite goods page by page: loadListData asks getMyFavors for page kPage of
 * size kPageSize, maps the reply's "list" array to QcdlGoodsCommonModel items and GoodsViewHolder
 * shows each one.
 */
package com.dalririo.zcmj.mine.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlGoodsCommonModel;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.shopcar.viewholder.GoodsViewHolder;

import function.base.RefreshActivity;
import function.utils.JSONUtils;
import function.utils.navigationbar.NavigationBar;

import org.json.JSONArray;

/**
 * 我的收藏：收藏的商品，点击进入商品详情
 */
public class MineCollectsActivity extends RefreshActivity<QcdlGoodsCommonModel> {

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("我的收藏").builder();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadListData() {
        new AppApi(this, net_back -> {
            // A rejected reply leaves the list unchanged.
            if (ApiHelper.filterError(net_back)) {
                JSONArray list = JSONUtils.getJSONArray(net_back.responseData, "list", null);
                // When the reply has no "list" array, null is handed to setListData rather than an
                // empty list.
                setListData(list == null ? null : JSONUtils.getObjectList(list, QcdlGoodsCommonModel.class));
            }
        }).getMyFavors(kPage, kPageSize);
    }

    @Override
    protected boolean getSortType() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new GoodsViewHolder(inflateContentView(R.layout.item_goods_layout));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int type, Object data) {
        ((GoodsViewHolder) holder).updateGoodInfo((QcdlGoodsCommonModel) data);
    }
}
