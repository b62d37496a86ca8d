/*
 * Shows one month of voucher entries with that month's pay and income totals, and the voucher
 * count from the stored user info as the balance. Its list is paged through RefreshActivity. The
 * header label views are bound with @BindView. initView sets up the list and the current year and
 * month, and loadListData requests kPage of that month through getCounponList. The picker built in
 * onCreate rewrites yearNow and monthNow and refreshes, so those two fields decide every later
 * request. Rows are drawn in BindViewHolder from each entry's type and status, matched against the
 * type codes held in the int fields.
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

public class TicketsActivity extends RefreshActivity<AmountBean> {

    private LinearLayout	mEmptyLayout;
    private ArrayList<AmountBean> arrayList = null;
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
    private TimePickerView timePickerView;
    private String yearNow = "";
    private String monthNow = "";
    /**
     * Type codes matched against AmountBean.getType in BindViewHolder; code 3 has no field.
     */
    private int SHIFANG = 0;
    private int BUY = 1;
    private int XITONG = 2;
    private int BUYGET = 4;

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.base_recycle_view);
        mEmptyLayout = findViewById(R.id.layout_content);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        spacingInPixels = getSpacingInPixels();
        orientation = getOrientation();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        // getSortType false gives a single-column list and true gives a grid of getSpanCount
        // columns. The spacing decoration is added only when showDivider returns false.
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
        // The empty view is placed in layout_content and registered with the list as its empty
        // view.
        View emptyView = emptyView();
        mEmptyLayout.addView(emptyView);

        _adapter = new ListViewAdapter(this, _dataSource);
        mRecyclerView.setAdapter(_adapter);
        mRecyclerView.setEmptyView(emptyView);
        // Starts in the initial state at page 1 before the first load.
        _RefreshState = ListRefreshState.LS_INIT;
        kPage = 1;
        //默认为当前年月
        Date date = new Date();
        yearNow = DateUtils.getTime(date, "yyyy");
        // MM is zero-padded, so month seven yields "07", both in the header and in the request
        // key.
        monthNow = DateUtils.getTime(date, "MM");
        tvSelectDate.setText(yearNow+"年"+monthNow+"月");
        // The voucher count is read once from the cached user info and is not refreshed when
        // another month is picked.
        tvYuE.setText(""+AppContext.getInstance().getAppPref().getUserInfo().getCoupons());
        tvMonth.setText(monthNow);
        tvYear.setText(yearNow);
        updateData();
    }

    /**
     * The key is "yyyy-MM", built from the two fields.
     */
    @Override
    public void loadListData() {
        //传值  yyyy-MM
        getAcount(yearNow+"-"+monthNow);
    }

    private void getAcount(String date){
        AppApi api= new AppApi(this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi response) {
                // Only a response accepted by ApiHelper.filterError updates the totals and the
                // list.
                if (ApiHelper.filterError(response)) {

                    // Missing total keys default to "0.0", so the labels are filled even for a
                    // month without items.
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
        // kPage and kPageSize belong to the base class; kPage is 1 after initView.
        api.getCounponList(date,kPage,kPageSize);
    }

    /**
     * An empty string is turned into "0.0", so neither total label is blank. The pay total goes to
     * tvZhiChu and the income total to tvShouRu.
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
        // Rows reuse the item_txiang layout.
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

        time.setText(StringUtil.isNotEmpty(bean.getCreateTime())?bean.getCreateTime():"");
        int dealType = bean.getType();
        int status = bean.getStatus();
        String payMoney = bean.getAmount();
        title.setText(StringUtil.isNotEmpty(bean.getRemark())?bean.getRemark():"");
        // The default icon is set before the type check, so a type matching none of the codes
        // still shows it.
        imgType.setImageResource(R.mipmap.ic_acount_xiaofei);
        // SHIFANG shows "+" and BUY shows "-" in colorAccent. XITONG shows "+" when status is 0
        // and otherwise "-" in colorAccent.
        if (dealType == SHIFANG) {
            imgType.setImageResource(R.mipmap.ic_acount_xiaofei);
            price.setText("+"+payMoney);

        } else if (dealType == BUY) {
            imgType.setImageResource(R.mipmap.ic_acount_buy);
            price.setText("-"+payMoney);
            price.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (dealType == XITONG) {
            if((0==status)){
                price.setText("+"+payMoney);
            }else{
                price.setText("-"+payMoney);
                price.setTextColor(getResources().getColor(R.color.colorAccent));
            }
            imgType.setImageResource(R.mipmap.ic_acount_system);

        } else if(dealType == BUYGET ){
            if((0==status)){
                price.setText("+"+payMoney);
            }else{
                price.setText("-"+payMoney);
            }
        }
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("消费券").builder();
    }

    @Override
    protected void initData() {

    }

    /**
     * The picker is built after super.onCreate and ButterKnife.bind, so it exists before
     * onViewClicked can call show.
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

    private  void   selectDate(){
        Calendar nowCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        // Calendar months count from 0, so the month argument 1 is the second month; the time of
        // day is that of the current moment.
        startCalendar.set(1970,1,1);

        timePickerView	=	new TimePickerBuilder(this, new
                OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked month replaces the shared fields before the refresh, so the reload
                // asks for that month.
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
                                // returnData passes the wheel's date to the OnTimeSelectListener
                                // before closing. Cancel closes without changing the month.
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
        return R.layout.activity_tickets;
    }

}
