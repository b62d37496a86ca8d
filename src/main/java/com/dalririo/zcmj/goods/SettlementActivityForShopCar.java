/*
 * Shows a confirm-order screen for a list of cart items passed in the launching intent. initView
 * reads the items and runs them through getNewDatas, which spends the user's coupon balance across
 * them in list order and writes each item's real coupon and real price. initBottomPrice then
 * totals those values for the selected items. initData requests the address list and onResume
 * refreshes the user info, and callback routes each response by its URL: the address list picks
 * the default address, user info is saved, and the pay response opens the payment screen. Commit
 * is refused until an address id has been set, either from the default address or from the address
 * manager result.
 */
package com.dalririo.zcmj.goods;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.PayInfo;
import com.dalririo.zcmj.bean.QcdlAddressModel;
import com.dalririo.zcmj.bean.QcdlMemberModel;
import com.dalririo.zcmj.enums.GoodsType;
import com.dalririo.zcmj.goods.adapter.SettlementAdapterForShopCar;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.mine.address.AddressManagerActivity;
import com.dalririo.zcmj.shopcar.modle.ShopCarHeadBean;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.navigationbar.NavigationBar;
import function.widget.decortion.DividerItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 确认订单界面
 */
public class SettlementActivityForShopCar extends BaseActivity implements ICallback1 {

    @BindView(R.id.tv_settlement_userName)
    TextView tvSettlementUserName;
    @BindView(R.id.tv_settlement_userPhone)
    TextView tvSettlementUserPhone;
    @BindView(R.id.tv_settlement_address)
    TextView tvSettlementAddress;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.recycle_settlement)
    RecyclerView recycleSettlement;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_orderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_settlement_goodsCounpon)
    TextView tvSettlementGoodsCounpon;
    private SettlementAdapterForShopCar settlementAdapter = null;
    /**
     * Cart items from the intent extra "arrayList"; getNewDatas changes their goods objects in
     * place, so later reads of this list see the real prices and coupons.
     */
    public ArrayList<ShopCarHeadBean.ItemsBean> arrayList = null;
    /**
     * Last address returned from the address manager.
     */
    private QcdlAddressModel address;
    /**
     * Sum of getAmount over the selected items, rebuilt by initBottomPrice.
     */
    private int goodsCount;
    /**
     * Coupon balance read once from the stored user info when the activity object is built;
     * getNewDatas spends it down, and saving fresh user info in callback does not change it.
     */
    private double userConpouns = AppContext.getInstance().getAppPref().getUserInfo().getCoupons();
    private AppApi appApi = null;
    /**
     * Id of the chosen address; 0 means none has been chosen, which blocks commit.
     */
    private int addressId = 0;
    private double oldPrice;
    /**
     * Totals of real price and real coupon over the selected items, reset and rebuilt by
     * initBottomPrice.
     */
    private double newPrice = 0;
    private double counpon = 0;

    /**
     * Puts the cart items under the key "arrayList", the same key initView reads back; the list
     * travels as a Serializable extra.
     */
    public static void toSettlementActivityForShopCar(Context mContext, ArrayList<ShopCarHeadBean.ItemsBean> arrayList) {
        Intent intent = new Intent(mContext, SettlementActivityForShopCar.class);
        intent.putExtra("arrayList", arrayList);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("确认订单").builder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // appApi is created on first use, here or in initData, and every response it produces
        // comes back to this activity through callback.
        if (appApi == null) {
            appApi = new AppApi(this, this);
        }
        // Runs on each resume, so the user info is fetched again after returning from another
        // screen.
        appApi.getUserInfo();
    }

    @Override
    protected void initView() {
        arrayList = (ArrayList<ShopCarHeadBean.ItemsBean>) getIntent().getSerializableExtra("arrayList");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recycleSettlement.setLayoutManager(layoutManager);

        // With no items the adapter gets null data, so the empty view set below is what shows.
        if (arrayList == null || arrayList.size() == 0)
            settlementAdapter = new SettlementAdapterForShopCar(R.layout.item_settlement, null, mContext);
        else {
            settlementAdapter = new SettlementAdapterForShopCar(R.layout.item_settlement, getNewDatas(arrayList), mContext);
        }
        recycleSettlement.setAdapter(settlementAdapter);
        settlementAdapter.setEmptyView(inflateContentView(R.layout.empty_layout));

        recycleSettlement.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL, R.drawable.shape_divider));
    }

    @Override
    protected void initData() {
        if (appApi == null) {
            appApi = new AppApi(this, this);
        }
        // Requests the first page of ten addresses; the answer arrives in callback under
        // ADDRESS_RECEIVE_LIST.
        appApi.getAddressList(1, 10);
        initBottomPrice();
    }

    /**
     * Totals the real price, real coupon and amount of each selected item whose goods is present,
     * reading the values getNewDatas wrote, so the figures hold only after getNewDatas has run.
     * Example: selected items with real prices 80 and 55, real coupons 20 and 10 and amounts 2 and
     * 1 give a price of 135, a coupon of 30 and a count of 3.
     */
    private void initBottomPrice() {
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        // Totals are reset so a repeated call does not add onto earlier sums.
        newPrice = 0.0;
        counpon = 0.0;
        goodsCount = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getSku().getGoods() != null) {
                if (arrayList.get(i).getSelect()) {
                    newPrice += arrayList.get(i).getSku().getGoods().getRealPrice();
                    counpon += arrayList.get(i).getSku().getGoods().getRealCounpon();
                    int shopCount = arrayList.get(i).getAmount();
                    goodsCount = goodsCount + shopCount;
                }
            }
        }
        tvOrderPrice.setText("¥" + StringUtil.getDoubleFor4(newPrice));
        tvSettlementGoodsCounpon.setText(StringUtil.getDoubleFor4(counpon) + "");
        tvOrderNum.setText("共" + goodsCount + "件");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 is handled and the request code is not checked; the address comes
        // back as the Serializable extra "address".
        if (resultCode == 100) {
            address = (QcdlAddressModel) data.getSerializableExtra("address");
            if (address != null)
                setAddress(address);
        }
    }

    private void setAddress(QcdlAddressModel address) {
        tvAddAddress.setVisibility(View.GONE);
        ll_address.setVisibility(View.VISIBLE);
        // Setting addressId here is what lets commit go ahead.
        addressId = address.getId();
        // Empty fields show "暂无" instead of blank text.
        String user_name = StringUtil.isNotEmpty(address.getName()) ? address.getName() : "暂无";
        tvSettlementUserName.setText(user_name);
        String user_phone = StringUtil.isNotEmpty(address.getPhone()) ? address.getPhone() : "暂无";
        tvSettlementUserPhone.setText(user_phone);
        // The four address parts are joined first, and the fallback is used only when the joined
        // text is empty.
        String user_address = StringUtil.isNotEmpty(address.getProvince() + address.getCity() + address.getArea() + address.getAddress()) ? address.getProvince() + address.getCity() + address.getArea() + address.getAddress() : "暂无";
        tvSettlementAddress.setText(user_address);
    }

    @OnClick({R.id.ll_address, R.id.tv_add_address, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the shown address or the add prompt opens the address manager with request
            // code 100; the choice comes back through onActivityResult.
            case R.id.ll_address:
            case R.id.tv_add_address:
                startActivityForResult(new Intent(this, AddressManagerActivity.class), 100);
                break;
            case R.id.tv_commit:

                // addressId stays 0 until setAddress has run.
                if (addressId == 0) {
                    ToastUtils.show("请选择收货地址");
                    return;
                }
                ArrayList<PayInfo> payList = new ArrayList<>();

                // One PayInfo per entry of arrayList, holding its amount, 0 and its sku id; the
                // select flag is not read here.
                for (int i = 0; i < arrayList.size(); i++) {
                    payList.add(new PayInfo(arrayList.get(i).getAmount(), 0, arrayList.get(i).getSku().getId()));
                }
                // The pay response is handled in callback under BUYERPAY_PAY.
                appApi.buyerpay_pay(addressId, payList);
                break;

        }
    }

    @Override
    public void callback(Object object) {
        BaseRestApi api = (BaseRestApi) object;
        // Responses are handled only when ApiHelper.filterError returns true, and the branch is
        // chosen by which server path the request URL contains.
        if (ApiHelper.filterError(api)) {
            if (api._url.contains(SeverUrl.ADDRESS_RECEIVE_LIST)) {
                JSONArray jsonArray = JSONUtils.getJSONArray(api.responseData, "items", null);
                // No items, or an empty array, leaves the add prompt showing and the address block
                // hidden.
                if (jsonArray == null || jsonArray.toString().equals("[]")) {
                    tvAddAddress.setVisibility(View.VISIBLE);
                    ll_address.setVisibility(View.GONE);
                    return;
                }
                // jsonArray is already known to be non-null here, so the list is always parsed
                // from it.
                ArrayList<QcdlAddressModel> list = JSONUtils.getJSONArray(api.responseData, "items", null) == null ? null :
                        JSONUtils.getObjectList(jsonArray, QcdlAddressModel.class);
                initAddress(list);

            } else if (api._url.contains(SeverUrl.BUYERPAY_PAY)) {
                // The pay response gives the created order ids as one string plus the amount to
                // pay; both go to the payment screen with the normal goods type code.
                String orderIds = JSONUtils.getString(api.responseData, "ids", null);
                double amount = JSONUtils.getDouble(api.responseData, "amount", 0);
                PublicPayActivity.goPay(this, amount, orderIds, GoodsType.普通商品.getCode(), 3);

            } else if (api._url.contains(SeverUrl.USER_INFO)) {
                // The fresh user info replaces the stored copy.
                QcdlMemberModel user = JSONUtils.getObject(api.responseData, QcdlMemberModel.class);
                AppContext.getInstance().getAppPref().saveUserInfo(user);
            }

        }
    }

    /**
     * Shows the first address flagged default (isDefault 1) and stops there; addresses flagged 0
     * met before it show the add prompt, which setAddress then reverses. Example: flags 0, 1, 1
     * show the second address; flags 0, 0 leave the add prompt showing and addressId at 0.
     */
    private void initAddress(ArrayList<QcdlAddressModel> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            int isDefault = list.get(i).getIsDefault();
            if (isDefault == 0) {
                tvAddAddress.setVisibility(View.VISIBLE);
                ll_address.setVisibility(View.GONE);
            } else if (isDefault == 1) {
                setAddress(list.get(i));
                return;
            }
        }
    }

    // 将购物车商品重新放入集合中（优惠券按照商品依次进行抵扣）
    private ArrayList<ShopCarHeadBean.ItemsBean> getNewDatas(ArrayList<ShopCarHeadBean.ItemsBean> arrayList) {
        // Spends the coupon balance item by item in list order. Each item's share is its per-unit
        // coupons times amount, and its real price is price times amount plus that share minus
        // what the balance covered. Items without goods are left out of the returned list but stay
        // in arrayList. Example with balance 30: A (price 40, coupons 10, amount 2) gets real
        // coupon 20, real price 80, balance 10; B (price 50, coupons 15, amount 1) gets 10 and 55,
        // balance 0; C (price 20, coupons 5) gets 0 and 25.
        if (arrayList == null || arrayList.size() == 0) return null;
        ArrayList<ShopCarHeadBean.ItemsBean> newArray = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            ShopCarHeadBean.ItemsBean bean = arrayList.get(i);
            if (bean.getSku().getGoods() == null)
                continue; // 商品信息为空，直接跳过
            // The local counpon is the per-unit coupon of the goods and hides the field of the
            // same name.
            double counpon = bean.getSku().getGoods().getCoupons();
            int amount = bean.getAmount();
            // No balance left: nothing is deducted, so the full share stays in the real price.
            if (userConpouns <= 0) {
                bean.getSku().getGoods().setRealCounpon(0);
                bean.getSku().getGoods().setRealPrice((bean.getSku().getGoods().getPrice() * amount) + (counpon * amount));
            } else if (userConpouns < counpon * amount) {
                bean.getSku().getGoods().setRealCounpon(userConpouns);
                bean.getSku().getGoods().setRealPrice(((bean.getSku().getGoods().getPrice() * amount) + (counpon * amount) - userConpouns));
                userConpouns = 0;

            } else {
                // A balance exactly equal to the share covers it as well and leaves nothing.
                if (userConpouns - counpon * amount > 0) {
                    // Balance larger than the share: the whole share is deducted and the remainder
                    // carries on to later items.
                    bean.getSku().getGoods().setRealCounpon(counpon * amount);
                    bean.getSku().getGoods().setRealPrice((bean.getSku().getGoods().getPrice() * amount));
                    userConpouns = userConpouns - counpon * amount;
                } else {
                    bean.getSku().getGoods().setRealCounpon(counpon * amount);
                    bean.getSku().getGoods().setRealPrice(bean.getSku().getGoods().getPrice() * amount);
                    userConpouns = 0;
                }
            }
            // The beans are changed in place, so the same objects in arrayList now carry the real
            // values.
            newArray.add(bean);
        }

        return newArray;
    }

}
