/*
 * Shows a product from an after-sale request and collects the courier and tracking number for
 * sending it back. initView fills the product summary from the AfterSaleBean in the "data" extra,
 * and initData requests the courier list. Both server responses come back through the same
 * callback, which tells them apart by request URL. The courier list is kept in arrayList and shown
 * in a bottom sheet. Choosing a courier there sets companyCode and the label. Commit checks the
 * courier, the tracking number and the bean in that order, then submits; a successful submit
 * closes the screen.
 */
package com.dalririo.zcmj.mine.aftersale;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.FilloutInvoiceModle;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.mine.viewholder.model.AfterSaleBean;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;
import function.widget.BottomView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FillOutInvoiceActivity extends BaseActivity implements ICallback1 {

    @BindView(R.id.img_fillOut_goodsImg)
    ImageView imgFillOutGoodsImg;
    @BindView(R.id.tv_fillOut_goodsName)
    TextView tvFillOutGoodsName;
    @BindView(R.id.tv_fillOut_goodsOldPrice)
    TextView tvFillOutGoodsOldPrice;
    @BindView(R.id.tv_fillOut_goodsColor)
    TextView tvFillOutGoodsColor;
    @BindView(R.id.tv_fillOut_goodsNewPrice)
    TextView tvFillOutGoodsNewPrice;
    @BindView(R.id.tv_fillOut_counpNum)
    TextView tvFillOutCounpNum;
    @BindView(R.id.tv_fillOut_goodsNum)
    TextView tvFillOutGoodsNum;
    @BindView(R.id.tv_selectConmpany)
    TextView tvSelectConmpany;
    @BindView(R.id.ed_inputConmpany_number)
    EditText edInputConmpanyNumber;
    @BindView(R.id.tv_serverNumber)
    TextView tvServerNumber;
    @BindView(R.id.tv_applyTime)
    TextView tvApplyTime;
    @BindView(R.id.btn_fillOut_commit)
    Button btnFillOutCommit;
    /**
     * A new sheet is built each time selectCommpany runs, and this field keeps the latest one so
     * its own listeners can dismiss it.
     */
    private BottomView bottomView;

    /**
     * Stays null until the courier list response arrives in callback.
     */
    private ArrayList<FilloutInvoiceModle> arrayList = null;
    private AfterSaleBean afterSaleBean = null;//售后信息
    private AppApi appApi = null;
    /**
     * "10000" marks that no courier has been picked. Commit refuses to submit while companyCode
     * still equals it, and only a tap in the sheet replaces it.
     */
    private String companyCode = "10000";//物流公司的code
    private ConmpanyAdapter conmpanyAdapter = null;
    private FilloutInvoiceModle filloutInvoiceModle = null;

    public FillOutInvoiceActivity() {
    }

    /**
     * Reads the tracking number field trimmed through StringUtil, so input made only of spaces
     * counts as empty at commit.
     */
    private String getWuLiuNo() {
        return StringUtil.getStringTrim(edInputConmpanyNumber.getText().toString());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fillout_invoice;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("填写发货单")
                .builder();
    }

    @Override
    protected void initView() {

        // Without the "data" extra the views keep their layout defaults and the method returns
        // early. A later commit then shows a toast and finishes.
        afterSaleBean = (AfterSaleBean) getIntent().getSerializableExtra("data");
        if (afterSaleBean == null) {
            return;
        }
        String goodsName = StringUtil.isNotEmpty(afterSaleBean.getGoodsName()) ? afterSaleBean.getGoodsName() : "暂无";
        tvFillOutGoodsName.setText(goodsName);

        String attrs = StringUtil.isNotEmpty(afterSaleBean.getAttrs()) ? afterSaleBean.getAttrs() : "暂无";
        tvFillOutGoodsColor.setText(attrs);

        String serviceNumber = StringUtil.isNotEmpty(afterSaleBean.getServiceNumber()) ? afterSaleBean.getServiceNumber() : "暂无";
        tvServerNumber.setText(serviceNumber);

        // Only the first of comma-separated image URLs is shown; for example "a.jpg,b.jpg" loads
        // "a.jpg" with a corner radius of 5.
        String goodsImg = StringUtil.isNotEmpty(afterSaleBean.getGoodsImg()) ? afterSaleBean.getGoodsImg() : "";
        if (goodsImg.contains(",")) {
            String[] imgs = goodsImg.split(",");
            ImageLoader.loadRoundImage(imgFillOutGoodsImg, imgs[0], 5.0f);
        } else {
            ImageLoader.loadRoundImage(imgFillOutGoodsImg, goodsImg, 5.0f);
        }

        String oldPrice = StringUtil.isNotEmpty("" + afterSaleBean.getPreprice()) ? "" + afterSaleBean.getPreprice() : "0.0";
        tvFillOutGoodsOldPrice.setText("原价：¥" + oldPrice);

        String newPrice = StringUtil.isNotEmpty("" + afterSaleBean.getPrice()) ? "" + afterSaleBean.getPrice() : "0.0";
        tvFillOutGoodsNewPrice.setText("¥" + newPrice);

        String coupons = StringUtil.isNotEmpty("" + afterSaleBean.getCoupons()) ? "" + afterSaleBean.getCoupons() : "0.0";
        tvFillOutCounpNum.setText(coupons);

        String goodsNum = StringUtil.isNotEmpty("" + afterSaleBean.getGoodsNum()) ? "" + afterSaleBean.getGoodsNum() : "0";
        tvFillOutGoodsNum.setText("x" + goodsNum);

        String date = StringUtil.isNotEmpty(afterSaleBean.getCreateTime()) ? afterSaleBean.getCreateTime() : "";
        tvApplyTime.setText(date);

    }

    @Override
    protected void initData() {
        // The activity itself is the callback, so the courier list response is handled in callback
        // below.
        appApi = new AppApi(this, this);
        appApi.getCompany();
    }

    @OnClick({R.id.tv_selectConmpany, R.id.btn_fillOut_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selectConmpany:
                selectCommpany();
                break;
            case R.id.btn_fillOut_commit:
                // The courier check comes first, then the trimmed tracking number, and a missing
                // bean is handled last by closing the screen.
                if (companyCode.equals("10000")) {
                    ToastUtils.show("请选择快递公司");
                    return;
                }
                if (StringUtil.isEmpty(getWuLiuNo())) {
                    ToastUtils.show("请输入快递编号");
                    return;
                }
                if (afterSaleBean == null) {
                    ToastUtils.show("订单信息错误,请重试！");
                    finish();
                } else {
                    // Sends the bean id, the trimmed tracking number, the chosen code and the
                    // courier name as currently shown in the label.
                    appApi.fillExpressNo(afterSaleBean.getId(), getWuLiuNo(), companyCode, tvSelectConmpany.getText().toString());
                }
                break;
        }
    }

    /**
     * Responses that fail filterError are dropped here. A success whose URL contains the
     * fill-express endpoint closes the screen, and one whose URL contains the express-codes
     * endpoint stores the courier list.
     */
    @Override
    public void callback(Object result) {
        BaseRestApi api = (BaseRestApi) result;
        if (ApiHelper.filterError(api)) {
            if (api._url.contains(SeverUrl.AFTERSALE_FILLEXPRESSNO)) {
                finish();
            } else if (api._url.contains(SeverUrl.AFTERSALE_EXPRESSCODES)) {
                JSONArray jsonArray = JSONUtils.getJSONArray(api.responseData, "data", null);
                if (jsonArray != null) {
                    arrayList = JSONUtils.getObjectList(jsonArray, FilloutInvoiceModle.class);
                    // Flags only the first courier as selected for display. companyCode is not
                    // changed, so commit still asks for a choice until the user taps an entry.
                    for (int i = 0; i < arrayList.size(); i++) {
                        FilloutInvoiceModle modle = arrayList.get(i);
                        if (i == 0) {
                            modle.isSelect = true;
                        } else {
                            modle.isSelect = false;
                        }
                    }
                }
            }
        }
    }

    //选择快递公司
    private void selectCommpany() {
        // The adapter is built on arrayList. If the courier list has not arrived yet that is null,
        // and BaseQuickAdapter then shows an empty list.
        bottomView = new BottomView(mContext, R.style.BottomScheme, R.layout.fillout_invoice_layout);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        RecyclerView recycleView_filloutInvoice = bottomView.getView().findViewById(R.id.recycleView_filloutInvoice);
        recycleView_filloutInvoice.setLayoutManager(new LinearLayoutManager(mContext));
        conmpanyAdapter = new ConmpanyAdapter(R.layout.item_fillout_invoice_dialog, arrayList);
        recycleView_filloutInvoice.setAdapter(conmpanyAdapter);
        conmpanyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single selection. For example, tapping position 2 of 4 leaves only index
                // 2 flagged. The method then redraws the rows, copies that entry's name and code,
                // and closes the sheet.
                List<FilloutInvoiceModle> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).isSelect = true;
                    } else {
                        data.get(i).isSelect = false;
                    }
                }
                adapter.notifyDataSetChanged();
                tvSelectConmpany.setText(data.get(position).getName());
                companyCode = data.get(position).getCode();
                bottomView.dismissBottomView();
            }
        });
        bottomView.getView().findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomView.dismissBottomView();
            }
        });
    }

    private class ConmpanyAdapter extends BaseQuickAdapter<FilloutInvoiceModle, BaseViewHolder> {
        public ConmpanyAdapter(int layoutResId, List<FilloutInvoiceModle> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilloutInvoiceModle item) {
            View conertView = helper.getConvertView();
            TextView tv_content = conertView.findViewById(R.id.tv_content);
            tv_content.setText(item.getName());
            ImageView img_select = conertView.findViewById(R.id.img_select);
            if (item.isSelect) {
                img_select.setImageResource(R.mipmap.ic_pay_select);
            } else {
                img_select.setImageResource(R.mipmap.ic_pay_unselect);
            }
        }
    }
}
