/*
 * Shows one account's balance and a paged, month-by-month ledger of its entries, with buttons to
 * withdraw and transfer. The month picker, built in onCreate, writes yearNow and monthNow, and
 * loadListData turns them into a "yyyy-MM" key for getFenHongList, which returns the month's pay
 * and income totals and one page of AmountBean rows. Withdrawing is a chain of callbacks: an
 * authentication check, then a rate lookup, then a dialog that computes the fee live, then outRmb,
 * which reloads the list and the balance on success. Each network callback only acts when
 * ApiHelper.filterError passes.
 */
package com.dalririo.zcmj.mine.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.enums.AuthenticationType;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.http.method.UserApi;
import com.dalririo.zcmj.mine.wallet.AddBankCardActivity;
import com.dalririo.zcmj.mine.wallet.TransferActivity;
import com.dalririo.zcmj.mine.wallet.WithDrawActivity;
import com.dalririo.zcmj.model.AmountBean;

import function.base.RefreshActivity;
import function.callback.ICallback1;
import function.utils.DateUtils;
import function.utils.JSONUtils;
import function.utils.Md5Util;
import function.utils.StringUtil;
import function.utils.ToastUtils;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paging fields such as refreshLayout, mRecyclerView, _adapter, _dataSource, kPage and kPageSize
 * are not declared here, so they come from the RefreshActivity hierarchy; this class fills them in
 * initView and feeds it rows through setListData.
 */
public class FenHongYuEActivity extends RefreshActivity<AmountBean> {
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
    @BindView(R.id.tv_withDraw)
    TextView tvWithDraw;
    @BindView(R.id.tv_zhuanZhang)
    TextView tvZhuanZhang;
    /**
     * Holds the list's empty view; initView adds it to layout_content.
     */
    private LinearLayout mEmptyLayout;
    /**
     * Created by selectDate from onCreate; the date label's click handler calls show on it, so it
     * must exist before that view can be tapped.
     */
    private TimePickerView timePickerView;
    /**
     * Last parsed page of rows; it is replaced only when the response yields an items array.
     */
    private ArrayList<AmountBean> arrayList = null;
    /**
     * yearNow holds a four-digit year and monthNow a zero-padded two-digit month, both taken from
     * DateUtils with "yyyy" and "MM". Both the header labels and the "yyyy-MM" request key are
     * built from them.
     */
    private String yearNow = "";
    private String monthNow = "";
    /**
     * Entry type codes 0 to 6, compared with AmountBean.getType() in BindViewHolder to pick an
     * icon and a sign.
     */
    private int SHIFANG = 0;
    private int TIXIAN = 1;
    private int ZHUANGZHANG = 2;
    private int XIANXIA = 3;
    private int XIANHANG = 4;
    private int XITONG = 5;
    private int JIANGLI = 6;
    /**
     * Filled only by getBankCar with the getBankInfo response.
     */
    private JSONObject jsonObject = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenhong;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Wires the inherited refresh and list fields by hand; this activity is registered as both
        // the refresh and the load-more listener.
        refreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.base_recycle_view);
        mEmptyLayout = findViewById(R.id.layout_content);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        spacingInPixels = getSpacingInPixels();
        orientation = getOrientation();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration makes rebinding a row replace it at once instead of cross-fading.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        //style
        if (!getSortType()) {
            //divider
            if (!showDivider()) {
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
            }
            FixLinearLayoutManager linearLayout = new FixLinearLayoutManager(this);
            mRecyclerView.setLayoutManager(linearLayout);
        } else {
            if (!showDivider()) {
                mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(getSpanCount(), spacingInPixels, false));
            }
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, getSpanCount(), orientation, false));
        }
        //empty error view
        View emptyView = emptyView();
        // The same empty view is placed in mEmptyLayout and registered with the list through
        // setEmptyView.
        mEmptyLayout.addView(emptyView);
        _adapter = new ListViewAdapter(this, _dataSource);
        mRecyclerView.setAdapter(_adapter);
        mRecyclerView.setEmptyView(emptyView);

        // Puts paging back at the first page in the initial state before anything loads.
        _RefreshState = ListRefreshState.LS_INIT;
        kPage = 1;

        // Starts on the current year and month, so the first request asks for the present month.
        Date date = new Date();
        yearNow = DateUtils.getTime(date, "yyyy");
        monthNow = DateUtils.getTime(date, "MM");

        tvSelectDate.setText(yearNow + "年" + monthNow + "月");
        // The balance comes from the cached user info, and concatenating with "" turns
        // getDividendb's value into text; getTotalAmount overwrites this label after a withdrawal.
        tvYuE.setText("" + AppContext.getInstance().getAppPref().getUserInfo().getDividendb());
        tvMonth.setText(monthNow);
        tvYear.setText(yearNow);
        // Called only after yearNow and monthNow are set, because loadListData reads them.
        updateData();
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("补贴红包").builder();
    }

    @Override
    public void loadListData() {
        // Runs on refresh and load-more alike; the month key is always rebuilt from the current
        // picker state, and the page comes from kPage.
        getAcount(yearNow + "-" + monthNow);
    }

    private void getAcount(String date) {
        new AppApi(this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi api) {
                // The response can arrive after the activity has been destroyed, so nothing is
                // touched in that case.
                if (isDestroy) {
                    return;
                }
                if (ApiHelper.filterError(api)) {
                    // Missing totals fall back to "0.0", and initMoney applies the same fallback
                    // to empty strings.
                    String payAmount = JSONUtils.getString(api.responseData, "payAmount", "0.0");
                    String incomeAmount = JSONUtils.getString(api.responseData, "incomeAmount", "0.0");

                    initMoney(payAmount, incomeAmount);
                    // The default here is an empty array, which passes the null check and gives an
                    // empty list instead of reusing the previous page.
                    JSONArray items = JSONUtils.getJSONArray(api.responseData, "items", new JSONArray());
                    if (items != null) {
                        arrayList = JSONUtils.getObjectList(items, AmountBean.class);
                    }


                    // Hands the page to the base class, which holds _dataSource and the paging
                    // state.
                    setListData(arrayList);
                }
            }
        }).getFenHongList(date, kPage, kPageSize);
    }

    private void initMoney(String payAmount, String incomeAmount) {
        String zhiChu = StringUtil.isNotEmpty(payAmount) ? payAmount : "0.0";
        String shouRu = StringUtil.isNotEmpty(incomeAmount) ? incomeAmount : "0.0";

        tvZhiChu.setText(zhiChu);
        tvShouRu.setText(shouRu);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        // Every row uses the same item_txiang layout, whatever viewType is.
        return new BaseViewHolder(inflateContentView(R.layout.item_txiang));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int type, Object data) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        AmountBean amountBean = (AmountBean) data;

        ImageView imgType = viewHolder.findViewById(R.id.img_type);
        TextView tvTitle = viewHolder.findViewById(R.id.tv_title);
        TextView tvPrice = viewHolder.findViewById(R.id.tv_price);
        TextView tvTime = viewHolder.findViewById(R.id.tv_time);


        String createTime = StringUtil.isNotEmpty(amountBean.getCreateTime()) ? amountBean.getCreateTime() : "";
        tvTime.setText(createTime);

        int dealType = amountBean.getType();
        int status = amountBean.getStatus();
        String amount = amountBean.getAmount();


        String remark = StringUtil.isNotEmpty(amountBean.getRemark()) ? amountBean.getRemark() : "";
        tvTitle.setText(remark);

        // Types 0 and 6 show "+amount", and types 1, 3 and 4 show "-amount" in colorAccent. Types
        // 2 and 5 depend on status: 0 gives "+" and anything else gives accent-coloured "-". A
        // type outside 0 to 6 leaves the icon and price as the recycled row had them.
        if (dealType == SHIFANG) {
            imgType.setImageResource(R.mipmap.ic_acount_fenhong);
            tvPrice.setText("+" + amount);
        } else if (dealType == TIXIAN) {
            imgType.setImageResource(R.mipmap.ic_acount_buy);
            tvPrice.setText("-" + amount);
            tvPrice.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (dealType == XITONG) {
            if (status == 0) {
                tvPrice.setText("+" + amount);
            } else {
                tvPrice.setText("-" + amount);
                tvPrice.setTextColor(getResources().getColor(R.color.colorAccent));
            }
            imgType.setImageResource(R.mipmap.ic_acount_system);
        } else if (dealType == XIANHANG) {
            imgType.setImageResource(R.mipmap.ic_acount_buy);
            tvPrice.setText("-" + amount);
            tvPrice.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (dealType == XIANXIA) {
            imgType.setImageResource(R.mipmap.ic_acount_buy);
            tvPrice.setText("-" + amount);
            tvPrice.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (dealType == ZHUANGZHANG) {
            if (status == 0) {
                tvPrice.setText("+" + amount);
            } else {
                tvPrice.setText("-" + amount);
                tvPrice.setTextColor(getResources().getColor(R.color.colorAccent));
            }
            imgType.setImageResource(R.mipmap.ic_acount_tuijian);
        } else if (dealType == JIANGLI) {
            imgType.setImageResource(R.mipmap.ic_acount_buy);
            tvPrice.setText("+" + amount);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind after super.onCreate has set the content, and selectDate runs
        // after binding because its callback writes to the bound labels.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        selectDate();
    }

    @OnClick({R.id.tv_selectDate, R.id.tv_withDraw, R.id.tv_zhuanZhang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selectDate:
                timePickerView.show();
                break;
            case R.id.tv_withDraw:
                // Withdrawal first asks the server for the authentication state; the "data" code
                // defaults to -1 when it is missing, and initStatus decides what happens next.
                new UserApi(this, new ICallback1<BaseRestApi>() {
                    @Override
                    public void callback(BaseRestApi api) {
                        if (ApiHelper.filterError(api)) {
                            int data = JSONUtils.getInt(api.responseData, "data", -1);
                            initStatus(data);
                        }
                    }
                }).isAuthentication();
                break;
            case R.id.tv_zhuanZhang:
                // Opens TransferActivity with the extra "1"; no balance check happens here.
                IntentHelper.startActivity(mContext, TransferActivity.class, "1");
                break;
        }
    }

    /**
     * Branches on the AuthenticationType code. Only the verified state fetches the rate with
     * getUserFeiLv(1) and opens the withdrawal dialog. The pending state shows a toast, the
     * unverified and rejected states open CertificationActivity with that state, and any other
     * code does nothing.
     */
    private void initStatus(int data) {
        if (data == AuthenticationType.待审核.getCode()) {
            ToastUtils.show("您的实名认证信息正在审核中，暂不支持充值功能,请耐心等待审核!");
        } else if (data == AuthenticationType.已实名.getCode()) {
            new AppApi(this, new ICallback1<BaseRestApi>() {
                @Override
                public void callback(BaseRestApi api) {
                    if (ApiHelper.filterError(api)) {
                        String totalAmount = JSONUtils.getString(api.responseData, "totalAmount", "");
                        String rate = JSONUtils.getString(api.responseData, "rate", "0.0");

                        // The rate defaults to "0.0" when the response has none.
                        showOutRmbDia(rate);
                    }
                }
            }).getUserFeiLv(1);
        } else if (data == AuthenticationType.未实名.getCode()) {
            ToastUtils.show("请先进行实名认证!");
            CertificationActivity.showCertificationActivity(this, AuthenticationType.未实名);
        } else if (data == AuthenticationType.未通过.getCode()) {
            ToastUtils.show("实名认证信息被拒，请重新提交！");
            CertificationActivity.showCertificationActivity(this, AuthenticationType.未通过);
        }
    }

    /**
     * Builds a withdrawal dialog from dia_rmb_out. feilv is parsed once with Float.parseFloat, so
     * a non-numeric rate throws NumberFormatException before the dialog is shown.
     */
    private void showOutRmbDia(String feilv) {
        Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dia_rmb_out);

        AppCompatEditText etRmb = dialog.findViewById(R.id.et_rmb);
        AppCompatEditText pwdEdit = dialog.findViewById(R.id.et_pwd);
        TextView cancelView = dialog.findViewById(R.id.tv_cancel);
        TextView confirmView = dialog.findViewById(R.id.tv_confirm);
        TextView tvShouxufei = dialog.findViewById(R.id.tv_shouxufei);

        // Shows the rate with a fee of 0 until the user types an amount.
        tvShouxufei.setText("费率" + feilv + "," + "手续费0元");
        float rate = Float.parseFloat(feilv);

        etRmb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The fee is the entered amount times the rate, formatted with grouping and at
                // most two decimals; for example, 150000 at rate 0.01 shows 1,500. An empty field
                // shows 0.
                String exchangeValue = etRmb.getText().toString();
                String fee = "0";
                // A lone "." is no number yet: the fee shows 0.
                if (!TextUtils.isEmpty(exchangeValue) && !".".equals(exchangeValue)) {
                    float amount = Float.parseFloat(exchangeValue);
                    float feeAmount = amount * rate;
                    DecimalFormat df = new DecimalFormat("###,###,###.##");
                    fee = df.format(feeAmount);
                }
                tvShouxufei.setText("费率" + feilv + "," + "手续费" + fee + "元");
            }
        });
        dialog.show();
        cancelView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Both the amount and the password must be non-empty; only the MD5 string of the password
        // is sent. The dialog closes right away, without waiting for the server's answer.
        confirmView.setOnClickListener(v -> {
            String amount = etRmb.getText().toString();
            String password = pwdEdit.getText().toString();

            if (StringUtil.isEmpty(amount)) {
                ToastUtils.show("提现金额不能为空!");
                return;
            }
            if (StringUtil.isEmpty(password)) {
                ToastUtils.show("请输入密码");
                return;
            }
            outRmb(amount, Md5Util.getMD5Str(password));
            dialog.dismiss();
        });
    }

    /**
     * On success it reloads the list for the selected month and refreshes the balance label from
     * the server.
     */
    private void outRmb(String amount, String password) {
        new AppApi(this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi api) {
                if (ApiHelper.filterError(api)) {
                    ToastUtils.show("转出成功");

                    loadListData();
                    getTotalAmount();
                }
            }
        }).outRmb(amount, password);
    }

    /**
     * Uses the same getUserFeiLv(1) call as the withdrawal flow but reads only totalAmount; a
     * missing value leaves the balance label blank.
     */
    private void getTotalAmount() {
        new AppApi(this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi api) {
                if (ApiHelper.filterError(api)) {
                    String totalAmount = JSONUtils.getString(api.responseData, "totalAmount", "");

                    tvYuE.setText(totalAmount);
                }
            }
        }).getUserFeiLv(1);
    }

    /**
     * A response whose JSON text is "{}" or empty means no bank card is bound and leads to
     * AddBankCardActivity; anything else opens WithDrawActivity.
     */
    private void getBankCar() {
        new AppApi(this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi api) {
                if (ApiHelper.filterError(api)) {
                    jsonObject = api.responseData;

                    if (jsonObject.toString().equals("{}") || StringUtil.isEmpty(jsonObject.toString())) {
                        ToastUtils.show("请先绑定银行卡");
                        IntentHelper.startActivity(mContext, AddBankCardActivity.class);
                    } else {
                        IntentHelper.startActivity(mContext, WithDrawActivity.class);
                    }
                }
            }
        }).getBankInfo();
    }

    /**
     * The picker allows dates from startDate up to the present moment and opens on the present.
     * Calendar months count from 0, so month index 1 in set is the second month of the year.
     */
    private void selectDate() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        startDate.set(1970, 1, 1);
        // When a date is picked, the year and month are stored, the three labels are updated, and
        // onRefresh reloads the list for that month.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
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
                        final TextView tvCancle = v.findViewById(R.id.tv_cancle);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
