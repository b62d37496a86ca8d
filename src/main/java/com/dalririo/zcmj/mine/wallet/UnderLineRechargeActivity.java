/*
 * Collects an offline recharge: the user types an amount and a transfer time, picks bank or
 * Alipay, and taps the slip image to choose a photo. The photo is shown at once and uploaded in
 * the background, and the upload's address is written into slipUrl. submit checks the three inputs
 * and that address, sends them through AppApi, and on success opens the recharge detail list and
 * closes this screen. Each new pick clears slipUrl before uploading, so submit refuses until that
 * new upload has succeeded.
 */
package com.dalririo.zcmj.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.helper.ImagePickerHelper;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.http.upload.QiniuUploadHelper;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

import function.base.BaseActivity;
import function.utils.CheckDoubleClick;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;

/**
 * 描述: 线下充值 — the user has transferred money to the platform and submits the amount, the
 * transfer time, how it was sent (0 银行转账, 1 支付宝转账) and a photo of the slip; the platform then
 * reviews it (充值明细).
 */
public class UnderLineRechargeActivity extends BaseActivity {

    private EditText edRechargeMoney;
    private EditText edRechargeTime;
    private RadioGroup rgRechargeType;
    private ImageView imgRechargeSlip;
    /**
     * Address of the uploaded slip; empty until the upload has succeeded.
     */
    private String slipUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_underline_recharge;
    }

    @Override
    protected void setTitleBar() {
        // The right-hand 明细 text opens the list of past offline recharges.
        NavigationBar.getInstance(this).setTitle("线下充值").setRightText("明细").setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.startActivity(mContext, UnderLineRechargeDetailActivity.class);
            }
        }).builder();
    }

    @Override
    protected void initView() {
        edRechargeMoney = findViewById(R.id.ed_rechargeMoney);
        edRechargeTime = findViewById(R.id.ed_rechargeTime);
        rgRechargeType = findViewById(R.id.rg_rechargeType);
        imgRechargeSlip = findViewById(R.id.img_rechargeSlip);
        // Tapping the slip opens the picker; the chosen image comes back through onActivityResult.
        imgRechargeSlip.setOnClickListener(v -> ImagePickerHelper.getInstance().selectImage(this, 1));
        findViewById(R.id.bt_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers to the picker's request code with RESULT_OK are handled; a cancelled pick
        // leaves the earlier image and slipUrl as they were.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && paths.size() > 0) {
                // Only the first path is used, and it is shown before uploading, so the preview
                // appears even if the upload later fails.
                ImageLoader.loadImage(imgRechargeSlip, paths.get(0));
                uploadSlip(paths.get(0));
            }
        }
    }

    private void uploadSlip(String path) {
        // Cleared before uploading so the address of an earlier slip can't be submitted with this
        // new picture; if the upload fails it stays empty and submit asks for a slip.
        slipUrl = "";
        QiniuUploadHelper.getInstance().uploadFile(path, new QiniuUploadHelper.UploadListener() {
            @Override
            public void onSuccess(File file, String key, String url) {
                slipUrl = url;
            }

            @Override
            public void onError(int code) {
                ToastUtils.show("凭证上传失败，请重新选择");
            }

            @Override
            public void updateStatus(double percent) {

            }
        });
    }

    private void submit() {
        // A second fast tap returns here, so one press sends one request.
        if (CheckDoubleClick.isFastDoubleClick()) {
            return;
        }
        String money = StringUtil.getStringTrim(edRechargeMoney.getText().toString());
        String time = StringUtil.getStringTrim(edRechargeTime.getText().toString());
        // A lone "." gets past the emptiness check but is no number, so it is refused here before
        // Double.parseDouble sees it.
        if (StringUtil.isEmpty(money) || ".".equals(money)) {
            ToastUtils.show("请输入充值金额");
            return;
        }
        if (StringUtil.isEmpty(time)) {
            ToastUtils.show("请输入转账时间");
            return;
        }
        if (StringUtil.isEmpty(slipUrl)) {
            ToastUtils.show("请上传转账凭证");
            return;
        }
        // Any checked id other than the Alipay button, including -1 when nothing is checked, is
        // sent as 0, bank transfer.
        int rechargeType = rgRechargeType.getCheckedRadioButtonId() == R.id.rb_alipay ? 1 : 0;
        new AppApi(this, api -> {
            // The detail list is opened and this screen finished only when filterError returns
            // true; otherwise the form stays filled for another try.
            if (ApiHelper.filterError(api)) {
                ToastUtils.show("提交成功，请等待审核");
                IntentHelper.startActivity(mContext, UnderLineRechargeDetailActivity.class);
                finish();
            }
        }).touZiUnderLine(Double.parseDouble(money), time, rechargeType, slipUrl);
    }
}
