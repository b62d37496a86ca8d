/*
 * Builds a list screen on a RecyclerViewEmptySupport for subclasses that supply loading and row
 * binding. initView, run from BaseFragment.onViewCreated, finds the views and chooses a linear or
 * grid layout manager by getSortType(). It adds spacing unless showDivider() is true and installs
 * a ListViewAdapter that passes view types, holder creation and binding back to this fragment.
 * Every onResume calls loadListData; subclasses return results through setListData, which swaps
 * the adapter's data.
 */
package function.base.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qcdl.foundation.R;

import function.widget.RecyclerViewEmptySupport;
import function.widget.adapter.BaseRecyclerViewAdapter;
import function.widget.decortion.FixLinearLayoutManager;
import function.widget.decortion.GridSpaceItemDecoration;
import function.widget.decortion.SpaceItemDecoration;

import java.util.ArrayList;

public abstract class BaseListFragment<T> extends BaseFragment {

    public RecyclerViewEmptySupport mRecyclerView;
    protected LinearLayout mEmptyLayout;
    /**
     * Assigned in initView; reloadData relies on it, so setListData before initView throws
     * NullPointerException.
     */
    protected BaseRecyclerViewAdapter _adapter;
    /**
     * Default page size of 10, returned by pageSize() and through it getItemCount().
     */
    protected final int kPageSize = 10;
    //网格布局列数
    protected int spanCount = 2;
    /**
     * Used only by the grid layout manager; the linear branch does not pass it on.
     */
    protected int orientation = OrientationHelper.VERTICAL;
    protected int spacingInPixels;
    /**
     * Replaced by the adapter's list whenever setListData gets a non-null list.
     */
    protected ArrayList<T> _dataSource = new ArrayList();


    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the fragment fetches the data again.
        loadData();

    }

    @Override
    public void initView() {
        // initView runs from onViewCreated after the root is set, so getView() returns it here.
        mRecyclerView = getView().findViewById(R.id.base_recycle_view);
        mEmptyLayout = getView().findViewById(R.id.layout_content);
        // Hooks are read here, so overriding getSpacingInPixels or getOrientation changes the
        // layout built below.
        spacingInPixels = getSpacingInPixels();
        orientation = getOrientation();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A change duration of 0 drops the fade shown when an item is updated in place.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        // With getSortType() false the list is linear; spacing is added only when showDivider()
        // returns false.
        if (getSortType() == false) {//线性布局
            if (!showDivider()) {
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
            }
            FixLinearLayoutManager layoutManager = new FixLinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
        } else {//网格布局
            if (!showDivider()) {
                // 设置RecyclerView的ItemDecoration,决定item之间的间隔
                mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(getSpanCount(), spacingInPixels, false));//spacing 每两个item直接距离
            }
            // Grid columns come from getSpanCount(), 2 by default, laid out in the chosen
            // orientation with reverseLayout off.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getSpanCount(), orientation, false));
        }
        // The adapter starts with the current _dataSource list and is passed through
        // setListAdapter, which subclasses may override.
        setListAdapter(_adapter = new ListViewAdapter(getActivity(), _dataSource));
        mRecyclerView.setAdapter(_adapter);
        //默认空白布局
        View emptyView = emptyView();
        // The same view is added to mEmptyLayout and registered with the RecyclerView, so a view
        // from getEmptyView must not already have a parent or addView throws
        // IllegalStateException.
        mEmptyLayout.addView(emptyView);
        mRecyclerView.setEmptyView(emptyView);
    }

    protected int getEmptyIcon() {
        return R.mipmap.no_data;
    }

    protected int getSpanCount() {
        return spanCount;
    }

    protected int getOrientation() {
        return orientation;
    }

    protected int getSpacingInPixels() {
        // Reads the widget_size_5 dimension converted to whole pixels.
        return getResources().getDimensionPixelSize(R.dimen.widget_size_5);
    }

    public abstract void loadListData();

    private void updateData() {
        loadListData();
    }

    /**
     * For a non-null list the adapter takes it, and _dataSource is then read back from getData()
     * so both refer to the adapter's copy; null hands the adapter a fresh empty list.
     */
    private void reloadData(ArrayList<T> listData) {
        if (listData != null) {
            _dataSource = listData;
            _adapter.setDatas(listData);
            _dataSource = _adapter.getData();
        } else {
            _adapter.setDatas(new ArrayList<>());
        }
    }

    protected void loadData() {
        updateData();
    }


    /**
     * Entry point for subclasses once loadListData has results.
     */
    public void setListData(ArrayList<T> listData) {
        reloadData(listData);
    }

    protected View emptyView() {
        View emptyView = getEmptyView();
        // Falls back to inflating empty_layout with no parent when getEmptyView() returns null.
        if (emptyView == null) {
            emptyView = View.inflate(getActivity(), R.layout.empty_layout, null);
        }
        return emptyView;
    }

    /**
     * 是否需要上拉刷新，下拉加载
     */
    protected boolean isPaged() {
        return true;
    }

    /**
     * Returns kPageSize, 10, unless overridden.
     */
    protected int pageSize() {
        return kPageSize;
    }


    protected int getItemCount() {
        return pageSize();
    }

    /**
     * Counts the fragment's current data list.
     */
    protected int getCount() {
        return _dataSource.size();
    }

    /**
     * 返回空界面
     */
    protected View getEmptyView() {
        return null;
    }

    protected String getEmptyText() {
        return "暂无数据";
    }

    /**
     * Throws IndexOutOfBoundsException for i outside 0 to getCount() - 1.
     */
    protected T getItem(int i) {
        return _dataSource.get(i);
    }

    public void setListAdapter(BaseRecyclerViewAdapter baseRecyclerViewAdapter) {
        _adapter = baseRecyclerViewAdapter;
    }

    /**
     * Forwards view type, holder creation and binding to the enclosing fragment, so subclasses
     * implement rows there.
     */
    protected class ListViewAdapter extends BaseRecyclerViewAdapter {
        public ListViewAdapter(Context mContext, ArrayList mDatas) {
            super(mContext, mDatas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType comes from getListItemViewType, so each type it returns needs a holder from
            // getViewHolder.
            return BaseListFragment.this.getViewHolder(viewType);
        }

        @Override
        public int getItemViewType(int position) {
            return BaseListFragment.this.getListItemViewType(position);
        }

        @Override
        public void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
            BaseListFragment.this.BindViewHolder(holder, position, viewType, data);

        }
    }

    /**
     * Default 0 gives every row the same view type.
     */
    public int getListItemViewType(int position) {
        return 0;
    }

    public abstract void BindViewHolder(RecyclerView.ViewHolder holder, int position,
                                        int viewType, Object data);

    public abstract RecyclerView.ViewHolder getViewHolder(int viewType);

    protected BaseRecyclerViewAdapter getAdapter() {
        return null;
    }


    /**
     * Returning true skips the spacing decoration in both linear and grid modes.
     */
    protected boolean showDivider() {
        return false;
    }

    /**
     * Returning true switches initView to the grid layout manager.
     */
    protected boolean getSortType() {
        return false;
    }
}
