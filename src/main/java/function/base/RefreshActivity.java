/*
 * Base activity for a paged list shown in a RecyclerView inside a SmartRefreshLayout with
 * pull-to-refresh and load-more. initView builds the list, sets the state to LS_INIT with page 1,
 * and calls loadListData. A subclass implements loadListData to fetch page kPage and hands the
 * result back through setListData. onRefresh and onLoadMore set _RefreshState and kPage before
 * fetching again, and reloadData uses that state to decide whether a result replaces the list or
 * is appended to it. Rows are created and bound through the inner ListViewAdapter, which calls the
 * subclass's getViewHolder, BindViewHolder and getListItemViewType.
 */
package function.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qcdl.foundation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import function.widget.ListRefreshState;
import function.widget.RecyclerViewEmptySupport;
import function.widget.adapter.BaseRecyclerViewAdapter;
import function.widget.decortion.FixLinearLayoutManager;
import function.widget.decortion.GridSpaceItemDecoration;
import function.widget.decortion.SpaceItemDecoration;

import java.util.ArrayList;

public abstract class RefreshActivity<T> extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerViewEmptySupport mRecyclerView;

    /**
     * Set by initView, onRefresh and onLoadMore before each fetch. reloadData reads it to replace
     * the list (LS_INIT, LS_Refresh) or append to it (LS_LoadMore), so it must be set before
     * setListData is called.
     */
    protected ListRefreshState _RefreshState;
    protected LinearLayout mEmptyLayout;
    private int preScrollState; /* 上次滑动的状态 */
    /**
     * In the one-argument setListData, a first page shorter than this turns load-more off. For
     * example, 7 items disable it and 10 keep it on.
     */
    protected final int kPageSize = 10;
    /**
     * One-based page number for loadListData to request. It is reset to 1 on refresh, raised by
     * one on each load-more, and lowered again when that page comes back null.
     */
    public int kPage = 1;
    protected int spanCount = 2;
    protected int spacingInPixels;
    /**
     * The default 0 is passed to GridLayoutManager as its orientation, which is horizontal, unless
     * getOrientation returns something else.
     */
    protected int orientation = 0;
    /**
     * This list object is handed to the adapter when the adapter is created. After each non-null
     * result it is reassigned to the adapter's data.
     */
    protected ArrayList<T> _dataSource =new ArrayList<T>();
    protected BaseRecyclerViewAdapter _adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    protected void setRefreshEnabeld(boolean refeshenabeld) {
        refreshLayout.setEnabled(refeshenabeld);
    }

    @Override
    protected void initView() {

        // All three ids must exist in the layout returned by getLayoutId, or findViewById returns
        // null and the calls below fail.
        refreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.base_recycle_view);
        mEmptyLayout = findViewById(R.id.layout_content);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        spacingInPixels = getSpacingInPixels();
        orientation = getOrientation();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration makes item updates appear at once instead of animating.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        // When getSortType is false the list uses a FixLinearLayoutManager; when it is true the
        // list is a grid with getSpanCount columns. In both cases the spacing decoration is added
        // only when showDivider returns false.
        if (getSortType() == false) {
            if (showDivider() == false)
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
            FixLinearLayoutManager layoutManager = new FixLinearLayoutManager(this);

            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            if (showDivider() == false)
                mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(getSpanCount(), spacingInPixels, false));
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, getSpanCount(), orientation, false));
        }

        // The adapter wraps the current _dataSource. A later setListAdapter changes only the
        // field, not the adapter mRecyclerView displays.
        _adapter = new ListViewAdapter(this, _dataSource);
        mRecyclerView.setAdapter(_adapter);
        _RefreshState = ListRefreshState.LS_INIT;
        kPage = 1;
        // If loadListData delivers its result synchronously, the list may already be filled here,
        // and then no empty view is attached below.
        updateData();
        if (_dataSource == null || _dataSource.size() == 0) {
            // One view, so the one shown in mEmptyLayout is the one the RecyclerView shows and hides.
            View emptyView = emptyView();
            mEmptyLayout.addView(emptyView);
            mRecyclerView.setEmptyView(emptyView);
        }
    }

    protected int getEmptyIcon() {
        return R.mipmap.no_data;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (refreshLayout != null) {
            // finishRefresh is called again only when the layout reports the RefreshFinish state;
            // other states are left as they are.
            if (refreshLayout.getState() == RefreshState.RefreshFinish)
                refreshLayout.finishRefresh();
        }
    }

    protected int getSpanCount() {
        return spanCount;
    }

    protected int getOrientation() {
        return orientation;
    }

    protected int getSpacingInPixels() {
        return getResources().getDimensionPixelSize(R.dimen.widget_size_5);
    }

    protected void updateData() {
        loadListData();
    }

    /**
     * Handles one fetch result. A non-null result replaces the list under LS_INIT or LS_Refresh
     * and is appended otherwise. A null result during load-more undoes the page increment. Any
     * other null result empties the list and ends the refresh as failed.
     */
    private void reloadData(ArrayList<T> resultList) {

        if (resultList != null) {
            if (_RefreshState == ListRefreshState.LS_INIT || _RefreshState == ListRefreshState.LS_Refresh) {
                _dataSource = resultList;
                _adapter.setDatas(resultList);
                refreshLayout.finishRefresh();
                // Fewer than kPageSize items means the first page is also the last, so load-more
                // is switched off. A full page of 10 leaves it on for the next request.
                if (resultList.size() < kPageSize) {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }


            } else {
                refreshLayout.finishLoadMore();
                // Only an empty next page marks the end of the data. A partial page, for example 3
                // items, is still appended and load-more stays enabled.
                if (resultList.size() == 0) {
                    refreshLayout.setNoMoreData(true);
                }
                _adapter.addItems(resultList);
            }

            // Points _dataSource at the adapter's list, so getCount and getItem include the
            // appended pages.
            _dataSource = _adapter.getData();

        } else if (_RefreshState == ListRefreshState.LS_LoadMore) {
            // A failed next page keeps the loaded items and is asked again on the next load-more.
            kPage--;
        } else {
            _adapter.setDatas(new ArrayList<T>());
            refreshLayout.finishRefresh(false);
        }
        // Called on every path, including after a null result, so a running load-more is ended.
        refreshLayout.finishLoadMore();
    }

    /**
     * Same as reloadData, but the caller decides whether load-more stays on after a refresh; a
     * load-more page is appended.
     */
    private void reloadData(ArrayList<T> resultList, boolean isEnableLoadMore) {

        if (resultList != null) {
            if (_RefreshState == ListRefreshState.LS_INIT || _RefreshState == ListRefreshState.LS_Refresh) {


                _dataSource = resultList;
                _adapter.setDatas(resultList);
                refreshLayout.finishRefresh();
                //刷新时重新设置是否可加载更多
                refreshLayout.setEnableLoadMore(isEnableLoadMore);

            } else {
                _adapter.addItems(resultList);
            }
            _dataSource = _adapter.getData();
        } else if (_RefreshState == ListRefreshState.LS_LoadMore) {
            // A failed next page keeps the loaded items and is asked again on the next load-more.
            kPage--;
        } else {
            _adapter.setDatas(new ArrayList<T>());
            refreshLayout.finishRefresh(false);
        }
        refreshLayout.finishLoadMore();
    }


    public void setListData(ArrayList<T> resultList, boolean isEnableLoadmore) {
        reloadData(resultList, isEnableLoadmore);
    }

    public void setListData(ArrayList<T> resultList) {
        reloadData(resultList);
    }

    /**
     * A view returned by getEmptyView takes precedence; otherwise empty_layout is inflated without
     * a parent.
     */
    protected View emptyView() {
        View view = getEmptyView();
        if (view == null)
            view = View.inflate(this, R.layout.empty_layout, null);
        return view;
    }

    protected int getItemCount() {
        return pageSize();
    }

    protected int pageSize() {
        return kPageSize;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        _RefreshState = ListRefreshState.LS_LoadMore;
        // The page goes up before the fetch, so loadListData reads the page to request from kPage,
        // for example moving from 1 to 2.
        kPage++;
        updateData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        _RefreshState = ListRefreshState.LS_Refresh;
        // A refresh restarts at page 1, and its non-null result replaces the whole list.
        kPage = 1;
        updateData();
    }

    protected int getCount() {
        return _dataSource.size();
    }

    /**
     * Indexes _dataSource directly, so an id outside 0 to getCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    protected T getItem(int id) {
        return _dataSource.get(id);
    }

    protected boolean isPaged() {
        return true;
    }

    protected boolean getSortType() {
        return false;
    }

    /**
     * Only the field used by reloadData changes; mRecyclerView keeps the adapter it was given in
     * initView.
     */
    public void setListAdapter(BaseRecyclerViewAdapter baseRecyclerViewAdapter) {
        _adapter = baseRecyclerViewAdapter;
    }

    protected boolean showDivider() {
        return false;
    }

    protected String getEmptyText() {
        return "暂无数据";
    }

    protected View getEmptyView() {
        return null;
    }

    protected BaseRecyclerViewAdapter getAdapter() {
        return null;
    }

    /**
     * 子类必须重写的方法，否则请求数据的接口无法使用(继承基类时必须重写此方法)
     */
    public abstract void loadListData();


    public abstract void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object object);

    public abstract RecyclerView.ViewHolder getViewHolder(int viewtype);


    public int getListItemViewType(int position) {
        return 0;
    }


    /**
     * Inner adapter that forwards view-holder creation, binding and view types to the enclosing
     * activity. The parent ViewGroup is not passed on to getViewHolder.
     */
    public class ListViewAdapter extends BaseRecyclerViewAdapter {

        public ListViewAdapter(Context context, ArrayList datas) {
            super(context, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
            return getViewHolder(viewtype);
        }

        @Override
        public void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object object) {
            BindViewHolder(holder, position, viewType, object);
        }

        @Override
        public int getItemViewType(int position) {
            return getListItemViewType(position);
        }
    }
}
