/*
 * Shows one page-loaded list of after-sale records, filtered by a status passed in at creation.
 * newInstance stores the status in the fragment's arguments, and onAttach copies it into a field.
 * loadListData sends that status, with the base class's page values, to getAfterSaleList and hands
 * the parsed "list" array to setListData. Each row is drawn by AfterSaleViewHolder with the same
 * status and opens the detail screen on tap. An UpdateOrderStatusEvent from the Otto bus runs the
 * same load again.
 */
package com.dalririo.zcmj.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.event.UpdateOrderStatusEvent;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.mine.aftersale.activity.AfterSaleTHTKDetailActivity;
import com.dalririo.zcmj.mine.viewholder.AfterSaleViewHolder;
import com.dalririo.zcmj.mine.viewholder.model.AfterSaleBean;
import com.squareup.otto.Subscribe;

import function.base.RefreshFragment;
import function.callback.ICallback1;
import function.utils.JSONUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class AfterSaleFragment extends RefreshFragment<AfterSaleBean> {

    /**
     * Status filter sent with every list request and passed to each row; it stays 0 when the
     * fragment has no arguments.
     */
    private int afterSaleStatus;

    /**
     * Last parsed list, kept across loads. A response without a "list" array therefore passes the
     * previous list to setListData, or null before the first successful parse.
     */
    private ArrayList<AfterSaleBean> arrayList = null;

    public static AfterSaleFragment newInstance(int afterSaleStatus) {
        AfterSaleFragment afterSaleFragment = new AfterSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("afterSaleStatus",afterSaleStatus);
        afterSaleFragment.setArguments(bundle);
        return afterSaleFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            afterSaleStatus = getArguments().getInt("afterSaleStatus");
        }
    }

    @Override
    protected void initData() {


    }

    @Override
    public void loadListData() {
        new AppApi(getActivity(), new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi api) {
                // Drops responses that arrive after the fragment is destroyed, so no list is set
                // on a dead view.
                if (isDestroy) return;
                if (ApiHelper.filterError(api)) {
                    JSONArray filterList = JSONUtils.getJSONArray(api.responseData,"list",null);
                    if (filterList != null) {
                        arrayList = JSONUtils.getObjectList(filterList,AfterSaleBean.class);
                    }
                    setListData(arrayList);
                }
            }
        }).getAfterSaleList(kPage,kPageSize,afterSaleStatus);
    }

    @Override
    protected boolean needRegisterEvent() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new AfterSaleViewHolder(inflateContentView(R.layout.item_after_sale),mContext);
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, final Object data) {
        AfterSaleViewHolder afterSaleViewHolder = (AfterSaleViewHolder) holder;
        final AfterSaleBean afterSaleBean = (AfterSaleBean) data;

        afterSaleViewHolder.setPublicUi(afterSaleBean,afterSaleStatus);
        afterSaleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row passes that row's id and refund type to the detail screen.
                AfterSaleTHTKDetailActivity.showAfterSaleDetailActivity(mContext,afterSaleBean.getId(),
                        afterSaleBean.getRefundType());
            }
        });
    }

    @Subscribe
    public void updateOrderList(UpdateOrderStatusEvent updateOrderStatusEvent){
        // Reloads with the current page values; the event's content is never read.
        loadListData();
    }

}
