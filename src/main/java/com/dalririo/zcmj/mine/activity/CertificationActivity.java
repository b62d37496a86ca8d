/*
 * Collects real-name certification data and submits it in a chain. Tapping either ID card image
 * opens a one-image picker; the chosen file is compressed and uploaded, and its public URL is kept
 * as cardFrontUrl or cardBackUrl. Submit validates the form and only asks the server to check the
 * SMS code; toAuth is sent from callback once that check succeeds. Every API reply arrives in
 * callback, which tells them apart by URL.
 */
package com.dalririo.zcmj.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlMemberModel;
import com.dalririo.zcmj.enums.AuthenticationType;
import com.dalririo.zcmj.enums.SMSType;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.http.upload.ImageCompressUtils;
import com.dalririo.zcmj.http.upload.QiniuUploadHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.help.CountDownHelper;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;

import java.io.File;
import java.util.List;

/**
 * 实名认证: real name, ID number and address, both sides of the ID card (uploaded), and an SMS code
 * sent to the user's phone. The code is checked with the server first, then the form is sent
 * (/user/auth) and the certification waits for review.
 */
public class CertificationActivity extends BaseActivity implements ICallback1<BaseRestApi> {

    /**
     * Request codes for the picker; they also decide which image view shows the preview and which
     * URL field the upload fills.
     */
    private static final int REQUEST_CARD_FRONT = 1;
    private static final int REQUEST_CARD_BACK = 2;

    private EditText etRealName;
    private EditText etCardNo;
    private EditText etCardAddress;
    private ImageView ivCardFront;
    private ImageView ivCardBack;
    private EditText etCode;
    private TextView tvGetCode;

    private AppApi appApi;
    private QcdlMemberModel user;
    private String cardFrontUrl;
    private String cardBackUrl;

    /**
     * Opens the form when the user is not certified or was refused; otherwise tells the state.
     */
    public static void showCertificationActivity(Context context, AuthenticationType authenticationType) {
        // Only 已实名 and 待审核 stop here with a toast; any other value, null included, opens the form.
        if (authenticationType == AuthenticationType.已实名) {
            ToastUtils.show("您已完成实名认证");
        } else if (authenticationType == AuthenticationType.待审核) {
            ToastUtils.show("实名认证审核中，请耐心等待");
        } else {
            Intent intent = new Intent(context, CertificationActivity.class);
            // Read back in initView to decide whether the refusal notice is shown.
            intent.putExtra("authenticationType", authenticationType);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("实名认证").builder();
    }

    @Override
    protected void initView() {
        etRealName = findViewById(R.id.et_real_name);
        etCardNo = findViewById(R.id.et_card_no);
        etCardAddress = findViewById(R.id.et_card_address);
        ivCardFront = findViewById(R.id.iv_card_front);
        ivCardBack = findViewById(R.id.iv_card_back);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        // == works on the read-back value because deserializing a Java enum yields the same
        // constant.
        if (getIntent().getSerializableExtra("authenticationType") == AuthenticationType.未通过) {
            findViewById(R.id.tv_refused).setVisibility(View.VISIBLE);
        }
        ivCardFront.setOnClickListener(v -> selectImage(REQUEST_CARD_FRONT));
        ivCardBack.setOnClickListener(v -> selectImage(REQUEST_CARD_BACK));
        // The code goes to the stored user's phone, not a typed number; appApi and user are read
        // at tap time, so initData only has to set them before the first tap.
        tvGetCode.setOnClickListener(v -> appApi.getSMSCode(user.getPhone(), SMSType.绑定解绑.getCode()));
        findViewById(R.id.bt_submit).setOnClickListener(v -> {
            if (checkInput()) {
                // Submitting only verifies the code here; the form itself is sent from callback
                // after the check succeeds.
                appApi.checkSMSCode(user.getPhone(), SMSType.绑定解绑.getCode(), getText(etCode));
            }
        });
    }

    @Override
    protected void initData() {
        appApi = new AppApi(this, this);
        // The stored user supplies the phone shown masked on screen and the region codes sent with
        // the form.
        user = AppContext.getInstance().getAppPref().getUserInfo();
        ((TextView) findViewById(R.id.tv_phone)).setText(StringUtil.hidePhone(user.getPhone()));
    }

    private boolean checkInput() {
        if (StringUtil.isEmpty(getText(etRealName))) {
            ToastUtils.show("请输入真实姓名");
            return false;
        }
        // Whole-string match: 17 digits then a digit, X or x, so 17 digits followed by x passes
        // and 17 digits alone fails.
        if (!getText(etCardNo).matches("\\d{17}[\\dXx]")) {
            ToastUtils.show("请输入正确的身份证号码");
            return false;
        }
        if (StringUtil.isEmpty(getText(etCardAddress))) {
            ToastUtils.show("请输入身份证地址");
            return false;
        }
        // Both uploads must have succeeded; the URL fields are set only in the upload's onSuccess.
        if (StringUtil.isEmpty(cardFrontUrl) || StringUtil.isEmpty(cardBackUrl)) {
            ToastUtils.show("请上传身份证正反面照片");
            return false;
        }
        if (StringUtil.isEmpty(getText(etCode))) {
            ToastUtils.show("请输入验证码");
            return false;
        }
        return true;
    }

    private static String getText(EditText editText) {
        // Trimmed, so input of only spaces counts as empty.
        return editText.getText().toString().trim();
    }

    private void selectImage(int requestCode) {
        // Images only and at most one; the pick comes back through onActivityResult with the same
        // request code.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .maxSelectable(1)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other requests are ignored.
        if (resultCode != Activity.RESULT_OK || (requestCode != REQUEST_CARD_FRONT && requestCode != REQUEST_CARD_BACK)) {
            return;
        }
        List<String> paths = Matisse.obtainPathResult(data);
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // The preview appears from the local path before the upload finishes; the URL field
        // changes only on success, so a failed re-upload keeps the earlier URL.
        ImageLoader.loadImage(requestCode == REQUEST_CARD_FRONT ? ivCardFront : ivCardBack, paths.get(0));
        uploadImage(requestCode, paths.get(0));
    }

    private void uploadImage(int requestCode, String path) {
        // Hidden again on each of the three endings: upload success, upload error and compression
        // error.
        showLoading();
        ImageCompressUtils.from(this).load(path).execute(new ImageCompressUtils.OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                // The compressed copy is uploaded, not the original file.
                QiniuUploadHelper.getInstance().uploadFile(file, new QiniuUploadHelper.UploadListener() {
                    @Override
                    public void onSuccess(File file, String key, String url) {
                        hideLoading();
                        if (requestCode == REQUEST_CARD_FRONT) {
                            cardFrontUrl = url;
                        } else {
                            cardBackUrl = url;
                        }
                    }

                    @Override
                    public void onError(int code) {
                        hideLoading();
                        ToastUtils.show("图片上传错误");
                    }

                    // Progress is not shown.
                    @Override
                    public void updateStatus(double percent) {
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtils.show("图片上传错误");
            }
        });
    }

    @Override
    public void callback(BaseRestApi api) {
        // Replies that ApiHelper.filterError rejects end here.
        if (!ApiHelper.filterError(api)) {
            return;
        }
        if (api._url.contains(SeverUrl.SMS_SENDVERIFYCODE)) {
            // Starts a CountDownHelper on the get-code button once the code has been sent.
            new CountDownHelper(tvGetCode, "获取验证码", "剩余", 60, 1).start();
        } else if (api._url.contains(SeverUrl.SMS_CHECKVERIFYCODE)) {
            // The first three arguments are empty, region codes come from the stored user, the
            // back image URL precedes the front one, and the ID number is uppercased so a trailing
            // x is sent as X.
            appApi.toAuth("", "", "", user.getProvinceCode(), user.getCityCode(), user.getAreaCode(),
                    getText(etCardAddress), cardBackUrl, cardFrontUrl, getText(etCardNo).toUpperCase(), getText(etRealName));
        } else if (api._url.contains(SeverUrl.USER_AUTH)) {
            ToastUtils.show("提交成功，请等待审核");
            // Closes the form only after the server accepted it.
            finish();
        }
    }
}
