/*
 * Shows the details and progress of one withdrawal. initView first tells the step view how to draw
 * a StepItemData row. initData then parses the withdrawal id from the "keyword" string extra and
 * asks UserApi for its detail, and the callback turns the response into a WithDrawStepBean for
 * initWithDraw. That method fills the card, amount, fee, time and bank fields, using defaults for
 * blank values, and builds two or three progress steps from the status code.
 */
package com.dalririo.zcmj.mine.wallet;

import android.widget.TextView;

import butterknife.BindView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.StepItemData;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.UserApi;
import com.dalririo.zcmj.model.WithDrawStepBean;
import com.dalririo.zcmj.utils.stepview.MyStepView;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

public class WithdrawStepActivity extends BaseActivity {

    @BindView(R.id.stepview)
    MyStepView stepView;
    @BindView(R.id.tv_cardNumber)
    TextView tvCardNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_withWrawMoney)
    TextView tvWithWrawMoney;
    @BindView(R.id.tv_shouXuFei)
    TextView tvShouXuFei;
    @BindView(R.id.tv_daoZhangMoney)
    TextView tvDaoZhangMoney;
    @BindView(R.id.tv_creatTime)
    TextView tvCreatTime;
    @BindView(R.id.tv_withWrawTime)
    TextView tvWithWrawTime;
    @BindView(R.id.tv_withWrawBank)
    TextView tvWithWrawBank;

    /**
     * Parsed in initData from the "keyword" extra and sent as the key of the detail request.
     */
    private int withDrawId;

    /**
     * Step rows handed to the step view; initWithDraw appends to this list rather than clearing
     * it.
     */
    ArrayList<StepItemData> arrayList = new ArrayList<>();


    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("交易详情").builder();
    }

    @Override
    protected void initView() {
        // Each bound item is cast to StepItemData, so only lists of that type may be passed to
        // setDatas.
        stepView.setBindViewListener((msgView, dateView, item) -> {
            StepItemData data = (StepItemData) item;
            msgView.setText(data.getMsg());
            dateView.setText(data.getDate());
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawstep;
    }

    @Override
    protected void initData() {
        // The extra must hold a decimal integer as text; Integer.parseInt throws
        // NumberFormatException for anything else, including a missing extra (null).
        withDrawId = Integer.parseInt(getIntent().getStringExtra("keyword"));
        new UserApi(this, api -> {
            // The response is parsed and shown only when ApiHelper.filterError accepts it;
            // otherwise the views stay as laid out.
            if (ApiHelper.filterError(api)) {
                WithDrawStepBean withDraw = JSONUtils.getObject(api.responseData, WithDrawStepBean.class);
                initWithDraw(withDraw);

            }
        }).getWithDrawDeatil(withDrawId);
    }

    private void initWithDraw(WithDrawStepBean bean) {
        if (bean==null){
            return;
        }

        String cardNum = "";
        if (StringUtil.isNotEmpty(bean.getBankCard())) {
            cardNum = bean.getBankCard();
        }
        // Only the last four characters are shown: "1234567890" (10 chars) becomes substring(6,
        // 10) = "7890". A number of four characters or fewer, or a blank one, shows the fallback
        // text instead.
        if (cardNum.length() > 4) {
            cardNum = cardNum.substring(cardNum.length() - 4, cardNum.length());
            tvCardNumber.setText(cardNum);
        } else {
            cardNum = "卡号异常";
            tvCardNumber.setText(cardNum);
        }

        String money = "0.0";
        // Appending "" turns the amount into text, and for a number that text is never empty. For
        // example, 100.5 shows as "100.5" here and as "¥100.5" in the two fields below.
        if (StringUtil.isNotEmpty(bean.getAmount() + "")) {
            money = bean.getAmount() + "";
        }
        tvMoney.setText(money);
        tvWithWrawMoney.setText("¥" + money);
        tvDaoZhangMoney.setText("¥" + money);

        String shouXuFei = "0.0";
        if (StringUtil.isNotEmpty(bean.getFee()+"")){
            shouXuFei=bean.getFee()+"";
        }
        tvShouXuFei.setText("¥"+shouXuFei);

        String createTime = "";
        if (StringUtil.isNotEmpty(bean.getCreateTime())) {
            createTime = bean.getCreateTime();
        }
        tvCreatTime.setText(createTime);

        String updateTime = "";
        if (StringUtil.isNotEmpty(bean.getUpdateTime())) {
            updateTime = bean.getUpdateTime();
        }
        tvWithWrawTime.setText(updateTime);

        String bankName = "";
        if (StringUtil.isNotEmpty(bean.getBankName())) {
            bankName = bean.getBankName();
        }
        tvWithWrawBank.setText(bankName);

//        提现状态(0:提现中;1:到账;2:失败)
        int status = bean.getStatus();
        // Status 0 yields two steps. Status 1 adds an arrival step dated by the update time, and
        // status 2 adds a failure step carrying the remark; any other code adds no steps. The
        // position passed for selection is the step count, 2 or 3.
        if (status == 0) {
            StepItemData item1 = new StepItemData("发起提现", createTime);
            StepItemData item2 = new StepItemData("提现中", createTime);
            arrayList.add(item1);
            arrayList.add(item2);
            stepView.setDatas(arrayList);
            stepView.StepSelectPosition(arrayList.size());
        } else if (status == 1) {
            StepItemData item1 = new StepItemData("发起提现", createTime);
            StepItemData item2 = new StepItemData("提现中", createTime);
            StepItemData item3 = new StepItemData("到账", updateTime);
            arrayList.add(item1);
            arrayList.add(item2);
            arrayList.add(item3);
            stepView.setDatas(arrayList);
            stepView.StepSelectPosition(arrayList.size());
        } else if (status == 2) {
            // The failure step reads its label followed by the remark in parentheses, or by the
            // fallback text when the remark is blank.
            String postMark="";
            if (StringUtil.isNotEmpty(bean.getRemark())){
                postMark=bean.getRemark();
            }else {
                postMark="暂无";
            }
            StepItemData item1 = new StepItemData("发起提现", createTime);
            StepItemData item2 = new StepItemData("提现中", createTime);
            StepItemData item3 = new StepItemData("提现失败("+postMark+")", updateTime);
            arrayList.add(item1);
            arrayList.add(item2);
            arrayList.add(item3);
            stepView.setDatas(arrayList);
            stepView.StepSelectPosition(arrayList.size());
        }

    }
}
