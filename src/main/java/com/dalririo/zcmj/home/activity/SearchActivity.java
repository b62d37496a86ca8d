/*
 * Shows a search box above a list of earlier searches, and submitting a non-empty keyword records
 * it in SearchHistoryManager, redraws the list and opens GoodsSelectActivity in keyword-search
 * mode. initData wraps the manager's history list in one SearchModel, so the adapter holds a
 * single item that SearchHistoryHolder draws as the whole history. Tapping a history entry calls
 * back into onClickItem, and the back, search and clear views reach onClick through listeners
 * installed by SearchActivity_ViewBinding.
 */
package com.dalririo.zcmj.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.SearchHistory;
import com.dalririo.zcmj.bean.SearchModel;
import com.dalririo.zcmj.enums.IntentType;
import com.dalririo.zcmj.home.holder.SearchHistoryHolder;
import com.dalririo.zcmj.widget.search.SearchHistoryManager;
import com.dalririo.zcmj.widget.search.SearchLayout;

import function.base.BaseActivity;
import function.utils.DimensUtils;
import function.utils.ToastUtils;
import function.utils.customtext.ClearEditText;
import function.widget.decortion.SpaceItemDecoration;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

public class SearchActivity extends BaseActivity implements SearchLayout.onClickListener, SearchHistoryHolder.onItemViewClickListener {

    @BindView(R.id.search_list)
    RecyclerView mSearchList;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.edt_content)
    ClearEditText mEdtContent;
    @BindView(R.id.txt_search)
    TextView mTxtSearch;
    @BindView(R.id.txt_clear)
    TextView mTxtClear;
    /**
     * Fetched once in initData and handed to HistoryModel. Nothing here fetches it again, so later
     * inserts or deletes only show up through this same list object.
     */
    private ArrayList<SearchHistory> searchHistories;
    private SearchModel HistoryModel;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Raw list whose only element is HistoryModel. It serves as the adapter's item list.
     */
    private ArrayList list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_layout;
    }

    /**
     * Reads the current text on every call; search calls it three times.
     */
    private String getContent() {
        return mEdtContent.getText().toString();
    }

    /**
     * Intentionally empty: this screen sets up no title bar.
     */
    @Override
    protected void setTitleBar() {

    }

    @Override
    protected void initView() {
        mSearchList.setLayoutManager(new LinearLayoutManager(this));
        // 5 dp gap between rows, converted to pixels for the device density.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DimensUtils.dip2px(this, 5));
        mSearchList.addItemDecoration(spaceItemDecoration);
    }

    @Override
    protected void initData() {
        searchHistories = SearchHistoryManager.getInstance().getSearchHistories();
        multiTypeAdapter = new MultiTypeAdapter();
        HistoryModel = new SearchModel();
        SearchHistoryHolder mSearchHistoryHolder = new SearchHistoryHolder();
        mSearchHistoryHolder.setOnItemViewClickListener(this);
        // The registration has to happen before setItems, because the adapter finds the binder for
        // each item by its class.
        multiTypeAdapter.register(SearchModel.class, mSearchHistoryHolder);
        list = new ArrayList();
        list.add(HistoryModel);
        HistoryModel.setData(searchHistories);
        multiTypeAdapter.setItems(list);
        mSearchList.setAdapter(multiTypeAdapter);
    }

    /**
     * Empty: searching is started from the txt_search view through onClick and search.
     */
    @Override
    public void onClickSearch(String text) {
    }

    @Override
    public void onClickClear() {
        // Deletes first and then redraws. The redraw rebinds the one SearchModel row with whatever
        // the held list now contains.
        SearchHistoryManager.getInstance().deleteAll();
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickItem(SearchHistory history) {
        // Uses the same keyword-search type as search, which makes GoodsSelectFragment request
        // getHomePageList with this keyword.
        GoodsSelectActivity.showGoodsSelectActivity(SearchActivity.this, IntentType.关键字搜索, history.getKeyword());
    }

    /**
     * One handler serves all three ids. The generated binding forwards each click here.
     */
    @OnClick({R.id.iv_back, R.id.txt_search, R.id.txt_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_search:
                search();
                break;
            case R.id.txt_clear:
                onClickClear();
                break;
        }
    }

    private void search() {
        // An empty box shows a toast and stops, so no empty entry is ever stored or searched.
        if (TextUtils.isEmpty(getContent())) {
            ToastUtils.show("请输入内容");
            return;
        }
        // Each entry is stamped with the current time in milliseconds. It is stored and the list
        // redrawn before the goods screen opens.
        SearchHistory history = new SearchHistory(System.currentTimeMillis(), getContent());
        SearchHistoryManager.getInstance().insertOrReplace(history);
        multiTypeAdapter.notifyDataSetChanged();
        GoodsSelectActivity.showGoodsSelectActivity(SearchActivity.this, IntentType.关键字搜索, getContent());
    }
}
