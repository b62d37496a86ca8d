/*
 * Pages through the user's merchant applications with SmartRefreshLayout. Pull-to-refresh loads
 * page 1 and replaces the list; load-more requests the page after the last one loaded and appends
 * it. page changes only when a reply succeeds, so a failed load-more asks for the same page number
 * next time. A reply shorter than PAGE_SIZE turns off further loading.
 */
package com.dalririo.zcmj.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.nearby.adapter.ApplyRecordAdapter;
import com.dalririo.zcmj.nearby.modle.RecordEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import function.base.BaseActivity;
import function.utils.JSONUtils;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 申请记录: the user's merchant applications, newest first, with their review state; pull to
 * refresh, scroll for more.
 */
public class ApplyRecordActivity extends BaseActivity {

    /**
     * Used both as the size requested and as the threshold for "no more data", so the two always
     * agree.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private final ApplyRecordAdapter adapter = new ApplyRecordAdapter();
    /**
     * The last page that loaded successfully; starts at 1 to match the first load in initData.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_record;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("申请记录").builder();
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The empty view is the parent of the text view inside empty_layout, which assumes the
        // TextView is not that layout's root; if it were, getParent would be null.
        TextView empty = (TextView) View.inflate(this, R.layout.empty_layout, null).findViewById(R.id.t_emptyTextView);
        empty.setText("暂无申请记录");
        adapter.setEmptyView((View) empty.getParent());
        refreshLayout.setOnRefreshListener(layout -> loadPage(1));
        refreshLayout.setOnLoadMoreListener(layout -> loadPage(page + 1));
    }

    @Override
    protected void initData() {
        loadPage(1);
    }

    private void loadPage(int pageToLoad) {
        // The user id is read from stored user info for every request and sent as a string.
        int userId = AppContext.getInstance().getAppPref().getUserInfo().getUserId();
        new AppApi(this, api -> {
            // Both spinners are stopped before the error check, so a failed request does not leave
            // the refresh or load-more indicator running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (!ApiHelper.filterError(api)) {
                return;
            }
            JSONArray items = JSONUtils.getJSONArray(api.responseData, "items", null);
            // A missing "items" array becomes an empty list. On page 1 that clears the list, which
            // shows the empty view, and 0 is under PAGE_SIZE so loading more is turned off.
            List<RecordEntity> records = items == null ? new ArrayList<>() : JSONUtils.getObjectList(items, RecordEntity.class);
            page = pageToLoad;
            if (pageToLoad == 1) {
                adapter.setNewData(records);
            } else {
                adapter.addData(records);
            }
            // For example, a page of 10 keeps load-more on, and a following page of 3 is appended
            // and turns it off. If the total is an exact multiple of 10, one extra request returns
            // 0 items and ends loading.
            refreshLayout.setNoMoreData(records.size() < PAGE_SIZE);
        }).getApplyList(pageToLoad, PAGE_SIZE, String.valueOf(userId));
    }
}
