/*
 * Shows one tab of the user's orders as a paged, pull-to-refresh list, with a bottom bar for
 * selecting all rows and going to payment. onCreate reads the tab's status code from the arguments
 * and subscribes to three notification keys, which onDestroy drops. initView builds the list,
 * loadListData fetches a page for that status and hands it to setListData, and BindViewHolder
 * fills each row and opens the order detail on tap. Two static flags are shared by every instance:
 * one decides the pay bar's visibility on notification, the other drives the select-all toggle.
 */
package com.dalririo.zcmj.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.enums.OrderType;
import com.dalririo.zcmj.goods.PublicPayActivity;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.mine.viewholder.OrderViewHolder;
import com.dalririo.zcmj.model.OrderDetailBean;

import function.base.RefreshFragment;
import function.callback.ICallback1;
import function.notification.NotificationCenter;
import function.notification.NotificationListener;
import function.utils.JSONUtils;
import function.widget.decortion.FixLinearLayoutManager;
import function.widget.decortion.GridSpaceItemDecoration;
import function.widget.decortion.SpaceItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;

public class OrderDaiFKItemFragment extends RefreshFragment<OrderDetailBean> implements NotificationListener {


    /**
     * Static, so one value is shared by every instance of this fragment. It is read when
     * ORDER_DAIFUKUAN_ALL arrives.
     */
    public static Boolean isAllSelect = false;
    /**
     * Copies isAllSelect's value once, when the class loads. After that the two flags are
     * separate, so toggling this one leaves isAllSelect unchanged.
     */
    public static Boolean isSelectAllGoods = isAllSelect;
    @BindView(R.id.img_selectAll)
    ImageView imgSelectAll;
    private ImageView img_isSelect;
    @BindView(R.id.tv_allPayMoney)
    TextView tvAllPayMoney;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Set in onCreateView and released in onDestroyView. Outside that span the bound view fields
     * are null.
     */
    Unbinder unbinder;
        /**
         * Holds the last parsed page. Each response replaces it rather than appending to it.
         */
        private ArrayList<OrderDetailBean> arrayList = new ArrayList<>();
    /**
     * Reassigned on every bind, so afterwards it holds whichever row was bound last.
     */
    private OrderDetailBean orderModle = null;
    /**
     * The OrderType code of the tab; ORDER_ALL when made without one.
     */
    private int orderStatus = OrderType.ORDER_ALL.getCode();

    public static OrderDaiFKItemFragment newInstance() {
        return new OrderDaiFKItemFragment();
    }

    /**
     * Stores the status under "orderStatus", the key onCreate reads back. The no-arg factory
     * leaves the status at ORDER_ALL.
     */
    public static OrderDaiFKItemFragment newInstance(int orderStatus) {
        OrderDaiFKItemFragment fragment = new OrderDaiFKItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_dfk_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        // getView() is non-null only after onCreateView, so these lookups need the layout to exist
        // already.
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        mRecyclerView = getView().findViewById(R.id.base_recycle_view);
        mEmptyLayout = getView().findViewById(R.id.layout_content);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        spacingInPixels = getSpacingInPixels();

        orientation = getOrientation();

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // A zero change duration keeps rows from cross-fading when notifyDataSetChanged redraws
        // them after select-all.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        if (getSortType()) {

            if (!showDivider()) {
                mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(getSpanCount(), spacingInPixels, true));
            }
            // The last argument reverses the layout, so the grid fills from its far end.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getSpanCount(), orientation, true));
        } else {
            if (!showDivider()) {
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

            }
            FixLinearLayoutManager linearLayoutManager = new FixLinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(linearLayoutManager);
        }
        // The adapter is built on _dataSource and registered both with the base class and with the
        // RecyclerView.
        _adapter = new ListViewAdapter(getActivity(), _dataSource);

        setListAdapter(_adapter);
        mRecyclerView.setAdapter(_adapter);
        View emptyView = emptyView();
        mEmptyLayout.addView(emptyView);
        // The empty view sits inside mEmptyLayout and is handed to the list, to be shown when it
        // has no rows.
        mRecyclerView.setEmptyView(emptyView);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to ORDER_ALL when the bundle has no "orderStatus" entry.
            orderStatus = getArguments().getInt("orderStatus", OrderType.ORDER_ALL.getCode());
        }
        // Registration lasts from onCreate to onDestroy, so notifications can arrive while the
        // view is destroyed and the bound fields are null.
        NotificationCenter.defaultCenter.addListener("ORDER_DAIFUKUAN_ALL", this);
        NotificationCenter.defaultCenter.addListener("ORDER_SELECT_ALL", this);
        NotificationCenter.defaultCenter.addListener("notify_refreshOrderList", this);

    }

    @Override
    public void loadListData() {
        AppApi appApi = new AppApi(getActivity(), new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi api) {
                // Responses that arrive after the fragment is destroyed are dropped.
                if (isDestroy) {
                    return;
                }
                // Without a "list" array, arrayList keeps its previous contents, which are empty
                // before the first success, and setListData receives those.
                JSONArray jsonArray = JSONUtils.getJSONArray(api.responseData, "list", null);
                if (jsonArray != null) {
                    arrayList = JSONUtils.getObjectList(jsonArray, OrderDetailBean.class);
                }
                setListData(arrayList);
            }
        });
        // Requests page kPage with 10 items per page, for the tab's status.
        appApi.getOrderList(kPage, kPageSize, orderStatus);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new OrderViewHolder(inflateContentView(R.layout.item_order_dfk), mContext);
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int viewType, int position, Object _data) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        orderModle = (OrderDetailBean) _data;
        orderViewHolder.setPublicUi(orderModle, orderStatus);
        // Held in a final local because the next bind overwrites orderModle. Without it, a tap
        // would open the last bound row instead of this one.
        final OrderDetailBean boundOrder = orderModle;
        orderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The detail screen gets the order's status under "keyword".
                intent.putExtra("keyword", boundOrder.getStatus());
                // Every detail line carries its order's id; the first one is always there.
                intent.putExtra("orderId", boundOrder.getGoodsOrderDetails().get(0).getOrderId());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onNotification(Notification notification) {

        if (notification == null) {
            return false;
        }
        // The bottom pay bar follows the shared static isAllSelect, which is read when this
        // arrives rather than taken from the notification. While the view is destroyed unbind
        // has nulled the bar, and only the list is told.
        if (notification.key.equals("ORDER_DAIFUKUAN_ALL")) {
            if (llBottom != null && isAllSelect) {
                llBottom.setVisibility(View.VISIBLE);
            } else if (llBottom != null) {
                llBottom.setVisibility(View.GONE);
            }
            _adapter.notifyDataSetChanged();
            return true;
        } else if (notification != null && notification.key.equals("notify_refreshOrderList")) {
            // Reloads through the refresh path, which is expected to reset paging before calling
            // loadListData. Answers false so that every open order list reloads.
            onRefresh(refreshLayout);
            return false;

        }
        // ORDER_SELECT_ALL is registered but matches neither branch above, so it ends here with
        // false.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops all three registrations made in onCreate.
        NotificationCenter.defaultCenter.removeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder throws if it runs twice, so this must pair with the single bind in
        // onCreateView.
        unbinder.unbind();
    }


    @OnClick({R.id.img_selectAll, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_selectAll:
                ArrayList<OrderDetailBean> dataModelList = _adapter.getData();
                // With no rows the toggle does nothing, and the flag and icon stay as they were.
                if (dataModelList == null || dataModelList.size() == 0) {
                    return;
                }
                // When the flag is currently true, it becomes false with the unselect icon and
                // every item's isSelect set to false. The reverse branch mirrors this. Flag, icon
                // and item state are coupled this way, so change all three together.
                if (isSelectAllGoods) {
                    isSelectAllGoods = false;
                    imgSelectAll.setImageResource(R.mipmap.ic_car_unselect);
                    for (int i = 0; i < dataModelList.size(); i++) {
                        dataModelList.get(i).isSelect = false;
                    }
                } else {
                    isSelectAllGoods = true;
                    imgSelectAll.setImageResource(R.mipmap.ic_car_select);
                    for (int i = 0; i < dataModelList.size(); i++) {
                        dataModelList.get(i).isSelect = true;
                    }
                }
                _adapter.notifyDataSetChanged();
                break;
            case R.id.btn_pay:
                // Opens the pay screen with no extras. The selected rows are not passed along
                // here.
                IntentHelper.startActivity(mContext, PublicPayActivity.class);
                break;
        }
    }
}
