/*
 * Shows the home page's first row: a paging grid of navigation modules, two rows by four columns
 * per page, with a page indicator. Binding copies the modules from the model's navigation menu
 * into the model's data list and builds an adapter over it. Taps on the two named modules open
 * their own screens, and any other module opens GoodsSelectActivity. The binder is the grid's
 * PageListener and sends page count and page changes to the indicator.
 */
package com.dalririo.zcmj.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.enums.IntentType;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.home.activity.BusinessCollegeActivity;
import com.dalririo.zcmj.home.activity.GoodsSelectActivity;
import com.dalririo.zcmj.home.model.HomeBean;
import com.dalririo.zcmj.home.model.HomeFirstItemModel;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.user.WebViewActivity;

import function.utils.imageloader.ImageLoader;
import function.widget.adapter.BaseRecyclerViewAdapter;
import function.widget.adapter.viewholder.BaseViewHolder;
import function.widget.pager.PageIndicatorView;
import function.widget.pager.PagerGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**************************************************************
 * description :
 *                首页第一行首页
 **************************************************************/
public class HomeFirstItemViewHolder extends ItemViewBinder<HomeFirstItemModel, BaseViewHolder> implements PagerGridLayoutManager.PageListener {
    /**
     * Set on each bind. The page callbacks always use the indicator from the most recent bind,
     * whichever grid fired them.
     */
    private PageIndicatorView mPageIndicator;

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.gridlist_layout, null, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull HomeFirstItemModel item) {
        RecyclerView mPagingGridView = holder.findViewById(R.id.pagingGridView);
        mPageIndicator = holder.findViewById(R.id.indicator);
        // Two rows by four columns gives eight cells per page; a new manager is made on every
        // bind.
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(
                2, 4, PagerGridLayoutManager.HORIZONTAL);
        mPagingGridView.setLayoutManager(layoutManager);
        // Must be set before the adapter is attached in initGoods so that the page count callback
        // reaches the indicator.
        layoutManager.setPageListener(this);

        if (item.getData() != null) {
            // One page holds 8 entries, so the indicator shows only for more than 8: 9 entries
            // need 2 pages and show it, and 8 fit one page and hide it. A null list leaves the
            // visibility unchanged.
            mPageIndicator.setVisibility(item.getData().size() > 8 ? View.VISIBLE : View.GONE);
        }
        initGoods(mPagingGridView, item);
    }

    /**
     * Copies the navigation menu's modules into a fresh list, stores it as the model's data and
     * binds the grid to it. The menu bean and its module list must be non-null.
     */
    private void initGoods(RecyclerView mPagingGridView, HomeFirstItemModel model) {
        List<HomeBean.NavigationTemplateDtosBean.ModuleDtosBean> goodsList = new ArrayList<>();
        List<HomeBean.NavigationTemplateDtosBean.ModuleDtosBean> moduleDtos = model.getNavigationMenuBean().getModuleDtos();
        for (int i = 0; i < moduleDtos.size(); i++) {
            goodsList.add(moduleDtos.get(i));
        }
        model.setData(goodsList);
        mPagingGridView.setAdapter(new BaseRecyclerViewAdapter(mPagingGridView.getContext(), model.getData()) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(inflateItemView(R.layout.item_home_function, parent));
            }

            @Override
            public void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                // The adapter gets model.getData(), so each item is a ModuleDtosBean.
                HomeBean.NavigationTemplateDtosBean.ModuleDtosBean bean = (HomeBean.NavigationTemplateDtosBean.ModuleDtosBean) item;

                Context mContext = viewHolder.itemView.getContext();


                TextView txtFunctionText = viewHolder.findViewById(R.id.txt_function_text);
                txtFunctionText.setText(bean.getModuleName());

                ImageView ivFunctionImage = viewHolder.findViewById(R.id.iv_function_image);

                System.out.println("line 图片地址名称：" + bean.getModuleName());
                System.out.println("line 图片地址：" + bean.getIconUrl());

                // The icon is loaded on every bind, so a recycled cell is overwritten with its
                // current module's icon.
                ImageLoader.loadImage(viewHolder.itemView.getContext(), ivFunctionImage, bean.getIconUrl());

                viewHolder.itemView.setOnClickListener(view -> {


                    // The module name is matched exactly, and a null name throws here; the first
                    // two matches open fixed screens.
                    if (bean.getModuleName().equals("商学院")) {
                        //跳转商学院
                        IntentHelper.startActivity(mContext, BusinessCollegeActivity.class);
                    } else if (bean.getModuleName().equals("大健康项目")) {
                        //跳转大健康项目
                        System.out.println("line 地址：" + SeverUrl.PROTOCOLS);
                        // The web page address comes from SeverUrl.PROTOCOLS and not from the
                        // module bean.
                        WebViewActivity.forward(mContext, SeverUrl.PROTOCOLS, "大健康项目");
                    } else {
                        // Any other module opens the goods list for that module, passing its name
                        // and id with the home-page intent type.
                        GoodsSelectActivity.showGoodsSelectActivity(
                                mContext,
                                IntentType.首页,
                                bean.getModuleName(),
                                bean.getId());
                    }
                });
            }

        });
    }

    /**
     * Called by PagerGridLayoutManager with the total page count, for example 2 for 9 entries.
     */
    public void onPageSizeChanged(int pageSize) {
        mPageIndicator.initIndicator(pageSize);
    }

    /**
     * Called with the zero-based page index when the user pages the grid.
     */
    public void onPageSelect(int pageIndex) {
        mPageIndicator.setSelectedPage(pageIndex);
    }
}
