/*
 * Shows the signed-in user's token balance and, for one chosen month, the expense and income
 * totals plus a paged list of entries. initView writes the balance once and sets the month to
 * today through showMonth. It also builds a year-and-month picker; confirming a month calls
 * showMonth and then onRefresh. loadListData sends searchMonth with the base class's kPage and
 * kPageSize, so searchMonth has to be set before any load. The reply fills both totals and the
 * list. Rows are drawn by AccountDetailFragment.bindRow, with an icon and sign chosen from each
 * entry's status.
 */
package com.dalririo.zcmj.mine.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.mine.wallet.AccountDetailFragment;
import com.dalririo.zcmj.model.AmountBean;

import org.json.JSONArray;

import java.util.Calendar;
import java.util.Date;

import function.base.RefreshActivity;
import function.utils.DateUtils;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.navigationbar.NavigationBar;
import function.widget.adapter.viewholder.BaseViewHolder;
import function.widget.pickerview.builder.TimePickerBuilder;
import function.widget.pickerview.view.TimePickerView;

/**
 * 通证 ledger: the balance of the signed-in user, and a month's expense and income totals and
 * entries; status 0 is income.
 */
public class TokenActivity extends RefreshActivity<AmountBean> {
    /**
     * Tapping this label opens the month picker; showMonth keeps its text in the form "yyyy年MM月".
     */
    private TextView tvSelectDate;
    private TextView tvYear;
    private TextView tvMonth;
    private TextView tvZhiChu;
    private TextView tvShouRu;
    private TimePickerView timePickerView;
    /**
     * The month shown, as "yyyy-MM".
     */
    private String searchMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_token;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("通证").builder();
    }

    @Override
    protected void initView() {
        tvSelectDate = findViewById(R.id.tv_selectDate);
        tvYear = findViewById(R.id.tv_year);
        tvMonth = findViewById(R.id.tv_month);
        tvZhiChu = findViewById(R.id.tv_zhiChu);
        tvShouRu = findViewById(R.id.tv_shouRu);
        TextView tvYuE = findViewById(R.id.tv_yuE);
        // The balance comes from the locally stored user info, formatted by getDoubleFor4, and is
        // written only here. Refreshing the list or changing the month leaves it unchanged.
        tvYuE.setText(StringUtil.getDoubleFor4(AppContext.getInstance().getAppPref().getUserInfo().getTtoken()) + "");
        showMonth(new Date());
        Calendar start = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; with the upper bound set to now, only
        // months from January 1970 up to the current month can be picked.
        start.set(1970, 0, 1);
        // On confirm, showMonth updates searchMonth and the labels first, then onRefresh reloads
        // the list for that month. setType on this builder shows only the year and month wheels.
        timePickerView = new TimePickerBuilder(this, (date, v) -> {
            showMonth(date);
            onRefresh(refreshLayout);
        }).setDate(Calendar.getInstance())
                .setRangDate(start, Calendar.getInstance())
                .setLayoutRes(R.layout.pickerview_select_time, header -> {
                    // The custom header replaces the picker's buttons: cancel only dismisses, so
                    // the callback above does not run; finish calls returnData, which hands the
                    // picked date to that callback, and then dismisses.
                    header.findViewById(R.id.tv_cancle).setOnClickListener(v -> timePickerView.dismiss());
                    header.findViewById(R.id.tv_finish).setOnClickListener(v -> {
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    });
                })
                .setLabel("年", "月", "", "", "", "")
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
        tvSelectDate.setOnClickListener(v -> timePickerView.show());
        super.initView();
    }

    /**
     * The "MM" pattern pads to two digits, so a March date gives searchMonth "yyyy-03" and the
     * month label "03". All four values come from the same date, so the request and the labels
     * always match.
     */
    private void showMonth(Date date) {
        String year = DateUtils.getTime(date, "yyyy");
        String month = DateUtils.getTime(date, "MM");
        searchMonth = year + "-" + month;
        tvSelectDate.setText(year + "年" + month + "月");
        tvYear.setText(year);
        tvMonth.setText(month);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadListData() {
        new AppApi(this, api -> {
            // The reply can arrive after the activity is destroyed; returning early then avoids
            // touching dead views. A reply rejected by filterError also leaves the totals and list
            // as they were.
            if (isDestroy || !ApiHelper.filterError(api)) {
                return;
            }
            // If either key is missing from the reply, its total shows "0.0" instead of keeping
            // the previous month's figure.
            tvZhiChu.setText(JSONUtils.getString(api.responseData, "payAmount", "0.0"));
            tvShouRu.setText(JSONUtils.getString(api.responseData, "incomeAmount", "0.0"));
            JSONArray items = JSONUtils.getJSONArray(api.responseData, "items", null);
            // A reply without "items" passes null to setListData, not an empty list.
            setListData(items == null ? null : JSONUtils.getObjectList(items, AmountBean.class));
        }).TTokenDetailList(searchMonth, kPage, kPageSize);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_txiang));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
        AmountBean entry = (AmountBean) data;
        // Status 0 counts as income and gets "+" with the ic_acount_xiaofei icon; any other status
        // gets "-" with ic_acount_buy. The sign is simply prefixed to the amount's string form.
        boolean income = entry.getStatus() == 0;
        AccountDetailFragment.bindRow((BaseViewHolder) holder, income ? R.mipmap.ic_acount_xiaofei : R.mipmap.ic_acount_buy,
                entry.getRemark(), entry.getCreateTime(), (income ? "+" : "-") + entry.getAmount());
    }
}
