/*
 * Shows one month of the user's account records as a paged RefreshActivity list, with that month's
 * spending and income totals and a balance read from the stored user info. initView sets up the
 * list and the current year and month, then calls updateData. loadListData passes the chosen month
 * to getAcount, whose callback fills the totals and gives the page to setListData. The month
 * picker built in selectDate rewrites yearNow and monthNow and refreshes from page 1. The
 * recharge, transfer and withdraw buttons first run a server check (identity status or bank card)
 * and only then open the wallet screens.
 */
package com.dalririo.zcmj.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.enums.AuthenticationType;
import com.dalririo.zcmj.helper.DialogManage;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.http.method.UserApi;
import com.dalririo.zcmj.mine.wallet.AddBankCardActivity;
import com.dalririo.zcmj.mine.wallet.OnLineRechargeActivity;
import com.dalririo.zcmj.mine.wallet.TransferActivity;
import com.dalririo.zcmj.mine.wallet.UnderLineRechargeActivity;
import com.dalririo.zcmj.mine.wallet.WithDrawActivity;
import com.dalririo.zcmj.model.TouZiBean;

import function.base.RefreshActivity;
import function.callback.ICallback1;
import function.utils.DateUtils;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.navigationbar.NavigationBar;
import function.widget.BottomView;
import function.widget.ListRefreshState;
import function.widget.adapter.viewholder.BaseViewHolder;
import function.widget.decortion.FixLinearLayoutManager;
import function.widget.decortion.GridSpaceItemDecoration;
import function.widget.decortion.SpaceItemDecoration;
import function.widget.pickerview.builder.TimePickerBuilder;
import function.widget.pickerview.listener.CustomListener;
import function.widget.pickerview.listener.OnTimeSelectListener;
import function.widget.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows are TouZiBean records. The base class owns the list fields this class assigns and uses:
 * refreshLayout, mRecyclerView, _adapter, _dataSource, kPage and kPageSize.
 */
public class TouZiYuEActivity extends RefreshActivity<TouZiBean> {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null by
     * TouZiYuEActivity_ViewBinding.unbind, so they are null before binding and after unbind.
     */
    @BindView(R.id.tv_selectDate)
    TextView tvSelectDate;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_yuE)
    TextView tvYuE;
    @BindView(R.id.tv_zhiChu)
    TextView tvZhiChu;
    @BindView(R.id.tv_shouRu)
    TextView tvShouRu;
    @BindView(R.id.tv_chongZhi)
    TextView tv_chongZhi;
    @BindView(R.id.tv_zhuanZhang)
    TextView tvZhuanZhang;
    @BindView(R.id.tv_tixian)
    TextView tvTixian;

    /**
     * The last page loaded; a response without "items" counts as an empty page.
     */
    private ArrayList<TouZiBean> arrayList = null;
    /**
     * Built only by selectDate, which onCreate calls. Clicking tv_selectDate just calls show, so
     * that click needs selectDate to have run first.
     */
    private TimePickerView timePickerView;
    /**
     * Filled through the "yyyy" and "MM" formats, so the month is always two digits; for March,
     * monthNow is "03".
     */
    private String yearNow = "";
    private String monthNow = "";
    /**
     * Compared with TouZiBean.getType() in BindViewHolder to choose the icon, sign and colour. A
     * type matching none of them, such as 5, skips every branch, and that row's icon and price
     * views are not written.
     */
    private int BUY = 0;//购买负号
    private int XIANXIA = 1;//线下充值正号
    private int ZHUANZHANG = 2;//转账负号
    private int XITONG = 3;//系统正负号
    private int ONLINE=4;//在线正号
    private int TUIJIAN=6;//推荐账户

    /**
     * The container that holds the single empty view added in initView.
     */
    private LinearLayout mEmptyLayout;
    /**
     * Replaced with a new UserApi on each isAuthentication call.
     */
    private UserApi userApi;
    /**
     * Recreated by each selectType call. Its close and option listeners dismiss whichever sheet
     * the field holds at the time of the click.
     */
    private BottomView bottomView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_touziyue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        selectDate();
    }

    @Override
    protected void initView() {
        // Assigns the inherited list fields from this layout's own ids. Registering this activity
        // as both the refresh listener and the load-more listener lets the base class drive
        // paging.
        refreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.base_recycle_view);
        mEmptyLayout = findViewById(R.id.layout_content);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        spacingInPixels = getSpacingInPixels();
        orientation = getOrientation();
        /*刷新出现闪动解决方案**/
        mRecyclerView.setItemAnimator(animator);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        // When getSortType() is false the list is linear with SpaceItemDecoration; when it is true
        // it is a grid of getSpanCount() columns. In both cases the spacing decoration is added
        // only when showDivider() is false.
        if (!getSortType()) {
            if (!showDivider()) {//设置item 间隔
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
            }
            FixLinearLayoutManager manager = new FixLinearLayoutManager(this);
            mRecyclerView.setLayoutManager(manager);
        } else {
            if (!showDivider()) {//设置item 间隔
                mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(getSpanCount(), spacingInPixels, false));
            }
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, getSpanCount(), orientation, false));
        }
        // One empty view: the layout child is the one the RecyclerView shows and hides.
        View emptyView = emptyView();
        mEmptyLayout.addView(emptyView);
        _adapter = new ListViewAdapter(this, _dataSource);
        mRecyclerView.setAdapter(_adapter);
        mRecyclerView.setEmptyView(emptyView);
        // Starts in the initial refresh state at page 1. getAcount reads kPage when each request
        // is sent.
        _RefreshState = ListRefreshState.LS_INIT;
        kPage = 1;
        Date date = new Date();
        // Defaults to the current year and month, so the first load and the labels show this
        // month.
        yearNow = DateUtils.getTime(date, "yyyy");
        monthNow = DateUtils.getTime(date, "MM");
        tvSelectDate.setText(yearNow + "年" + monthNow + "月");
        // The balance comes from the cached user info, not from the list reply, so reloading the
        // list or picking another month does not change it.
        tvYuE.setText(AppContext.getInstance().getAppPref().getUserInfo().getInvestmentb()+"");
        tvMonth.setText(monthNow);
        tvYear.setText(yearNow);
        updateData();
    }


    @Override
    protected void initData() {

    }


    @Override
    public void loadListData() {
        // Every page load asks for the chosen month. The query joins year and month with a hyphen,
        // so the year plus "03" gives the year, "-" and then "03".
        getAcount(yearNow + "-" + monthNow);
    }

    /**
     * Requests one page of the month's records. A reply that ApiHelper.filterError accepts carries
     * payAmount, incomeAmount and items. On a rejected reply, neither the totals nor the list is
     * touched.
     */
    private void getAcount(String date) {

        AppApi appApi = new AppApi(TouZiYuEActivity.this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi api) {
                if (ApiHelper.filterError(api)) {
                    // A missing key gives "0.0", so the totals labels are set even when the reply
                    // omits them.
                    String payAmount = JSONUtils.getString(api.responseData, "payAmount", "0.0");
                    String incomeAmount = JSONUtils.getString(api.responseData, "incomeAmount", "0.0");
                    initMoney(payAmount, incomeAmount);
                    JSONArray jsonArray = JSONUtils.getJSONArray(api.responseData, "items", new JSONArray());
                    if (jsonArray != null) {
                        arrayList = JSONUtils.getObjectList(jsonArray, TouZiBean.class);

                    }
                    setListData(arrayList);
                }

            }
        });
        appApi.getTouZiList(date, kPage, kPageSize);
    }

    /**
     * A null or empty amount, as judged by StringUtil.isNotEmpty, falls back to "0.0", so neither
     * total label is left blank.
     */
    private void initMoney(String payAmount, String incomeAmount) {
        if (!StringUtil.isNotEmpty(payAmount)) {
            payAmount = "0.0";
        }
        if (!StringUtil.isNotEmpty(incomeAmount)) {
            incomeAmount = "0.0";
        }
        tvZhiChu.setText(payAmount);
        tvShouRu.setText(incomeAmount);
    }

    /**
     * Every row uses item_txiang, whatever the view type is.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_txiang));

    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {

        // The casts rely on getViewHolder always returning a BaseViewHolder and on the list
        // holding TouZiBean items.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        TouZiBean touZiBean = (TouZiBean) item;
        ImageView imageView = baseViewHolder.findViewById(R.id.img_type);

        TextView tvTitle = baseViewHolder.findViewById(R.id.tv_title);
        TextView tvPrice = baseViewHolder.findViewById(R.id.tv_price);
        TextView tvTime = baseViewHolder.findViewById(R.id.tv_time);

        // A blank time or remark is shown as an empty string.
        String createTime = touZiBean.getCreateTime();
        if (!StringUtil.isNotEmpty(createTime)) {
            createTime = "";
        }
        tvTime.setText(createTime);
        int type = touZiBean.getType();
        int status = touZiBean.getStatus();
        // The sign comes from the type (and, for XITONG, from the status), not from the amount.
        // For BUY, a money of 12.5 is shown as "-12.5".
        double money = StringUtil.getDoubleFor4(touZiBean.getAmount());
        String remark = touZiBean.getRemark();
        if (!StringUtil.isNotEmpty(remark)) {
            remark = "";
        }
        tvTitle.setText(remark);
        // BUY and ZHUANZHANG show a minus in colorAccent. XIANXIA shows a plus and does not set
        // the colour. XITONG depends on status. ONLINE and TUIJIAN show a plus in colorAccent.
        // Only XITONG uses the system icon.
        if (type == BUY) {
            imageView.setImageResource(R.mipmap.ic_acount_buy);
            tvPrice.setText("-" + money);
            tvPrice.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (type == XIANXIA) {
            imageView.setImageResource(R.mipmap.ic_acount_buy);
            tvPrice.setText("+" + money);
        }else if(type == ZHUANZHANG) {
            imageView.setImageResource(R.mipmap.ic_acount_buy);
            tvPrice.setText("-" + money);
            tvPrice.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (type == XITONG) {
            // Status 0 counts as incoming. Any other status is shown as outgoing in colorAccent.
            if (status == 0) {
                tvPrice.setText("+" + money);
            } else {
                tvPrice.setText("-" + money);
                tvPrice.setTextColor(getResources().getColor(R.color.colorAccent));
            }
            imageView.setImageResource(R.mipmap.ic_acount_system);
        } else if (type == ONLINE) {
            imageView.setImageResource(R.mipmap.ic_acount_buy);
            tvPrice.setText("+" + money);
            tvPrice.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (type == TUIJIAN) {
            imageView.setImageResource(R.mipmap.ic_acount_buy);
            tvPrice.setText("+" + money);
            tvPrice.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("余额").builder();
    }


    @OnClick({R.id.tv_selectDate, R.id.tv_chongZhi, R.id.tv_zhuanZhang, R.id.tv_tixian})
    public void onViewClicked(View view) {
        // Recharge and transfer both go through isAuthentication; the flag picks which screen
        // follows a passing status. Withdraw goes through getBankCar instead.
        switch (view.getId()) {
            case R.id.tv_selectDate:
                timePickerView.show();
                break;
            case R.id.tv_chongZhi:
                isAuthentication(true);
                break;
            case R.id.tv_zhuanZhang:
                isAuthentication(false);
                break;
            case R.id.tv_tixian:
                getBankCar();
                break;
            default:
                break;
        }
    }

    /**
     * An empty bank record means no card is bound. If the reply prints as "{}" or as an empty
     * string, a toast is shown and AddBankCardActivity opens. Any other content opens
     * WithDrawActivity.
     */
    private void getBankCar() {

        AppApi appApi = new AppApi(this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi api) {
                if (ApiHelper.filterError(api)) {
                    JSONObject responseData = api.responseData;
                    if (responseData.toString().equals("{}") || StringUtil.isEmpty(responseData.toString())) {
                        ToastUtils.show("请先绑定银行卡");
                        IntentHelper.startActivity(mContext, AddBankCardActivity.class);
                    } else {
                        IntentHelper.startActivity(mContext, WithDrawActivity.class);
                    }
                }
            }
        });
        appApi.getBankInfo();
    }


    /**
     * 检测是否实名认证
     */
    private void isAuthentication(final boolean isChongZhi) {
        // Reads the status from the integer "data" key, defaulting to -1 when it is absent, then
        // lets initStatus decide. The recharge/transfer flag matters only once the status gets
        // past the blocking cases there.
        userApi = new UserApi(this, api -> {
            if (ApiHelper.filterError(api)) {
                int status = JSONUtils.getInt(api.responseData, "data", -1);
                initStatus(status, isChongZhi);
            }
        });
        userApi.isAuthentication();
    }

    /**
     * AuthenticationType.待审核 and 未实名 show the same dialog and stop. 未通过 shows a toast and opens
     * CertificationActivity with that type. Any other code, including one matching no listed type,
     * goes on to recharge or transfer.
     */
    private void initStatus(int status, boolean isChongZhi) {
        if (status == AuthenticationType.待审核.getCode()) {
            DialogManage.showAuthenticationDialog(TouZiYuEActivity.this, false, "请实名认证通过后再充值或者转账", null);
        } else if (status == AuthenticationType.未实名.getCode()) {
            DialogManage.showAuthenticationDialog(TouZiYuEActivity.this, false, "请实名认证通过后再充值或者转账", null);
        } else if (status == AuthenticationType.未通过.getCode()) {
            ToastUtils.show("实名认证信息被拒，请重新提交！");
            CertificationActivity.showCertificationActivity(this, AuthenticationType.未通过);
        } else {
            if (isChongZhi) {
                selectType();
            } else {
                IntentHelper.startActivity(mContext, TransferActivity.class,"2");
            }
        }
    }


    /**
     * Opens a bottom sheet with two recharge choices. Tapping one marks its icon as selected,
     * opens OnLineRechargeActivity or UnderLineRechargeActivity, and dismisses the sheet. The
     * close button dismisses it without opening anything.
     */
    private void selectType() {
        bottomView = new BottomView(mContext, R.style.BottomScheme, R.layout.chongzhi_type_layout);
        bottomView.setAnimation(R.style.AnimationBottomFade);//设置动画
        bottomView.showBottomView(true);//显示底部布局
        ImageView img_line = bottomView.getView().findViewById(R.id.img_line);
        ImageView img_underLine = bottomView.getView().findViewById(R.id.img_underLine);
        bottomView.getView().findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomView.dismissBottomView();
            }
        });

        bottomView.getView().findViewById(R.id.img_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_line.setImageResource(R.mipmap.ic_pay_select);
                img_underLine.setImageResource(R.mipmap.ic_pay_unselect);
                IntentHelper.startActivity(mContext, OnLineRechargeActivity.class);
                bottomView.dismissBottomView();
            }
        });

        bottomView.getView().findViewById(R.id.img_underLine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_line.setImageResource(R.mipmap.ic_pay_unselect);
                img_underLine.setImageResource(R.mipmap.ic_pay_select);
                IntentHelper.startActivity(mContext, UnderLineRechargeActivity.class);
                bottomView.dismissBottomView();
            }
        });
    }


    /**
     * Builds a picker with only the year and month wheels enabled by setType. The range ends at
     * the current date, so no future month can be chosen, and the initial selection is now.
     */
    private void selectDate() {

        Calendar nowCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1970, 1, 1);
        timePickerView = new TimePickerBuilder(TouZiYuEActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                yearNow = DateUtils.getTime(date, "yyyy");
                monthNow = DateUtils.getTime(date, "MM");
                // Keeps the header and the year and month labels in step with the new selection
                // before the reload.
                tvSelectDate.setText(yearNow + "年" + monthNow + "月");
                tvMonth.setText(monthNow);
                tvYear.setText(yearNow);
                // Picking a month starts again from page 1.
                onRefresh(refreshLayout);
            }
        }).setDate(nowCalendar).
                setRangDate(startCalendar, nowCalendar).
                setLayoutRes(R.layout.pickerview_select_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_finish = v.findViewById(R.id.tv_finish);
                        TextView tv_cancle = v.findViewById(R.id.tv_cancle);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel selection to onTimeSelect,
                                // which reloads the list. Cancel only dismisses, so yearNow,
                                // monthNow and the list stay as they were.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.dismiss();
                            }
                        });
                    }
                })
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.GRAY)
                .isDialog(false)
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
    }

}
