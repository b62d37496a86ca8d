/*
 * Shows an order confirmation for the goods passed through gotoSettlement, with the user's
 * delivery address, a coupon deduction and the payable total, and then submits the order and opens
 * PublicPayActivity. initData starts the address request and computes the totals from the intent
 * extras. callback receives both server responses through ICallback1 and tells them apart by
 * request URL. An address can also come back from AddressManagerActivity through onActivityResult.
 * addressId, set only by setAddress, decides whether submitting is allowed.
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
import com.dalririo.zcmj.bean.goods.GoodsDetailBean;
import com.dalririo.zcmj.goods.adapter.SettlementAdapter;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.mine.address.AddressManagerActivity;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.navigationbar.NavigationBar;
import function.widget.decortion.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SettlementActivity extends BaseActivity implements ICallback1 {
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_orderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.recycle_settlement)
    RecyclerView recycleSettlement;
    @BindView(R.id.tv_settlement_userName)
    TextView tvSettlementUserName;
    @BindView(R.id.tv_settlement_userPhone)
    TextView tvSettlementUserPhone;
    @BindView(R.id.tv_settlement_address)
    TextView tvSettlementAddress;
    @BindView(R.id.tv_settlement_goodsCounpon)
    TextView tvSettlementGoodsCounpon;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    private SettlementAdapter mAdapter = null;
    private ArrayList<GoodsDetailBean> arrayList = new ArrayList<>();    //商品列表
    private GoodsDetailBean goodsDetailBean = null;    //购买的商品
    private QcdlAddressModel address;            //地址


    private int buyCount;      //购买数量
    private String buySpecification = "";  //购买规格
    private String skuid = "";  //购买规格对应的skuId

    /**
     * Read once when the activity object is created; it caps the deduction shown in initData and
     * the coupon amount sent on submit.
     */
    private double userConpoun = AppContext.getInstance().getAppPref().getUserInfo().getCoupons(); //用户余额


    private AppApi mApi = null;
    /**
     * Stays 0 until setAddress runs; submit treats 0 as no address chosen.
     */
    private int addressId = 0;


    /**
     * Summed in initData over the adapter's items and reused by the submit click to pick the
     * coupon amount.
     */
    double realPrice = 0, realCounpon = 0;

    /**
     * The extra keys must match those read in initData; the goods bean travels as a Serializable.
     */
    public static void gotoSettlement(Context context, GoodsDetailBean goodsDetailBean, int buyCount, String buySpecification, String skuid) {
        Intent intent = new Intent(context, SettlementActivity.class);
        intent.putExtra("goodsDetailBean", goodsDetailBean);
        intent.putExtra("number", buyCount);
        intent.putExtra("specification", buySpecification);
        intent.putExtra("skuid", skuid);
        context.startActivity(intent);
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
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recycleSettlement.setLayoutManager(layoutManager);
        mAdapter = new SettlementAdapter(R.layout.item_settlement, arrayList, mContext);
        recycleSettlement.setAdapter(mAdapter);
        mAdapter.setEmptyView(inflateContentView(R.layout.empty_layout));
        recycleSettlement.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL, R.drawable.shape_divider));

    }

    @Override
    protected void initData() {
        // The address request is asynchronous; its result reaches callback independently of the
        // totals computed below.
        mApi = new AppApi(this, this);
        mApi.getAddressList(1, 10);

        goodsDetailBean = (GoodsDetailBean) getIntent().getSerializableExtra("goodsDetailBean");
        // Without the goods extra the list stays empty, the adapter's empty view shows and no
        // totals or count are written.
        if (goodsDetailBean != null) {
            buyCount = getIntent().getIntExtra("number", 0);
            goodsDetailBean.setBuyCount(buyCount);
            buySpecification = getIntent().getStringExtra("specification");
            skuid = getIntent().getStringExtra("skuid");
            goodsDetailBean.setBuySpecification(buySpecification);
            arrayList.add(goodsDetailBean);

            mAdapter.setNewData(arrayList);
            mAdapter.notifyDataSetChanged();
        }
        List<GoodsDetailBean> list = mAdapter.getData();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                // Every item is multiplied by the single buyCount from the intent; e.g. one item
                // with preprice 12.5 and buyCount 2 gives realPrice 25.0.
                realPrice = realPrice + list.get(i).getGoodsModelDto().getPreprice() * buyCount;
                realCounpon = realCounpon + list.get(i).getGoodsModelDto().getCoupons() * buyCount;

            }
            // The deduction is the smaller of the user's coupons and the goods' coupons; e.g.
            // realPrice 25, realCounpon 4, userConpoun 3 shows a deduction of 3 and a payable 22,
            // each formatted by StringUtil.
            if (userConpoun < realCounpon) {
                tvSettlementGoodsCounpon.setText("" + StringUtil.getDoubleFor4(userConpoun));
                tvOrderPrice.setText("" + StringUtil.getDoubleFor2(realPrice - userConpoun));
            } else {
                tvSettlementGoodsCounpon.setText("" + StringUtil.getDoubleFor4(realCounpon));
                tvOrderPrice.setText("" + StringUtil.getDoubleFor2(realPrice - realCounpon));
            }
            tvOrderNum.setText("共" + buyCount + "件");
        }

    }


    /**
     * The address row and the add-address text both open the address manager with request code
     * 100.
     */
    @OnClick({R.id.ll_address, R.id.tv_commit, R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
            case R.id.tv_add_address:
                Intent intent = new Intent(SettlementActivity.this, AddressManagerActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_commit:
                if (addressId == 0) {
                    ToastUtils.show("请选择收货地址");
                    return;
                }
                // Sends the same smaller coupon figure that initData displayed, with skuid naming
                // the chosen specification.
                PayInfo payInfo = new PayInfo(buyCount, userConpoun < realCounpon ? userConpoun : realCounpon, skuid);
                ArrayList<PayInfo> payInfos = new ArrayList<>();
                payInfos.add(payInfo);
                mApi.buyerpay_pay(addressId, payInfos);
                break;
        }
    }


    @Override
    public void callback(Object object) {
        // filterError screens failed responses first; the URL then tells whether this is the
        // address list or the order reply.
        BaseRestApi baseRestApi = (BaseRestApi) object;
        if (ApiHelper.filterError(baseRestApi)) {
            if (baseRestApi._url.contains(SeverUrl.ADDRESS_RECEIVE_LIST)) {
                JSONArray array = JSONUtils.getJSONArray(baseRestApi.responseData, "items", null);
                // An absent or empty items array shows the add-address prompt and hides the
                // address row.
                if (array == null || array.toString().equals("[]")) {
                    tvAddAddress.setVisibility(View.VISIBLE);
                    ll_address.setVisibility(View.GONE);
                } else {
                    // The second getJSONArray call only guards against null before converting the
                    // array into address models.
                    ArrayList<QcdlAddressModel> list = JSONUtils.getJSONArray(baseRestApi.responseData, "items", null) != null ?
                            JSONUtils.getObjectList(array, QcdlAddressModel.class) : null;
                    initAddress(list);
                }

            } else if (baseRestApi._url.contains(SeverUrl.BUYERPAY_PAY)) {
                String ids = JSONUtils.getString(baseRestApi.responseData, "ids");
                double amount = JSONUtils.getDouble(baseRestApi.responseData, "amount", 0);
                // The goods' type string is parsed as an int, so a non-numeric type throws
                // NumberFormatException; amount and ids come from the order reply.
                int type = Integer.parseInt(goodsDetailBean.getGoodsModelDto().getType());
                PublicPayActivity.goPay(this, amount, ids, type, 3);
            }

        }

    }


    /**
     * Walks the list until the first entry with isDefault 1 and shows it; earlier entries with 0
     * keep the add-address prompt visible. For flags [0, 1] the second address is shown; for [0,
     * 0] the prompt stays.
     */
    private void initAddress(ArrayList<QcdlAddressModel> list) {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                int state = list.get(i).getIsDefault();  //是否默认地址 0:否 1:是
                if (state == 0) {
                    tvAddAddress.setVisibility(View.VISIBLE);
                    ll_address.setVisibility(View.GONE);
                } else if (state == 1) {
                    QcdlAddressModel address = list.get(i);
                    setAddress(address);
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks resultCode rather than requestCode, so the address manager has to finish with
        // result 100 and an "address" extra for anything to change here.
        if (resultCode == 100) {
            address = (QcdlAddressModel) data.getSerializableExtra("address");
            if (address != null) {
                setAddress(address);
            }

        }
    }


    /**
     * Switches from the prompt to the address row and records the id that submit requires; an
     * empty name or phone shows "暂无".
     */
    private void setAddress(QcdlAddressModel address) {
        tvAddAddress.setVisibility(View.GONE);
        ll_address.setVisibility(View.VISIBLE);

        addressId = address.getId();
        String userName = StringUtil.isNotEmpty(address.getName()) ? address.getName() : "暂无";
        tvSettlementUserName.setText(userName);
        String userPhone = StringUtil.isNotEmpty(address.getPhone()) ? address.getPhone() : "暂无";
        tvSettlementUserPhone.setText(userPhone);
        String detailAddress;
        // The four parts are joined before the check, so the fallback text is used only when the
        // joined string is empty.
        if (StringUtil.isNotEmpty(address.getProvince() + address.getCity() + address.getArea() + address.getAddress())) {
            detailAddress = address.getProvince() + address.getCity() + address.getArea() + address.getAddress();
        } else {
            detailAddress = "暂无";
        }
        tvSettlementAddress.setText(detailAddress);
    }
}
