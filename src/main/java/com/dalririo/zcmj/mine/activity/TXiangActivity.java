/*
 * Shows one month of account entries, with that month's pay and income totals, and a balance read
 * from the stored user info. The list is paged through the refresh and load-more behaviour of
 * RefreshActivity. initView wires the list, sets the current year and month and calls updateData.
 * loadListData sends kPage of the "yearNow-monthNow" month to the server, and the callback fills
 * the totals and passes the parsed entries to setListData. yearNow and monthNow are the shared
 * state: the year-month picker built in onCreate rewrites them and refreshes, so later requests
 * and the header use the picked month.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.model.AmountBean;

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

public class TXiangActivity extends RefreshActivity<AmountBean> {

    private LinearLayout	mEmptyLayout;
    /**
     * Holds the most recently parsed page of entries, which is what setListData receives.
     */
    private ArrayList<AmountBean> arrayList = null;
    TextView tvSelectDate;
    TextView tvMonth;
    TextView tvYear;
    TextView tvYuE;
    TextView tvZhiChu;
    TextView tvShouRu;
    private TimePickerView timePickerView;
    /**
     * Four-digit year and two-digit month strings; together they make both the request key and the
     * header text. Both stay empty until initView fills them.
     */
    private String yearNow = "";
    private String monthNow = "";

    @Override
    protected void initView() {
        System.out.println("line 来了....");
        tvSelectDate = findViewById(R.id.tv_selectDate);
        tvMonth = findViewById(R.id.tv_month);
        tvYear = findViewById(R.id.tv_year);
        tvYuE = findViewById(R.id.tv_yuE);
        tvZhiChu = findViewById(R.id.tv_zhiChu);
        tvShouRu = findViewById(R.id.tv_shouRu);


        refreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.base_recycle_view);
        mEmptyLayout = findViewById(R.id.layout_content);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // getSortType false gives a single-column FixLinearLayoutManager list, and true gives a
        // grid of getSpanCount columns. In both cases the spacing decoration is added only when
        // showDivider returns false.
        spacingInPixels = getSpacingInPixels();
        orientation = getOrientation();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A change duration of 0 makes updated rows swap in at once instead of cross-fading.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        if (!getSortType()) {
            if (!showDivider())
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
            FixLinearLayoutManager manager = new FixLinearLayoutManager(this);
            mRecyclerView.setLayoutManager(manager);
        } else {
            if (!showDivider())
                mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(getSpanCount(), spacingInPixels, false));
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, getSpanCount(), orientation,false));
        }
        // The empty view goes inside layout_content and is also registered with the list as its
        // empty view, so the placeholder lives in this screen's layout.
        View emptyView = emptyView();
        mEmptyLayout.addView(emptyView);

        _adapter = new ListViewAdapter(this, _dataSource);
        mRecyclerView.setAdapter(_adapter);
        mRecyclerView.setEmptyView(emptyView);
        // The state is reset to the initial one and the page to 1, so the first request asks for
        // page 1.
        _RefreshState = ListRefreshState.LS_INIT;
        kPage = 1;
        //默认为当前年月
        Date date = new Date();
        // MM is zero-padded, so month seven gives monthNow "07" and a header of the year followed
        // by "年07月".
        yearNow = DateUtils.getTime(date, "yyyy");
        monthNow = DateUtils.getTime(date, "MM");
        tvSelectDate.setText(yearNow+"年"+monthNow+"月");
        // The balance is read once here from the cached user info; picking another month does not
        // change it.
        tvYuE.setText(""+AppContext.getInstance().getAppPref().getUserInfo().getTenjoyb());
        tvMonth.setText(monthNow);
        tvYear.setText(yearNow);
        updateData();
    }

    /**
     * Builds the "yyyy-MM" key from the two fields, for example the year, a dash and "03" for the
     * third month.
     */
    @Override
    public void loadListData() {
        //传值  yyyy-MM
        getAcount(yearNow+"-"+monthNow);
    }

    /**
     * Sends the page request; the callback runs when the response arrives and only acts when
     * ApiHelper.filterError returns true.
     */
    private void getAcount(String date){
        AppApi api= new AppApi(this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi response) {
                if (ApiHelper.filterError(response)) {

                    // Missing "payAmount" or "incomeAmount" keys fall back to "0.0", so the totals
                    // are always set, even when a page has no items.
                    String payAmount = JSONUtils.getString(response.responseData,"payAmount","0.0");
                    String incomeAmount = JSONUtils.getString(response.responseData,"incomeAmount","0.0");
                    initMoney(payAmount,incomeAmount);
                    // A response without an "items" array counts as an empty page.
                    JSONArray jsonArray = JSONUtils.getJSONArray(response.responseData, "items",new JSONArray());
                    if(null != jsonArray)
                        arrayList = JSONUtils.getObjectList(jsonArray, AmountBean.class);
                    setListData(arrayList);
                }
            }
        });
        // kPage and kPageSize come from the base class; kPage starts at 1 from initView.
        api.getTXiangList(date,kPage,kPageSize);
    }

    /**
     * An empty string that passes the JSON default is turned into "0.0" here, so neither label is
     * left blank. The pay total goes to tvZhiChu and the income total to tvShouRu.
     */
    private void initMoney(String payAmount, String incomeAmount) {
        if(!StringUtil.isNotEmpty(payAmount)){
            payAmount ="0.0";
        }
        if(!StringUtil.isNotEmpty(incomeAmount)){
            incomeAmount ="0.0";
        }
        tvZhiChu.setText(payAmount);
        tvShouRu.setText(incomeAmount);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_txiang));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int type, Object model) {
        BaseViewHolder mHolder = (BaseViewHolder) holder;
        AmountBean bean = (AmountBean) model;
        ImageView imgType = mHolder.findViewById(R.id.img_type);
        TextView title = mHolder.findViewById(R.id.tv_title);
        TextView price = mHolder.findViewById(R.id.tv_price);
        TextView time = mHolder.findViewById(R.id.tv_time);

        // Time and title fall back to an empty string when StringUtil.isNotEmpty rejects the
        // bean's value.
        time.setText(StringUtil.isNotEmpty(bean.getCreateTime())?bean.getCreateTime():"");
        int dealType = bean.getType();
        int status = bean.getStatus();
        String payMoney = bean.getAmount();
        System.out.println("line 返回的消费金额remark："+bean.getRemark());
        System.out.println("line 返回的消费金额："+payMoney);
        System.out.println("line 返回的消费金额type："+dealType);
        title.setText(StringUtil.isNotEmpty(bean.getRemark())?bean.getRemark():"");
        if (dealType == 0) {
            imgType.setImageResource(R.mipmap.ic_acount_buy);
            price.setText("-"+payMoney);
            price.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (dealType == 1) {
            imgType.setImageResource(R.mipmap.ic_acount_tuijian);
            price.setText("+"+payMoney);
        } else if (dealType == 2) {
            // For type 2 the status decides the direction. For example, status 0 with amount
            // "5.00" renders "+5.00", and any other status renders "-5.00" in the accent colour.
            if((0==status)){
                price.setText("+"+payMoney);
            }else{
                price.setText("-"+payMoney);
                price.setTextColor(getResources().getColor(R.color.colorAccent));
            }
            imgType.setImageResource(R.mipmap.ic_acount_system);

        } else if (dealType == 3) {
            imgType.setImageResource(R.mipmap.ic_acount_buy);
            System.out.println("line price"+payMoney);
            price.setText("+"+payMoney);

        } else if (dealType == 4) {
            imgType.setImageResource(R.mipmap.ic_acount_fenhong);
            price.setText("-"+payMoney);
            price.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (dealType == 5) {
            imgType.setImageResource(R.mipmap.ic_acount_xiaofei);
            price.setText("-"+payMoney);
            price.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (dealType == 6) {
            imgType.setImageResource(R.mipmap.ic_acount_buy);
            price.setText("+"+payMoney);
            price.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("消费积分").builder();
    }

    @Override
    protected void initData() {

    }

    /**
     * The picker is built after super.onCreate and ButterKnife.bind. onViewClicked calls show on
     * timePickerView, so it must already exist when the date label is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        selectDate();

    }

    @OnClick(R.id.tv_selectDate)
    public void onViewClicked() {
        timePickerView.show();
    }

    /**
     * Builds the year-month picker once and keeps it in timePickerView for reuse on every tap.
     */
    private  void   selectDate(){
        Calendar nowCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        // Calendar months count from 0, so the month argument 1 is the second month; the time of
        // day stays that of the current moment.
        startCalendar.set(1970,1,1);

        timePickerView	=	new TimePickerBuilder(this, new
                OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date replaces yearNow and monthNow before the refresh, so the reload
                // requests the new month.
                yearNow = DateUtils.getTime(date, "yyyy");
                monthNow = DateUtils.getTime(date, "MM");
                tvSelectDate.setText(yearNow+"年"+monthNow+"月");
                tvMonth.setText(monthNow);
                tvYear.setText(yearNow);
                // The new month is requested from page 1.
                onRefresh(refreshLayout);
            }
        })
                .setDate(nowCalendar)
                .setRangDate(startCalendar,nowCalendar)
                .setLayoutRes(R.layout.pickerview_select_time, new CustomListener() {
                    @Override

                    public void customLayout(View v) {
                        final
                        TextView	tvFinish	=	v.findViewById(R.id.tv_finish);
                        final
                        TextView	tvCancle	=	v.findViewById(R.id.tv_cancle);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's date to the OnTimeSelectListener
                                // above before the picker closes. Cancel only closes it, leaving
                                // the month unchanged.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.dismiss();
                            }
                        });
                    }
                })
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false)
                .setDividerColor(Color.GRAY)
                .isDialog(false) //是否显示为对话框样式
                .setType(new boolean[]{true,	true,	false,	false,	false,	false})
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txiang;
    }
}
