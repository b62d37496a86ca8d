/*
 * Lists a user's records for one chosen year and month, with spending and income totals, on top of
 * RefreshActivity's paged list. onCreate binds the views and builds the month picker. initView
 * sets up the RecyclerView, adapter and empty view, shows the current month and the stored
 * balance, then calls updateData. Each load goes through loadListData, which asks the API for
 * yearNow/monthNow at the current page; a successful response fills the totals and hands the
 * parsed rows to setListData. Choosing a month in the picker rewrites those shared fields and
 * refreshes, so later loads ask for the new month.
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
import com.dalririo.zcmj.bean.WalletModle;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;

import function.base.RefreshActivity;
import function.callback.ICallback1;
import function.utils.DateUtils;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.navigationbar.NavigationBar;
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

public class QiQuanActivity extends RefreshActivity<WalletModle> {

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


    /**
     * Built in onCreate by selectDate; onViewClicked relies on it being non-null.
     */
    private TimePickerView timePickerView;
    /**
     * Holds the rows parsed from the last response and is null before the first parse; it is only
     * reassigned when items is non-null, otherwise the previous rows are passed on again.
     */
    private ArrayList<WalletModle> arrayList = null;

    /**
     * Container that the empty view is added to in initView.
     */
    private LinearLayout mEmptyLayout;

    /**
     * Year in "yyyy" and month in "MM" form, always set together; loadListData joins them as
     * "yyyy-MM" for the request.
     */
    private String yearNow = "";
    private String monthNow = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qiquan;
    }

    @Override
    protected void initView() {
        // The refresh layout reports both pull-to-refresh and load-more back to this activity.
        refreshLayout = this.findViewById(R.id.refreshLayout);
        mRecyclerView = this.findViewById(R.id.base_recycle_view);
        mEmptyLayout = this.findViewById(R.id.layout_content);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        spacingInPixels = getSpacingInPixels();
        orientation = getOrientation();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration lets updated rows redraw without the default change cross-fade.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        // getSortType chooses the layout: false gives a linear list, true a grid of getSpanCount
        // columns; in either case spacing decoration is added only when showDivider is false.
        if (!getSortType()) {
            if (!showDivider()) {
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
            }
            FixLinearLayoutManager layoutManager = new FixLinearLayoutManager(this);
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            if (!showDivider()) {
                mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(getSpanCount(), spacingInPixels, false));
            }
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, getSpanCount(), orientation, false));
        }
        // The empty view lives inside mEmptyLayout and is also registered with the RecyclerView as
        // its empty view.
        View emptyView = emptyView();
        mEmptyLayout.addView(emptyView);
        _adapter = new ListViewAdapter(this, _dataSource);
        mRecyclerView.setAdapter(_adapter);
        mRecyclerView.setEmptyView(emptyView);
        // Starts in the initial-load state at page 1, so the first request asks for page 1 of the
        // current month.
        _RefreshState = ListRefreshState.LS_INIT;//刷新数据状态为初始化数据状态
        kPage = 1;

        // The picker's default month is today's, so the first load and the labels use the current
        // year and month.
        Date date = new Date();
        yearNow = DateUtils.getTime(date, "yyyy");
        monthNow = DateUtils.getTime(date, "MM");
        tvSelectDate.setText(yearNow + "年" + monthNow + "月");

        // Appending "" turns the stored options value into text for the balance label.
        tvYuE.setText(AppContext.getInstance().getAppPref().getUserInfo().getOptions() + "");
        tvMonth.setText(monthNow);
        tvYear.setText(yearNow + "");
        updateData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadListData() {
        getAcount(yearNow + "-" + monthNow);
    }

    /**
     * Runs only when a response comes back; the totals and list change only if
     * ApiHelper.filterError accepts the response, so a failed call leaves the screen as it was.
     */
    private void getAcount(String date) {
        new AppApi(QiQuanActivity.this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi api) {
                if (ApiHelper.filterError(api)) {
                    // payAmount feeds the spending total and incomeAmount the income total, each
                    // defaulting to "0.0" when the key is absent.
                    String expend = JSONUtils.getString(api.responseData, "payAmount", "0.0");
                    String income = JSONUtils.getString(api.responseData, "incomeAmount", "0.0");
                    initMoney(expend, income);

                    // A response without an "items" array counts as an empty page.
                    JSONArray items = JSONUtils.getJSONArray(api.responseData, "items", new JSONArray());
                    if (items != null) {
                        arrayList = JSONUtils.getObjectList(items, WalletModle.class);
                    }
                    // setListData hands the page over to RefreshActivity, which handles page and
                    // state bookkeeping.
                    setListData(arrayList);

                }
            }
        }).qiQuanDetailList(date, kPage, kPageSize);
    }

    /**
     * Replaces any value that StringUtil.isNotEmpty rejects, such as an empty amount, with "0.0"
     * before it is shown.
     */
    private void initMoney(String zhiChu, String shouRu) {
        if (!StringUtil.isNotEmpty(zhiChu)) {
            zhiChu = "0.0";
        }
        if (!StringUtil.isNotEmpty(shouRu)) {
            shouRu = "0.0";
        }
        tvZhiChu.setText(zhiChu);
        tvShouRu.setText(shouRu);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        // Every row, of any view type, inflates the item_txiang layout.
        return new BaseViewHolder(inflateContentView(R.layout.item_txiang));
    }

    /**
     * Sets the time and title text, then picks the icon, sign and colour from the record's type.
     * Types 0, 2 and 6 show ic_acount_buy and a "+" amount, but only type 0 turns the price
     * colorAccent. For type 1 the icon is left alone: status 0 shows "+" and any other status
     * shows "-" in colorAccent. Any other type sets no icon or price. For example, type 1, status
     * 2 and amount 12.5 give "-12.5".
     */
    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        WalletModle model = (WalletModle) item;
        ImageView img = viewHolder.findViewById(R.id.img_type);
        TextView tvTitle = viewHolder.findViewById(R.id.tv_title);
        TextView tvPrice = viewHolder.findViewById(R.id.tv_price);
        TextView tvTime = viewHolder.findViewById(R.id.tv_time);
        tvTime.setText(StringUtil.isNotEmpty(model.getCreateTime()) ? model.getCreateTime() : "");

        int type = model.getType();
        int status = model.getStatus();
        // The amount is joined to the sign as a double, so 12 shows as "12.0".
        double amount = StringUtil.getDoubleFor4(model.getAmount());
        tvTitle.setText(StringUtil.isNotEmpty(model.getRemark()) ? model.getRemark() : "");

        if (type == 0) {
            img.setImageResource(R.mipmap.ic_acount_buy);
            tvPrice.setText("+" + amount);
            tvPrice.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (type == 1){
            if (status == 0){
                tvPrice.setText("+" + amount);
            }else {
                tvPrice.setText("-" + amount);
                tvPrice.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        } else if (type == 2) {
            img.setImageResource(R.mipmap.ic_acount_buy);
            tvPrice.setText("+" + amount);
        } else if (type == 6) {
            img.setImageResource(R.mipmap.ic_acount_buy);
            tvPrice.setText("+" + amount);
        }
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("期权").
        builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before selectDate builds the picker, and the picker is only shown later
        // by onViewClicked.
        ButterKnife.bind(this);
        selectDate();
    }

    @OnClick(R.id.tv_selectDate)
    public void onViewClicked() {
        timePickerView.show();
    }

    private void selectDate() {
        // The selected date starts at now and also ends the range, so future months can't be
        // chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month index 1 here is the second month of that year.
        startDate.set(1970, 1, 1);
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Updates the shared year and month and all three labels, then refreshes so the
                // next load requests the chosen month.
                yearNow = DateUtils.getTime(date, "yyyy");
                monthNow = DateUtils.getTime(date, "MM");
                tvSelectDate.setText(yearNow + "年" + monthNow + "月");
                tvMonth.setText(monthNow);
                tvYear.setText(yearNow);
                onRefresh(refreshLayout);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_select_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancle = v.findViewById(R.id.tv_cancle);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheels' current date to the
                                // OnTimeSelectListener above before the picker closes.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the picker, so yearNow and monthNow keep
                                // their old values and nothing reloads.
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
