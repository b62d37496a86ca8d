/*
 * Fragment base for a paged list shown in a RecyclerView inside a SmartRefreshLayout with
 * pull-to-refresh and load-more. initView only builds the list, the adapter and the empty view.
 * Fetching starts in onResume, which calls loadData to reset to LS_INIT and page 1 and then calls
 * the subclass's loadListData. The subclass returns each page through setListData, and reloadData
 * uses _RefreshState, set by loadData, onRefresh or onLoadMore, to replace or append the items.
 * Rows are created and bound by the subclass through the inner ListViewAdapter.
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import function.base.fragment.BaseFragment;
import function.widget.ListRefreshState;
import function.widget.RecyclerViewEmptySupport;
import function.widget.adapter.BaseRecyclerViewAdapter;
import function.widget.decortion.FixLinearLayoutManager;
import function.widget.decortion.GridSpaceItemDecoration;
import function.widget.decortion.SpaceItemDecoration;

import java.util.ArrayList;

public abstract class RefreshFragment<T> extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerViewEmptySupport mRecyclerView;

    /**
     * Private here, so only loadData, onRefresh and onLoadMore set it; reloadData reads it to
     * choose between replacing and appending.
     */
    private ListRefreshState _RefreshState;
    protected LinearLayout mEmptyLayout;
    private int preScrollState; /* 上次滑动的状态 */
    /**
     * Page-type values; getPageType returns NORMAL_PAGER, which is 0.
     */
    private int VIEWPAGE = 1;
    private int NORMAL_PAGER = 0;
    protected final int kPageSize = 10;
    /**
     * One-based page number for loadListData to request. It is reset to 1 by loadData and
     * onRefresh, raised on load-more, and lowered again when that page comes back null.
     */
    public int kPage = 1;
    protected int spanCount = 2;
    protected int spacingInPixels;
    /**
     * The default 1 makes the GridLayoutManager vertical unless getOrientation is overridden.
     */
    protected int orientation = 1;
    protected ArrayList<T> _dataSource =new ArrayList<T>();
    protected BaseRecyclerViewAdapter _adapter;

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches page 1 again. A non-null result replaces the list, so pages added
        // by load-more are dropped when the fragment returns to the foreground.
        loadData();
    }

    public int getPageType() {
        return NORMAL_PAGER;
    }

    protected void setRefreshEnabled(boolean refeshenabeld) {
        refreshLayout.setEnabled(refeshenabeld);
    }

    @Override
    public void initView() {

        // getView() is null until the fragment's view exists, so initView has to run after the
        // view is created.
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        mRecyclerView = getView().findViewById(R.id.base_recycle_view);
        mEmptyLayout = getView().findViewById(R.id.layout_content);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        spacingInPixels = getSpacingInPixels();
        orientation = getOrientation();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        // When getSortType is false the list uses a FixLinearLayoutManager; when it is true it is
        // a grid with getSpanCount columns. The spacing decoration is added only when showDivider
        // returns false.
        if (getSortType() == false) {
            if (showDivider() == false)
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
            FixLinearLayoutManager layoutManager = new FixLinearLayoutManager(this.getActivity());

            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            if (showDivider() == false)
                mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(getSpanCount(), spacingInPixels, false));
            mRecyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), getSpanCount(), orientation, false));
        }

        _adapter = new ListViewAdapter(this.getActivity(), _dataSource);
        // Stores the same adapter in _adapter again, so subclasses that override setListAdapter
        // see it here.
        setListAdapter(_adapter);
        mRecyclerView.setAdapter(_adapter);

        // The same view instance is added to mEmptyLayout and given to the RecyclerView as its
        // empty view, before any data has arrived.
        View emptyView = emptyView();
        mEmptyLayout.addView(emptyView);
        mRecyclerView.setEmptyView(emptyView);
    }

    protected int getEmptyIcon() {
        return R.mipmap.no_data;
    }

    @Override
    public void onPause() {
        super.onPause();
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

    private void updateData() {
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
                refreshLayout.finishRefresh(true);
                // Fewer than kPageSize items, for example 4, means no further page, so load-more
                // is turned off; 10 items leave it on.
                if (resultList.size() < kPageSize) {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            } else {
                refreshLayout.finishLoadMore(true);
                // Only an empty next page marks the end of the data; any non-empty page is
                // appended and load-more stays on.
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
        refreshLayout.finishLoadMore(true);
    }

    /**
     * The caller decides whether load-more is enabled on a refresh; results that arrive while in
     * the load-more state are appended.
     */
    private void reloadData(ArrayList<T> resultList, boolean isEnableLoadMore) {

        // Unlike the one-argument form, this never calls setNoMoreData. On a refresh the caller's
        // flag alone decides load-more, and a load-more page is appended without ending the
        // paging.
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

    /**
     * Relies on refreshLayout and _adapter from initView, because a synchronous result reaches
     * reloadData straight away.
     */
    protected void loadData() {
        _RefreshState = ListRefreshState.LS_INIT;
        kPage = 1;
        updateData();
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
            view = View.inflate(this.getActivity(), R.layout.empty_layout, null);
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
        // The page goes up before the fetch, so loadListData reads the requested page from kPage,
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
     * fragment; the parent ViewGroup is not passed on.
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
