/*
 * Shows recommended goods in a list whose rows are GoodsViewHolder items. loadListData requests
 * page 1 with 10 items for the static goodsId. Its callback turns the "list" array into
 * QcdlGoodsCommonModel objects and passes them to setListData. BindViewHolder casts each item back
 * to that model to fill its row.
 */
package com.dalririo.zcmj.shopcar;

import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlGoodsCommonModel;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.shopcar.viewholder.GoodsViewHolder;

import function.base.fragment.BaseListFragment;
import function.utils.JSONUtils;

import org.json.JSONArray;

public class RecommendFragment extends BaseListFragment {

    /**
     * Shared by every instance; the value it holds when loadListData runs picks the
     * recommendations.
     */
    public static int goodsId;

    @Override
    protected void initData() {

    }

    @Override
    protected boolean getSortType() {
        return true;
    }

    @Override
    public void loadListData() {
        new AppApi(getActivity(), baseRestApi -> {
            ApiHelper.filterError(baseRestApi);
            JSONArray array = JSONUtils.getJSONArray(baseRestApi.responseData,"list",null);
            // If the response has no "list" array, setListData is not called and the list keeps
            // its earlier rows.
            if(array!=null){
                setListData(JSONUtils.getObjectList(array, QcdlGoodsCommonModel.class));
            }
        }).getHomeTuiJianList(goodsId,1,10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recommend_fragment_layout;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new GoodsViewHolder(inflateContentView(R.layout.item_goods_layout));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        // The cast holds because getViewHolder only ever creates GoodsViewHolder.
        GoodsViewHolder goodsViewHolder =(GoodsViewHolder)holder;
        goodsViewHolder.updateGoodInfo((QcdlGoodsCommonModel)item);
    }
}
