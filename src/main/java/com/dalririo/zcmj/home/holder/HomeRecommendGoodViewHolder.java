/*
 * Shows the home page's recommended goods as a two-column grid. Each bind sets a grid layout
 * manager, adds spacing once and attaches a new adapter over the model's goods list. Each cell is
 * a GoodsViewHolder from the shopping-cart package, filled from one QcdlGoodsCommonModel.
 */
package com.dalririo.zcmj.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlGoodsCommonModel;
import com.dalririo.zcmj.home.model.HomeRecommendGoodsModel;
import com.dalririo.zcmj.shopcar.viewholder.GoodsViewHolder;

import function.utils.DimensUtils;
import function.widget.adapter.BaseRecyclerViewAdapter;
import function.widget.adapter.viewholder.BaseViewHolder;
import function.widget.decortion.GridSpaceItemDecoration;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

/**************************************************************
 * description :
 *                首页推荐商品
 **************************************************************/
public class HomeRecommendGoodViewHolder extends ItemViewBinder<HomeRecommendGoodsModel, BaseViewHolder> {

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.item_home_recommend_goods, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull HomeRecommendGoodsModel item) {
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);

        // A new two-column manager replaces the previous one on each bind.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(holder.itemView.getContext(),2);
        // A recycled RecyclerView keeps its decorations, so this check stops the spacing from
        // being added again each time the row is rebound.
        if (recyclerView.getItemDecorationCount() == 0) {
            // The 10dp gap is turned into pixels for the current screen density before it is given
            // to the decoration.
            int space = DimensUtils.dp2px(holder.itemView.getContext(), 10);
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, space, true));
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        initGoods(recyclerView, item);
    }

    /**
     * A new adapter is created on every bind, so cells reflect the goods list as it is at bind
     * time.
     */
    private void initGoods(RecyclerView recyclerView, HomeRecommendGoodsModel model) {
        ArrayList<QcdlGoodsCommonModel> goodsListBean = model.getGoodsListBean();

        recyclerView.setAdapter(new BaseRecyclerViewAdapter(recyclerView.getContext(), goodsListBean) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated with a null parent, so the top view of item_goods_layout gets no layout
                // params from its XML.
                View mViewItem = inflateItemView(R.layout.item_goods_layout, null);
                return new GoodsViewHolder(mViewItem);
            }

            @Override
            public void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
                ((GoodsViewHolder) holder).updateGoodInfo((QcdlGoodsCommonModel) item);
            }
        });
    }


}
