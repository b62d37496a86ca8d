/*
 * Shows a paged list of goods for one category id. loadListData asks AppApi.getHotGoodsList for
 * page kPage, parses the response's "data" array into GoodsDetailBean objects and hands them to
 * RefreshFragment through setListData. Each row shows the name, image, old and new price and
 * coupon, and tapping it opens GoodsDetailActivity with the goods id. newInstance stores the
 * arguments and onAttach reads them back; loadListData relies on selectType having been set there.
 */
package com.dalririo.zcmj.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.classify.bean.GoodsDetailBean;
import com.dalririo.zcmj.goods.GoodsDetailActivity;
import com.dalririo.zcmj.home.activity.GoodsSelectActivity;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;

import function.base.RefreshFragment;
import function.callback.ICallback1;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.imageloader.ImageLoader;
import function.widget.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;

public class ClassFyMoreFragment extends RefreshFragment<GoodsDetailBean> {

    /**
     * Keeps the last parsed page. If a successful response has no "data" array, the previous list,
     * or null on the first load, is passed to setListData again.
     */
    private ArrayList<GoodsDetailBean> arrayList = null;
    private int goodsId;
    private String selectType;

    public static ClassFyMoreFragment newInstance(String goodsName, int goodsId) {
        ClassFyMoreFragment fragment = new ClassFyMoreFragment();
        Bundle bundle = new Bundle();
        // The name is only printed; it is not stored in the arguments.
        System.out.println("line 商品分类：" + goodsName);
        System.out.println("line 商品分类ID：" + goodsId);
        // selectType is the category id as text, for example 12 becomes "12". This is the value
        // loadListData compares against the sort constants.
        bundle.putString("selectType", goodsId + "");
        bundle.putInt("goodsId", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments on attach, before any loading can use selectType or goodsId.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            selectType = getArguments().getString("selectType");
            goodsId = getArguments().getInt("goodsId");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadListData() {
        AppApi request = new AppApi(getContext(), new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi response) {
                // The response can arrive after the fragment is destroyed. Returning here avoids
                // touching views that are gone.
                if (isDestroy) {
                    return;
                }
                // Only responses that pass ApiHelper.filterError update the list. Failures leave
                // the current rows in place.
                if (ApiHelper.filterError(response)) {
                    JSONArray array = JSONUtils.getJSONArray(response.responseData, "data", null);
                    if (array != null) {
                        arrayList = JSONUtils.getObjectList(array, GoodsDetailBean.class);
                    }
                    setListData(arrayList);
                }
            }
        });
        // A request is sent only when selectType's text equals one of the four GoodsSelectActivity
        // sort constants. Any other value sends nothing. The branches differ only in the sort
        // field, and the keyword is always empty.
        if (selectType.equals(GoodsSelectActivity.createTime)) {
            request.getHotGoodsList("", goodsId + "", kPage, GoodsSelectActivity.createTime);
        } else if (selectType.equals(GoodsSelectActivity.VOLUME)) {
            request.getHotGoodsList("", goodsId + "", kPage, GoodsSelectActivity.VOLUME);
        } else if (selectType.equals(GoodsSelectActivity.browseNum)) {
            request.getHotGoodsList("", goodsId + "", kPage, GoodsSelectActivity.browseNum);
        } else if (selectType.equals(GoodsSelectActivity.PRICE)) {
            request.getHotGoodsList("", goodsId + "", kPage, GoodsSelectActivity.PRICE);
        }

    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        // Every viewType uses the same row layout.
        return new BaseViewHolder(inflateContentView(R.layout.item_classfy_more));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object object) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        GoodsDetailBean goodsDetailBean = (GoodsDetailBean) object;
        TextView tv_goods_selectTitle = viewHolder.findViewById(R.id.tv_goods_selectTitle);
        tv_goods_selectTitle.setText(goodsDetailBean.getGoodsName());
        String url = StringUtil.isNotEmpty(goodsDetailBean.getMainImg()) ? goodsDetailBean.getMainImg() : "";
        ImageView img_main = viewHolder.findViewById(R.id.img_main);
        ImageLoader.loadRoundImage(img_main, url, 5);
        TextView tv_oldPrice = viewHolder.findViewById(R.id.tv_oldPrice);
        // Concatenating with "" turns a null into the text "null", so the "0.0" fallback applies
        // only when the value itself prints as empty text. For example, 19.9 becomes "原价：19.9".
        String oldPrice = "原价：" + (StringUtil.isNotEmpty(goodsDetailBean.getPreprice() + "") ? goodsDetailBean.getPreprice() + "" : "0.0");
        tv_oldPrice.setText(oldPrice);
        TextView tv_newPrice = viewHolder.findViewById(R.id.tv_newPrice);
        String newPrice = "¥" + (StringUtil.isNotEmpty(goodsDetailBean.getPrice() + "") ? goodsDetailBean.getPrice() + "" : "0.0");
        tv_newPrice.setText(newPrice);

        TextView tv_coupon = viewHolder.findViewById(R.id.tv_coupon);
        // The coupon gets no prefix, and its fallback is "0" rather than "0.0".
        String coupon = (StringUtil.isNotEmpty(goodsDetailBean.getCoupons() + "") ? goodsDetailBean.getCoupons() + "" : "0");
        tv_coupon.setText(coupon);
        // Only the ll_item view inside the row reacts to taps. It opens the detail screen by the
        // bean's id.
        viewHolder.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsDetailActivity.showGoodsDetailActivity(mContext, goodsDetailBean.getId() + "");
            }
        });
    }
}
