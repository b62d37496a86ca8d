/*
 * Lists nearby shops under a header that holds a category grid and a search box. The location is
 * read once at construction. initData calls getData, which builds an AppApi whose single callback
 * tells responses apart by URL and then requests the first page of shops; getCategory reuses that
 * AppApi. Search, refresh and load-more share page and keyword: refresh and search reset page to 1
 * so the callback replaces the list, load-more raises it so results are appended, and a failed
 * later page lowers it again.
 */
package com.dalririo.zcmj.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.classify.bean.LocationData;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.nearby.activity.CategoryDetilsAct;
import com.dalririo.zcmj.nearby.adapter.CategoryAdapter;
import com.dalririo.zcmj.nearby.adapter.NearByAdapter;
import com.dalririo.zcmj.nearby.modle.CategoryEntity;
import com.dalririo.zcmj.nearby.modle.NearByModle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import function.base.fragment.BaseImmersionFragment;
import function.callback.ICallback1;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.widget.decortion.DividerItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 附近动态控制器
 */
public class NearByFragment extends BaseImmersionFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView_nearby)
    RecyclerView recyclerViewNearby;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Replaced on every getData call, and search and category requests go through the latest
     * instance and its callback. It is null until initData has run.
     */
    private AppApi appApi;
    /**
     * 1-based; the callback compares it with 1 to choose between replacing and appending rows.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * The keyword last searched; refresh and load-more keep asking for it.
     */
    private String keyword = "";

    private NearByAdapter nearByAdapter =null;
    private CategoryAdapter mAdapter = new CategoryAdapter();
    private LocationData currentLatLng;

    private EditText search_nearby;

    /**
     * The location is taken once here, and each request in this class sends this same snapshot.
     */
    public NearByFragment() {
        currentLatLng = AppContext.getInstance().getAppPref().getCurrentLatLng();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerViewNearby.setLayoutManager(layoutManager);
        nearByAdapter = new NearByAdapter(R.layout.item_nearby,mContext);
        mAdapter=new CategoryAdapter();
        // The header view is inflated and added before the adapter is attached, and initHeadView
        // wires the category grid and search box inside it.
        View headView = inflateContentView(R.layout.head_nearby_layout);
        nearByAdapter.addHeaderView(headView);

        initHeadView(headView);
        recyclerViewNearby.setAdapter(nearByAdapter);
        recyclerViewNearby.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL, R.drawable.shape_divider));
        nearByAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The shop's id is passed as text to the detail screen.
                int id = nearByAdapter.getData().get(position).getId();
                IntentHelper.startActivity(mContext,NearbyShopDetailActivity.class,id+"");
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryEntity item = mAdapter.getItem(position);
                // The category screen receives the category name under "title" and its id under
                // "id" in the extras.
                Intent intent = new Intent(mContext,CategoryDetilsAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("title",item.getName());
                bundle.putInt("id",item.getId());
                intent.putExtras(bundle);
                IntentHelper.startActivity(mContext,intent);
            }
        });
    }

    private void initHeadView(View headView) {
        RecyclerView pagingGrid  = headView.findViewById(R.id.pagingGridView);
        // Categories show four per row.
        pagingGrid.setLayoutManager( new GridLayoutManager(getContext(),4));
        pagingGrid.setAdapter(mAdapter);
        search_nearby = headView.findViewById(R.id.search_nearby);
        softKey();
    }

    private void softKey() {
        //给ket设置回车事件
        search_nearby.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled, and returning true consumes it; other editor
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                   // Resetting page to 1 makes the callback replace the list, and storing the text
                   // in keyword lets later refresh and load-more page through the same results. An
                   // empty box sends "" the same way.
                   page = 1;
                    keyword = search_nearby.getText().toString();
                    if (StringUtil.isEmpty(search_nearby.getText().toString())){
                        appApi.getNearShops(currentLatLng.latitude, currentLatLng.longitude,
                                page, pageSize,"");
                    }else {
                        appApi.getNearShops(currentLatLng.latitude, currentLatLng.longitude,
                                page, pageSize,search_nearby.getText().toString());
                    }

                    return true;
                }
                return false;
            }
        });


    }

    @Override
    protected void initData() {
        // getData must run first because it creates the appApi that getCategory uses.
        getData();
        getCategory();
    }

    private void getCategory() {
        appApi.getCategory();
    }

    private void getData() {
        appApi = new AppApi(getContext(), new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi api) {

                // The callback serves both the shop request and the category request, so each
                // branch checks the URL. For shops, page 1 ends the refresh and replaces the rows,
                // while a later page such as 3 ends the load-more and appends them.
                if (api._url.contains(SeverUrl.MERCHANT_NEARBYLIST)&&ApiHelper.filterError(api)){
                    JSONArray jsonArray = JSONUtils.getJSONArray(api.responseData, "list", null);
                    ArrayList<NearByModle> arrayList = null;
                    if (jsonArray!=null){
                        arrayList = JSONUtils.getObjectList(jsonArray, NearByModle.class);
                    }

                    if (page == 1) {
                        refreshLayout.finishRefresh();
                        nearByAdapter.setNewData(arrayList);

                    } else {
                        refreshLayout.finishLoadMore();
                        nearByAdapter.addData(arrayList);

                    }
                    // A null or empty page stops further load-more, even when it is page 1.
                    if (arrayList == null || arrayList.size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    nearByAdapter.notifyDataSetChanged();



                } else if (api._url.contains(SeverUrl.MERCHANT_NEARBYLIST)) {
                    // A failed page is asked for again by the next load-more.
                    if (page > 1) page--;
                    // Both indicators end as failed, because the failing call may have come from
                    // either a refresh or a load-more.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
                // A category response falls through both shop branches and is handled here by its
                // own URL check.
                if (api._url.contains(SeverUrl.MERCHANT_CATEGORY)&&ApiHelper.filterError(api)){
                 JSONArray jsonArray= JSONUtils.getJSONArray(api.responseData,"data",null);
                ArrayList<CategoryEntity> categoryEntities=JSONUtils.getObjectList(jsonArray,CategoryEntity.class);
                    mAdapter.setNewData(categoryEntities);
                }
            }
        });

        // Refresh and load-more send the keyword last searched, so paging keeps to its results.
        appApi.getNearShops(currentLatLng.latitude, currentLatLng.longitude, page, pageSize, keyword);

    }




    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request is sent, for example from 2 to 3; the failure
        // branch in the callback undoes this.
        page += 1;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reloads only the shops, from page 1 and with the saved keyword; categories are
        // not requested again.
        page = 1;
        getData();
    }
}
