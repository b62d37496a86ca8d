/*
 * Shows the merchants of one category as a list. initView reads the title and category id from the
 * intent extras, sets the title bar and attaches a NearByAdapter to the RecyclerView. initData
 * then requests merchants for that id, and the response callback fills the adapter. Tapping a row
 * opens NearbyShopDetailActivity with that merchant's id.
 */
package com.dalririo.zcmj.nearby.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.nearby.NearbyShopDetailActivity;
import com.dalririo.zcmj.nearby.adapter.NearByAdapter;
import com.dalririo.zcmj.nearby.modle.NearByModle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import function.base.BaseActivity;
import function.utils.JSONUtils;
import function.utils.ToastUtils;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

import org.json.JSONArray;

public class CategoryDetilsAct extends BaseActivity {

    @BindView(R.id.recyclerView_nearby)
    RecyclerView mRcyView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    private NearByAdapter nearByAdapter = null;

    /**
     * getData sends these values unchanged, so the request asks for page 1 with up to 10
     * merchants.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Category id from the intent extras; it stays -1 when the extras carry no "id".
     */
    private int mId = -1;

    private ArrayList<NearByModle> arrayList = null;

    @Override
    protected void setTitleBar() {

    }

    @Override
    protected void initView() {
        // getExtras() is used directly, so this activity expects to be started with a bundle.
        Bundle bundle = getIntent().getExtras();

        String mTitle = bundle.getString("title", "");
        mId = bundle.getInt("id", -1);

        NavigationBar.getInstance(this)
                .setTitle(mTitle)
                .builder();

        LinearLayoutManager linearLayoutManagerAct = new LinearLayoutManager(this);
        mRcyView.setLayoutManager(linearLayoutManagerAct);
        nearByAdapter = new NearByAdapter(R.layout.item_nearby,this);
        mRcyView.setAdapter(nearByAdapter);

        nearByAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The id comes from the adapter's current data at the tapped position and is
                    // passed as a string, e.g. 42 becomes "42".
                    int id = nearByAdapter.getData().get(position).getId();
                    IntentHelper.startActivity(CategoryDetilsAct.this, NearbyShopDetailActivity.class, ""+id);
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_detils;
    }

    private AppApi appApi;

    private void getData() {
        // The callback ignores responses whose URL lacks the merchant-list path and handles only
        // those that ApiHelper.filterError accepts.
        appApi = new AppApi(this, response -> {
            if (response._url.contains(SeverUrl.MERCHANT_LIST_BY_SORTID)) {
                if (ApiHelper.filterError(response)) {
                    JSONArray jsonArray = JSONUtils.getJSONArray(response.responseData, "list", null);
                    if (jsonArray != null) {
                        arrayList = JSONUtils.getObjectList(jsonArray, NearByModle.class);
                    }
                    // A null or empty list shows a toast saying there are no related merchants,
                    // and that list is still handed to the adapter.
                    if (arrayList == null || arrayList.size() <= 0){
                        ToastUtils.show("暂无相关商家");
                    }
                    nearByAdapter.setNewData(arrayList);
                    nearByAdapter.notifyDataSetChanged();
                }
            }
        });

        // Relies on initView having set mId; for id 5 this requests category "5", page 1, size 10.
        appApi.getCategoryList(""+mId,page, pageSize);
    }
}
