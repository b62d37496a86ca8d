/*
 * Serves as the base that BusinessCollegeActivity extends by overriding getPageTitle, requestPage
 * and articleUrl. initData creates the AppApi with this activity as its callback and asks for page
 * 1. Pull to refresh resets page to 1, and load more increments it before requesting. Every answer
 * arrives in callback, which reads the shared page to decide between replacing and appending rows.
 * A page shorter than PAGE_SIZE turns off load more.
 */
package com.dalririo.zcmj.home.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.enums.ArticleType;
import com.dalririo.zcmj.home.adapter.InformationAdapter;
import com.dalririo.zcmj.home.model.InfomationModle;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.http.method.HtmlUrlHelper;
import com.dalririo.zcmj.user.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.JSONUtils;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The articles of one type (最新资讯 or 战略合作, the ArticleType in the "data" extra), newest first,
 * 10 a page, with pull to refresh and load more; a row opens its article's page.
 */
public class InformationActivity extends BaseActivity implements ICallback1<BaseRestApi>, OnRefreshListener, OnLoadMoreListener {
    /**
     * Also the end-of-list test in callback: any page with fewer rows than this is taken as the
     * last.
     */
    protected static final int PAGE_SIZE = 10;

    protected AppApi appApi;
    private SmartRefreshLayout refreshLayout;
    private InformationAdapter adapter;
    /**
     * 1-based page number shared by the request methods and callback; a value of 1 makes the next
     * result replace the list.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    protected String getPageTitle() {
        // The title is the enum constant's own name, e.g. 最新资讯.
        return articleType().name();
    }

    /**
     * Asks for one page of the articles.
     */
    protected void requestPage(int page) {
        // The ordinal is sent as the type, so 最新资讯 requests 0 and 战略合作 requests 1. Reordering the
        // enum would change what is sent.
        appApi.getQuerybytype(articleType().ordinal(), page, PAGE_SIZE);
    }

    /**
     * The page of one article.
     */
    protected String articleUrl(int id) {
        return HtmlUrlHelper.getStrategyUrl(String.valueOf(id));
    }

    private ArticleType articleType() {
        return (ArticleType) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle(getPageTitle()).builder();
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InformationAdapter(R.layout.item_information, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            InfomationModle article = adapter.getData().get(position);
            // The URL and title come from the row tapped, through the overridable articleUrl.
            WebViewActivity.forward(this, articleUrl(article.getId()), article.getTitle());
        });
    }

    @Override
    protected void initData() {
        // appApi is only created here, so no request, including a subclass's requestPage, can run
        // before initData.
        appApi = new AppApi(this, this);
        requestPage(page);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        page = 1;
        requestPage(page);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        page++;
        requestPage(page);
    }

    @Override
    public void callback(BaseRestApi api) {
        // Both indicators are closed whichever one started the request, and before the error
        // check, so they also stop on failure.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Continues only when filterError returns true; otherwise the rows are left as they were.
        if (!ApiHelper.filterError(api)) {
            return;
        }
        // A missing list reads as an empty array. On page 1 that clears the rows, and then load
        // more is turned off.
        JSONArray array = JSONUtils.getJSONArray(api.responseData, "list", new JSONArray());
        ArrayList<InfomationModle> articles = JSONUtils.getObjectList(array, InfomationModle.class);
        if (page == 1) {
            adapter.setNewData(articles);
        } else {
            adapter.addData(articles);
        }
        // With PAGE_SIZE 10, a page of 10 rows keeps load more on. A page of 7, or of 0, turns it
        // off.
        refreshLayout.setNoMoreData(articles.size() < PAGE_SIZE);
    }
}
