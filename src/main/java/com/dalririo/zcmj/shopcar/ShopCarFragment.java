/*
 * Cart screen built as a two-column grid of recommended goods, with the cart item list as the
 * grid's header and a bottom bar for totals, select-all, edit/delete, favorites and checkout.
 * initData sends two requests through one shared AppApi, and callback tells the responses apart by
 * URL. The recommend page fills the grid, replacing it on refresh and appending on load more; the
 * cart response fills the header adapter. initBottomPrice recomputes price, coupons and count from
 * the selected header items after every change to selection, amount or data. Handlers that call
 * appApi need initData to have created it first.
 */
package com.dalririo.zcmj.shopcar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlGoodsCommonModel;
import com.dalririo.zcmj.bean.event.AddShopCarSuccessEvent;
import com.dalririo.zcmj.goods.GoodsDetailActivity;
import com.dalririo.zcmj.goods.SettlementActivityForShopCar;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.shopcar.adapter.ShopCarAdapter;
import com.dalririo.zcmj.shopcar.adapter.ShopCarHeadAdapter;
import com.dalririo.zcmj.shopcar.modle.ShopCarHeadBean;
import com.dalririo.zcmj.widget.ShoppingCarSelectView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.otto.Subscribe;

import function.base.fragment.BaseImmersionFragment;
import function.callback.ICallback1;
import function.notification.NotificationCenter;
import function.notification.NotificationListener;
import function.utils.DeviceUtils;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.alertdialog.DialogHelper;
import function.widget.decortion.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 购物车页面
 */
public class ShopCarFragment extends BaseImmersionFragment implements ICallback1, OnLoadMoreListener, OnRefreshListener, NotificationListener {

    /**
     * The grid of recommended goods; the cart items are not separate rows but sit inside this
     * list's header view.
     */
    @BindView(R.id.recyclerView_nearby)
    RecyclerView recyclerViewNearby;

    /**
     * 头布局adapter
     */
    private ShopCarHeadAdapter shopCarHeadAdapter = null;
    /**
     * 推荐列表数据
     */
    private ArrayList<QcdlGoodsCommonModel> arrayList = new ArrayList<>();

    /**
     * Adapter for the recommend grid; it also owns the header view that holds the cart list.
     */
    private ShopCarAdapter shopCarAdapter = null;

    @BindView(R.id.tv_selectAll)
    TextView tvSelectAll;

    @BindView(R.id.tv_shopCarCounpon)
    TextView tvShopCarCounpon;

    @BindView(R.id.tv_shopCarPrice)
    TextView tvShopCarPrice;

    @BindView(R.id.tv_goPay)
    TextView tvGoPay;
    //添加到收藏
    @BindView(R.id.tv_addCollect)
    TextView tvAddCollect;
    //删除选中
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    //总价区域
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    //删除区域
    @BindView(R.id.ll_delect)
    LinearLayout llDelect;

    @BindView(R.id.img_selectAll)
    ImageView img_selectAll;

    @BindView(R.id.tv_shopCarDelete)
    TextView tvShopCarDelete;

    private ShoppingCarSelectView shoppingCarSelectView;


    /**
     * 是否全选
     */
    private Boolean isSelectedAll = false;
    /**
     * 是否更新
     */
    private Boolean isUpdata = false;

    /**
     * Created once in initData with this fragment as its callback, so every response it produces
     * arrives in callback.
     */
    private AppApi appApi = null;
    /**
     * 1-based page of the recommend list: onLoadMore raises it, onRefresh resets it to 1, and a
     * failed load-more lowers it again in callback.
     */
    private int page = 1;

    /**
     * Also the end-of-data threshold: a returned page shorter than this turns off load more.
     */
    private int pageSize = 10;

    private ShopCarHeadBean shopCarHeadBean = null;

    private ArrayList<ShopCarHeadBean.ItemsBean> headData = null;

    /**
     * The totals below are rebuilt from scratch by each initBottomPrice call.
     */
    private double newPrice = 0.00;

    /**
     * Coupons needed by the selected items; checkout compares it with the coupons the user has.
     */
    private double counpon = 0.00;

    private int goodsCount;

    SmartRefreshLayout refreshLayout;

    /**
     * Read by callback: true makes the next recommend page replace the grid, false appends it.
     */
    private Boolean isRefresh = true;

    private AlertDialog alertDialog;

    /**
     * Bottom price bar, hidden while the cart has no items.
     */
    LinearLayout llShopCarPottomPrice;

    private RecyclerView recycle_shopcar_head;

    /**
     * Passed as the goods id of every recommend request; shared by all instances.
     */
    public static int goodsId = 0;

    @Override
    protected boolean needRegisterEvent() {
        return true;
    }

    /**
     * Called on first load and on refresh and load more (batch delete and the notification go
     * through a refresh); each call refetches the recommend page for the current page value and
     * the whole cart.
     */
    @Override
    protected void initData() {
        if (appApi == null)
            appApi = new AppApi(getActivity(), this);

        // isRefresh and page must already be set for this request, because callback reads them
        // when the response arrives.
        appApi.getHomeTuiJianList(goodsId, page, pageSize);
        //获取购物车
        appApi.getShopCarList();

    }

    @Override
    protected void initView() {
        // Assigned before initHeadView runs, so its initBottomPrice call can already hide the bar.
        llShopCarPottomPrice = mRootView.findViewById(R.id.ll_shopCarPottomPrice);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        //注册一波通知中心
        NotificationCenter.defaultCenter.addListener("notifi_shopcar_data", this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerViewNearby.setLayoutManager(gridLayoutManager);
        shopCarAdapter = new ShopCarAdapter(R.layout.item_shopcar, arrayList);
        // The header holds the nested cart list; initHeadView wires it up after it is attached to
        // the grid adapter.
        View headView = inflateContentView(R.layout.head_shopcar);
        shopCarAdapter.addHeaderView(headView);
        initHeadView(headView);
        //推荐列表
        recyclerViewNearby.setAdapter(shopCarAdapter);
        //添加空布局 在 列表没有数据时显示
        shopCarAdapter.setEmptyView(inflateContentView(R.layout.empty_layout));
        //添加分割线
        recyclerViewNearby.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL, R.drawable.shape_divider));
        //推荐列表点击事件
        shopCarAdapter.setOnItemClickListener((adapter, view, position) -> GoodsDetailActivity.showGoodsDetailActivity(mContext, shopCarAdapter.getData().get(position).getDataValue()));


    }

    /**
     * headData is still null here, so the cart list starts with no items until callback supplies
     * the cart.
     */
    private void initHeadView(View headView) {
        recycle_shopcar_head = headView.findViewById(R.id.recycle_shopcar_head);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recycle_shopcar_head.setLayoutManager(layoutManager);
        shopCarHeadAdapter = new ShopCarHeadAdapter(R.layout.item_head_shopcar, headData,getActivity());
        recycle_shopcar_head.setAdapter(shopCarHeadAdapter);
        //添加空布局 在 列表没有数据时显示
        shopCarHeadAdapter.setEmptyView(inflateContentView(R.layout.empty_layout));
        //添加分割线
        recycle_shopcar_head.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL, R.drawable.shape_divider));

        // One listener serves the select icon, minus and plus buttons; every path except minus at
        // amount 1 ends by redrawing and recomputing totals.
        shopCarHeadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCarHeadBean.ItemsBean bean =
                        (ShopCarHeadBean.ItemsBean) adapter.getData().get(position);
                // Local copy of the amount; the bean is updated from it before the server is told.
                int mCount = bean.getAmount();
                switch (view.getId()) {
                    case R.id.img_shopcarSelect:
                        ImageView img_shopcarSelect = view.findViewById(R.id.img_shopcarSelect);
                        // Flips the selection flag; the icon changes on the redraw below.
                        if (bean.getSelect()) {
                            bean.setSelect(false);
                        } else {
                            bean.setSelect(true);
                        }
                        break;
                    case R.id.tv_left://减号
                        // One is the lowest amount: at 1 the click does nothing, with no request
                        // and no redraw.
                        if (mCount == 1) {
                            return;
                        } else if (mCount > 1) {
                            bean.setAmount(--mCount);

                        }

                        // The amount was already lowered locally, e.g. 3 becomes 2 and then one
                        // unit of this SKU is removed on the server; the matching response needs
                        // no follow-up in callback.
                        appApi.deleteShopCar(bean.getSku().getId(), 1);
                        break;
                    case R.id.tv_right://加号
                        // No upper limit here: the amount rises locally and one unit is added on
                        // the server.
                        bean.setAmount(++mCount);
                        appApi.addShopCar(bean.getSku().getId(), 1);
                        break;
                    default:
                        break;
                }

                adapter.notifyDataSetChanged();
                // Totals depend on the amount and flag just changed, so they must be recomputed
                // after the edit.
                initBottomPrice();
            }
        });

        // With no cart data yet this hides the bottom bar.
        initBottomPrice();
    }


    /**
     * 加入购物车通知
     *
     * @param addShopCarSuccessEvent
     */
    @Subscribe
    public void getShopCarList(AddShopCarSuccessEvent addShopCarSuccessEvent) {
        // After an item is added elsewhere, only the cart is reloaded, not the recommend grid.
        appApi.getShopCarList();
    }

    /**
     * 网络请求回调
     *
     * @param result
     */
    @Override
    public void callback(Object result) {
        // Every response from appApi lands here and is routed by a substring of its request URL.
        BaseRestApi baseRestApi = (BaseRestApi) result;
        // Success branch; failures are only handled for the recommend page.
        if (ApiHelper.filterError(baseRestApi)) {
            if (baseRestApi._url.contains(SeverUrl.TEMPLATE_RECOMMENDGOODSPAGE)) {
                //首页推荐数据回调
                if (refreshLayout != null) {
                    // One response ends whichever of the two gestures started it, so both are
                    // finished.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

                JSONArray array = JSONUtils.getJSONArray(baseRestApi.responseData, "list", null);
                if (array != null) {
                    // arrayList now holds only this page; after a refresh it becomes the adapter's
                    // list, and on load more its elements are appended.
                    arrayList = JSONUtils.getObjectList(array, QcdlGoodsCommonModel.class);

                    if (isRefresh) {
                        shopCarAdapter.setNewData(arrayList);
                    } else {
                        shopCarAdapter.addData(arrayList);
                    }

                    // Example: 7 items against a page size of 10 ends paging; exactly 10 keeps
                    // load more enabled.
                    refreshLayout.setNoMoreData(arrayList.size() < pageSize);
                    shopCarAdapter.notifyDataSetChanged();
                }


            } else if (baseRestApi._url.contains(SeverUrl.BUYERCART_SHOPPING_TOCART)) {
                //获取购物车
                shopCarHeadBean = JSONUtils.getObject(baseRestApi.responseData, ShopCarHeadBean.class);
                // The cart's line items sit in the "items" array of the same response.
                JSONArray jsonArray = JSONUtils.getJSONArray(baseRestApi.responseData, "items", null);

                // Without an "items" array the cart list and totals keep their earlier state.
                if (jsonArray == null) {
                    return;
                }
                // New bean objects replace the old ones, so selections made on the previous beans
                // do not carry over.
                headData = JSONUtils.getObjectList(jsonArray, ShopCarHeadBean.ItemsBean.class);
                shopCarHeadAdapter.setNewData(headData);
                shopCarHeadAdapter.notifyDataSetChanged();
                // Totals are recomputed against the new cart data.
                initBottomPrice();
            } else if (baseRestApi._url.contains(SeverUrl.USER_FAVORS_ADD)) {
                ToastUtils.show("收藏成功");
            } else if (baseRestApi._url.contains(SeverUrl.BUYERCART_BATCHDELETE)) {
                ToastUtils.show("批量删除成功");
                // Reloads page 1 and the cart so the deleted items disappear.
                onRefresh(refreshLayout);
            }

            // Single add/delete responses need no action, because the header already shows the
            // changed amount.
            if (baseRestApi._url.contains(SeverUrl.BUYERCART_ADD)) {

            } else if (baseRestApi._url.contains(SeverUrl.BUYERCART_DELETE)) {

            }
        } else if (baseRestApi._url.contains(SeverUrl.TEMPLATE_RECOMMENDGOODSPAGE) && refreshLayout != null) {
            // A failed page is asked for again by the next load-more.
            if (!isRefresh) page--;
            // Passing false ends the gestures as failed.
            refreshLayout.finishLoadMore(false);
            refreshLayout.finishRefresh(false);
        }

    }

    /**
     * 获取总价  共计多少件
     */
    private void initBottomPrice() {
        // The totals start from zero because they are summed again from the current items.
        newPrice = 0;
        counpon = 0;
        goodsCount = 0;
        // Reads the adapter's own list, so local selection and amount edits are included.
        List<ShopCarHeadBean.ItemsBean> mData = shopCarHeadAdapter.getData();
        // An empty cart hides the bar and leaves the price texts as they were.
        if (mData == null || mData.size() == 0) {
            if (llShopCarPottomPrice != null)
                llShopCarPottomPrice.setVisibility(View.GONE);
            return;
        } else {
            if (llShopCarPottomPrice != null)
                llShopCarPottomPrice.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < mData.size(); i++) {
            // Only selected items that have goods data are counted.
            if (mData.get(i).getSku().getGoods() != null && mData.get(i).getSelect()) {
                // Example: selected items at 12.5 × 2 and 30 × 1 give 55.00; coupons 1 × 2 + 3 × 1
                // give 5; count is 3.
                newPrice = newPrice + (mData.get(i).getSku().getGoods().getPrice() * mData.get(i).getAmount());
                counpon = counpon + (mData.get(i).getSku().getGoods().getCoupons() * mData.get(i).getAmount());
                goodsCount += mData.get(i).getAmount();
            }

        }
        // Prefixes the yen sign to the price formatted with two decimals.
        tvShopCarPrice.setText("\u00a5" + StringUtil.getDoubleFor2(newPrice));
        tvShopCarCounpon.setText("" + StringUtil.getDoubleFor2(counpon));
        tvGoPay.setText("去结算(" + goodsCount + ")");
    }

    /**
     * 底部按钮事件
     *
     * @param view
     */
    @OnClick({R.id.tv_selectAll, R.id.img_selectAll, R.id.tv_goPay, R.id.tv_addCollect, R.id.tv_delete, R.id.tv_shopCarDelete})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_addCollect:
                //添加到收藏
                addFavote();
                break;
            case R.id.tv_delete:
                //删除
                removeShopCar();
                break;
            case R.id.tv_shopCarDelete:
                //状态更新
                toUpdata();
                break;

            // The select-all text and its icon do the same thing.
            case R.id.tv_selectAll:
            case R.id.img_selectAll:
                //全选
                selectAll();
                break;
            case R.id.tv_goPay:
                //结算
                if (shopCarHeadAdapter.getData() == null) return;
                // The coupons the user holds, read from the stored user info.
                double coopen = AppContext.getInstance().getAppPref().getUserInfo().getCoupons();
                List<ShopCarHeadBean.ItemsBean> itemsBeans = shopCarHeadAdapter.getData();
                ArrayList<ShopCarHeadBean.ItemsBean> intentList = new ArrayList<>();
                // Only selected items go to settlement.
                for (int i = 0; i < itemsBeans.size(); i++) {
                    if (itemsBeans.get(i).getSelect()) {
                        intentList.add(itemsBeans.get(i));
                    }
                }

                if (intentList.size() == 0) {
                    ToastUtils.show("您还没有选择商品哦！");
                    return;
                }

                // Strictly more coupons goes straight to settlement; with equal or fewer, e.g. 10
                // held and 10 needed, the dialog is shown first.
                if (coopen > counpon) {
                    SettlementActivityForShopCar.toSettlementActivityForShopCar(getActivity(), intentList);
                } else {
                    shopCarDialog(coopen, intentList);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 添加到收藏
     */
    private void addFavote() {
        // Builds a comma-separated list of goods ids, not SKU ids.
        StringBuilder builder = new StringBuilder();
        List<ShopCarHeadBean.ItemsBean> headBeans = shopCarHeadAdapter.getData();
        for (int i = 0; i < headBeans.size(); i++) {
            if (headBeans.get(i).getSku().getGoods() != null && headBeans.get(i).getSelect()) {
                builder.append("" + headBeans.get(i).getSku().getGoods().getId());
                builder.append(",");
            }
        }

        // An empty builder means no selected item had goods data.
        if (StringUtil.isEmpty(builder.toString())) {
            ToastUtils.show("请选择要收藏的商品");
            return;
        }

        String goodsIds = builder.toString();
        // Removes the trailing comma, e.g. "12,34," becomes "12,34".
        appApi.addFavors(goodsIds.substring(0, goodsIds.lastIndexOf(",")));


    }

    /**
     * 全选
     */
    private void selectAll() {
        // Also guards against a click before initView has built the adapter.
        if (shopCarHeadAdapter == null) return;
        List<ShopCarHeadBean.ItemsBean> mData = shopCarHeadAdapter.getData();
        if (mData == null || mData.size() == 0) return;

        // isSelectedAll is a toggle of its own; selecting items one by one does not change it, so
        // a click follows its last value.
        if (isSelectedAll) {
            //恢复成未全选
            isSelectedAll = false;
            img_selectAll.setImageResource(R.mipmap.ic_car_unselect);
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setSelect(false);
            }

        } else {
            //全选
            isSelectedAll = true;
            img_selectAll.setImageResource(R.mipmap.ic_car_select);
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setSelect(true);
            }

        }

        shopCarHeadAdapter.notifyDataSetChanged();
        initBottomPrice();
    }

    /**
     * 状态更改
     */
    private void toUpdata() {
        // Edit mode is refused while the cart is empty.
        List<ShopCarHeadBean.ItemsBean> mData = shopCarHeadAdapter.getData();
        if (mData == null || mData.size() == 0) {
            ToastUtils.show("购物车暂无商品哦！");
            return;
        }

        // Edit mode swaps the price area for the delete area and changes the button text between
        // "编辑" and "完成".
        if (isUpdata) {
            isUpdata = false;
            tvShopCarDelete.setText("编辑");
            llDelect.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
        } else {
            isUpdata = true;
            tvShopCarDelete.setText("完成");
            llPrice.setVisibility(View.GONE);
            llDelect.setVisibility(View.VISIBLE);

        }

    }

    /**
     * 删除选中
     */
    private void removeShopCar() {
        // Builds the SKU ids of selected items joined by "-".
        List<ShopCarHeadBean.ItemsBean> mData = shopCarHeadAdapter.getData();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getSelect()) {
                builder.append("" + mData.get(i).getSku().getId());
                builder.append("-");
            }
        }

        if (StringUtil.isEmpty(builder.toString())) {
            ToastUtils.show("请选择要删除的商品");
            return;
        }

        String skuIds = builder.toString();
        // Removes the trailing dash, e.g. "5-9-" becomes "5-9"; on success callback refreshes the
        // screen.
        appApi.removeShopCar(skuIds.substring(0, skuIds.lastIndexOf("-")));


    }


    /**
     * 去结算弹窗
     *
     * @param coopen
     */
    private void shopCarDialog(double coopen, ArrayList<ShopCarHeadBean.ItemsBean> intentList) {
        // Shows the coupons needed against the coupons held, then lets the user continue or go
        // back.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.shop_car_dialog, null);
        alertDialog = DialogHelper.getViewDialog(mContext, contentView);

        TextView tv_needTickets = contentView.findViewById(R.id.tv_needTickets);
        // Printed as a raw double, e.g. 5.0, not through the two-decimal formatter.
        tv_needTickets.setText("" + counpon);
        //当前积分
        TextView tv_haveTickets = contentView.findViewById(R.id.tv_haveTickets);
        tv_haveTickets.setText("" + coopen);
        //关闭弹窗
        contentView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        //返回修改
        contentView.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        //去结算
        contentView.findViewById(R.id.tv_goPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing opens settlement with the same selection despite the coupon
                // shortfall.
                SettlementActivityForShopCar.toSettlementActivityForShopCar(getActivity(), intentList);
                alertDialog.cancel();
            }
        });

        alertDialog.show();
        // Sets the width to 80% of the screen after show.
        DialogHelper.setDialogWindowAttr(alertDialog, mContext, (int) (DeviceUtils.getScreenWidth(mContext) * 0.8));
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopcar;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Switches to append mode and asks for the next page; the cart is reloaded as well.
        isRefresh = false;
        page++;
        // These resets are overwritten anyway once the cart response runs initBottomPrice.
        newPrice = 0;
        counpon = 0;
        goodsCount = 0;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Replace mode from page 1; used by pull-to-refresh, batch delete and the notification.
        isRefresh = true;
        page = 1;
        newPrice = 0;
        counpon = 0;
        goodsCount = 0;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the notification center from calling this fragment after it is destroyed.
        NotificationCenter.defaultCenter.removeListener(this);
    }

    /**
     * @param notification 通知中心发来的通知
     * @return
     */
    @Override
    public boolean onNotification(NotificationListener.Notification notification) {
        if (notification != null) {
            // The key matches the one registered in initView; a match triggers a full refresh and
            // reports the notification as handled.
            if (notification.key.equals("notifi_shopcar_data")) {
                onRefresh(refreshLayout);
                return true;
            }
        }
        return false;
    }
}
