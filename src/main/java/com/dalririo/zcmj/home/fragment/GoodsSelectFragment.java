/*
 * Shows a paged goods list whose request depends on how the screen was opened (intentType) and on
 * the sort tab (selectType 0 to 3). Search and category mode call getHotGoodsList with the keyword
 * and the category id, keyword-search mode calls getHomePageList, and every other mode calls
 * getModuleGoodsInfoPageList. All of them parse the response's "list" array into setListData. The
 * fragment registers for events: an UpdateSearchEvent replaces the keyword and reloads. Tapping a
 * row opens GoodsDetailActivity, and home mode uses dataValue instead of id as the detail key.
 */
package com.dalririo.zcmj.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.event.UpdateSearchEvent;
import com.dalririo.zcmj.classify.bean.GoodsDetailBean;
import com.dalririo.zcmj.enums.IntentType;
import com.dalririo.zcmj.goods.GoodsDetailActivity;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.method.AppApi;
import com.squareup.otto.Subscribe;

import function.base.RefreshFragment;
import function.utils.DimensUtils;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.imageloader.ImageLoader;
import function.widget.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;

public class GoodsSelectFragment extends RefreshFragment<GoodsDetailBean> {

    /**
     * Holds the last parsed page. A successful response with no "list" array re-sends the previous
     * list, or null on the first load.
     */
    private ArrayList<GoodsDetailBean> arrayList = null;
    private IntentType intentType;
    private int goodsId;
    private int selectType;
    private String keyword;


    /**
     * selectType is the tab index 0 to 3 that loadListData switches on; goodsId is a category or
     * module id, depending on intentType.
     */
    public static GoodsSelectFragment newInstance(IntentType intentType, String keyword, int selectType, int goodsId) {
        GoodsSelectFragment fragment = new GoodsSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("selectType", selectType);
        bundle.putSerializable("intentType", intentType);
        bundle.putInt("goodsId", goodsId);
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Without arguments, intentType stays null, which sends loadListData down its last
            // branch.
            intentType = (IntentType) getArguments().getSerializable("intentType");
            goodsId = getArguments().getInt("goodsId");
            selectType = getArguments().getInt("selectType");
            keyword = getArguments().getString("keyword");
            System.out.println("line 专区goodsId:" + goodsId);
            System.out.println("line 专区selectType:" + selectType);
            System.out.println("line 专区keyword:" + keyword);
        }
    }

    @Override
    public void loadListData() {
        AppApi request = new AppApi(getContext(), response -> {
            if (isDestroy) {
                return;
            }
            if (ApiHelper.filterError(response)) {
                // This fragment reads "list", whereas ClassFyMoreFragment reads "data".
                JSONArray array = JSONUtils.getJSONArray(response.responseData, "list", null);
                if (array != null) {
                    arrayList = JSONUtils.getObjectList(array, GoodsDetailBean.class);
                }
                setListData(arrayList);
            }
        });
        // Search and category mode both filter by the keyword and the category id together.
        if (intentType == IntentType.搜索 || intentType == IntentType.分类) {
            // Tab index to sort field: 0 createTime, 1 volume, 2 browseNum, 3 price. Any other
            // index sends no request.
            switch (selectType) {
                case 0:
                    request.getHotGoodsList(keyword, goodsId + "", kPage, "createTime");
                    break;
                case 1:
                    request.getHotGoodsList(keyword, goodsId + "", kPage, "volume");
                    break;
                case 2:
                    request.getHotGoodsList(keyword, goodsId + "", kPage, "browseNum");
                    break;
                case 3:
                    request.getHotGoodsList(keyword, goodsId + "", kPage, "price");
                    break;

            }
        } else if (intentType == IntentType.关键字搜索) {
            // Same tab indexes, but with a different vocabulary: 0 complex, 1 sales, 2 popularity,
            // 3 cost. No id is sent.
            switch (selectType) {
                case 0:
                    request.getHomePageList(keyword, kPage, "complex");
                    break;
                case 1:
                    request.getHomePageList(keyword, kPage, "sales");
                    break;
                case 2:
                    request.getHomePageList(keyword, kPage, "popularity");
                    break;
                case 3:
                    request.getHomePageList(keyword, kPage, "cost");
                    break;

            }
        } else {
            // Covers every other intentType, null included. Here the id comes before the keyword,
            // with the same sort vocabulary as keyword search.
            switch (selectType) {
                case 0:
                    request.getModuleGoodsInfoPageList(goodsId + "", keyword, kPage, "complex");
                    break;
                case 1:
                    request.getModuleGoodsInfoPageList(goodsId + "", keyword, kPage, "sales");
                    break;
                case 2:
                    request.getModuleGoodsInfoPageList(goodsId + "", keyword, kPage, "popularity");
                    break;
                case 3:
                    request.getModuleGoodsInfoPageList(goodsId + "", keyword, kPage, "cost");
                    break;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_goods_select));
    }

    @Override
    protected int getSpacingInPixels() {
        // Row spacing of 1 dp, converted to pixels, is supplied to RefreshFragment.
        return DimensUtils.dip2px(getContext(), 1);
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
        // As in ClassFyMoreFragment, a null value shows as "null" text; the "0.0" fallback applies
        // only to text that prints as empty.
        String oldPrice = "原价：" + (StringUtil.isNotEmpty(goodsDetailBean.getPreprice() + "") ? goodsDetailBean.getPreprice() + "" : "0.0");
        tv_oldPrice.setText(oldPrice);
        TextView tv_newPrice = viewHolder.findViewById(R.id.tv_newPrice);
        String newPrice = "¥" + (StringUtil.isNotEmpty(goodsDetailBean.getPrice() + "") ? goodsDetailBean.getPrice() + "" : "0.0");
        tv_newPrice.setText(newPrice);

        TextView tv_coupon = viewHolder.findViewById(R.id.tv_coupon);
        String coupon = (StringUtil.isNotEmpty(goodsDetailBean.getCoupons() + "") ? goodsDetailBean.getCoupons() + "" : "0");
        tv_coupon.setText(coupon);
        // The whole row is tappable here, not just one inner view.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home mode uses the bean's dataValue as the detail key. Every other mode uses its
                // id.
                if (intentType == IntentType.首页) {
                    GoodsDetailActivity.showGoodsDetailActivity(getActivity(), goodsDetailBean.getDataValue() + "");
                } else {
                    GoodsDetailActivity.showGoodsDetailActivity(getActivity(), goodsDetailBean.getId() + "");
                }

            }
        });
    }

    @Override
    protected boolean needRegisterEvent() {
        // Opts in to event registration, which Otto needs before it will deliver UpdateSearchEvent
        // to search.
        return true;
    }

    @Subscribe
    public void search(UpdateSearchEvent event) {
        // Replaces only the keyword. The reload uses whatever kPage currently holds, because the
        // page is not reset here.
        keyword = event.getKewyword();
        loadListData();
    }

    /**
     * Empty: data arrives through loadListData rather than here.
     */
    @Override
    protected void initData() {

    }

}
