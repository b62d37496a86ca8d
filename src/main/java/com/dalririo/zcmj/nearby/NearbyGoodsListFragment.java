/*
 * Shows one merchant's goods as a paged list. newInstance stores the merchant id in the arguments,
 * and onAttach reads it back into mchId. loadListData requests page kPage of 10 goods for that id
 * and passes the parsed list to setListData. Each row shows a name, an image and two prices, with
 * fallbacks for blank values, and opens the goods detail web page when tapped.
 */
package com.dalririo.zcmj.nearby;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.http.method.HtmlUrlHelper;
import com.dalririo.zcmj.nearby.modle.NearByGoodsListBean;
import com.dalririo.zcmj.user.WebViewActivity;

import function.base.RefreshFragment;
import function.callback.ICallback1;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.imageloader.ImageLoader;
import function.widget.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;

public class NearbyGoodsListFragment extends RefreshFragment<NearByGoodsListBean> {
    private int mchId;
    /**
     * Holds the last parsed page; it stays null until a response carries a "list" array.
     */
    private ArrayList<NearByGoodsListBean> arrayList = null;
    public NearbyGoodsListFragment() {
    }

    public static NearbyGoodsListFragment newInstance(int mch_id) {
        NearbyGoodsListFragment fragment = new NearbyGoodsListFragment();
        Bundle args = new Bundle();
        args.putInt("mchId", mch_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, as when only the no-argument constructor is used, mchId stays 0.
        if (getArguments() != null) {
            mchId = getArguments().getInt("mchId");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadListData() {
        // The request asks for page kPage, with 10 items, for the merchant in mchId.
        new AppApi(getContext(), new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi api) {
                // Responses that arrive once isDestroy is set are dropped, so views of a destroyed
                // fragment are not touched.
                if (isDestroy) {
                    return;
                }
                if (ApiHelper.filterError(api)) {
                    JSONArray jsonArray = JSONUtils.getJSONArray(api.responseData, "list", null);
                    if (jsonArray != null) {
                        arrayList = JSONUtils.getObjectList(jsonArray, NearByGoodsListBean.class);
                    }
                    setListData(arrayList);
                }
            }
        }).getNearbyShopDetailList(mchId,kPage,10);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_shop_goods_list));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int itemViewType, Object data) {
        BaseViewHolder viewHolder= (BaseViewHolder) holder;
        NearByGoodsListBean bean= (NearByGoodsListBean) data;
        TextView goodsName= viewHolder.findViewById(R.id.tv_shop_goodsName);
        goodsName.setText(StringUtil.isNotEmpty(bean.getGoodsName()) ? bean.getGoodsName() : "暂无");
        ImageView imgShop= viewHolder.findViewById(R.id.img_goodsDetail_shopImg);
        // With no image link, the placeholder text is handed to the loader in place of a link.
        ImageLoader.loadRoundImage(imgShop, StringUtil.isNotEmpty(bean.getMainImg()) ? bean.getMainImg() : "暂无", 5);
        TextView newPrice= viewHolder.findViewById(R.id.tv_shopNewPrice);
        // Prices are shown as their text after a currency sign: 19.9 gives "¥19.9", and an old
        // price of 29.9 gives the prefix followed by "¥29.9".
        newPrice.setText("¥"+(StringUtil.isNotEmpty(bean.getPrice()+"") ? bean.getPrice()+"" : "0.0"));
        TextView oldPrice= viewHolder.findViewById(R.id.tv_shopOldPrice);
        oldPrice.setText("原价：¥"+(StringUtil.isNotEmpty(bean.getPreprice()+"") ? bean.getPreprice()+"" : "0.0"));

        // The listener is set on every bind, so a recycled row opens the goods of the bean it now
        // shows, by that bean's id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.forward(getActivity(), HtmlUrlHelper.getGoodsDetail(bean.getId()+""),"商品详情");
            }
        });
    }
}
