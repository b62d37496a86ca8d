/*
 * Shows the member's profile and lets them change avatar, nickname and sex. Each onResume asks
 * AppApi for user info, and every server reply comes back through callback, which picks a branch
 * by request URL: the info reply is cached and drawn by initUser, while each update reply copies a
 * value held in a field (the dialog's EditText, sexLabel, mImagePath) onto the screen. An avatar
 * change runs permission request, image picker, onActivityResult, upload, updateUserHead, then
 * callback. Because update replies read those fields, each field must be set before its request is
 * sent.
 */
package com.dalririo.zcmj.mine.set;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlMemberModel;
import com.dalririo.zcmj.enums.AuthenticationType;
import com.dalririo.zcmj.enums.UserLevelType;
import com.dalririo.zcmj.helper.ImagePickerHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.http.upload.QiniuUploadHelper;
import com.dalririo.zcmj.mine.activity.CertificationActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.DeviceUtils;
import function.utils.JSONUtils;
import function.utils.LogUtil;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.alertdialog.DialogHelper;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;
import function.widget.image.RoundedImageView;
import function.widget.pickerview.builder.OptionsPickerBuilder;
import function.widget.pickerview.listener.CustomListener;
import function.widget.pickerview.listener.OnOptionsSelectListener;
import function.widget.pickerview.view.OptionsPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to AppApi in initView, so every request made through userApi reports back to
 * callback.
 */
public class PersonalInfoActivity extends BaseActivity implements ICallback1 {

    @BindView(R.id.img_userHead)
    RoundedImageView imgUserHead;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_userPhone)
    TextView tvUserPhone;
    @BindView(R.id.tv_isAuthentication)
    TextView tvIsAuthentication;
    @BindView(R.id.tv_userLevel)
    TextView tvUserLevel;
    @BindView(R.id.tv_fromAddress)
    TextView tvFromAddress;

    /**
     * Filled in initView with index 0 "男" and index 1 "女"; the picker index plus one is the sex
     * code sent to the server, matching initUser's 1 and 2.
     */
    private ArrayList<String> sexList = new ArrayList<>();
    private AppApi userApi = null;
    /**
     * Paths returned by the gallery picker; only the first is used.
     */
    private List<String> mSelected = null;
    /**
     * Replaced each time the nickname dialog is built; callback reads it when the rename reply
     * arrives, so it must still hold the submitted text.
     */
    private EditText ed_content_input;
    /**
     * Label chosen in the picker, shown only after the server accepts the sex change.
     */
    private String sexLabel;
    /**
     * Local path of the chosen avatar, previewed at once and loaded again when updateUserHead
     * succeeds.
     */
    private String mImagePath;
    private OptionsPickerView optionsPickerView;
    private AlertDialog alertDialog;
    //认证状态
    private AuthenticationType authenticationType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personalinfo;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("个人信息").builder();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every return to the screen, for example back from certification, so status
        // and profile stay current; userApi is assigned only in initView, which must have run
        // before the first resume.
        userApi.getUserInfo();
    }

    @Override
    protected void initView() {
        sexList.add("男");
        sexList.add("女");
        userApi = new AppApi(this, this);
    }

    @Override
    public void callback(final Object data) {
        // Branches test the URL with contains, so the first matching constant wins; replies
        // rejected by ApiHelper.filterError or with an unlisted URL change nothing.
        final BaseRestApi api = (BaseRestApi) data;
        if (ApiHelper.filterError(api)) {
            if (api._url.contains(SeverUrl.USER_INFO)) {
                // initUser returns early if parsing yields null, leaving the screen as it was.
                QcdlMemberModel qcdlMemberModel = JSONUtils.getObject(api.responseData, QcdlMemberModel.class);
                //缓存用户数据
                AppContext.getInstance().getAppPref().saveUserInfo(qcdlMemberModel);
                initUser(qcdlMemberModel);
            } else if (api._url.contains(SeverUrl.USER_UPDATEUSERNAME)) {
                // Shows the trimmed dialog text, not a value read back from the server.
                tvNickName.setText(StringUtil.getStringTrim(ed_content_input.getText().toString()));
            } else if (api._url.contains(SeverUrl.USER_UPDATESEX)) {
                tvSex.setText(sexLabel);
            } else if (api._url.contains(SeverUrl.USER_UPDATEAVATAR)) {
                ImageLoader.loadImage(imgUserHead, mImagePath);
            }
        }
    }

    /**
     * 用户信息
     *
     * @param qcdlMemberModel
     */
    private void initUser(QcdlMemberModel qcdlMemberModel) {
        // A null model leaves every field and authenticationType untouched.
        if (qcdlMemberModel == null) {
            return;
        }
        String name = "";
        String mobile = "";
        String headPic = "";

        if (StringUtil.isNotEmpty(qcdlMemberModel.getUsername())) {
            name = qcdlMemberModel.getUsername();
        }

        if (StringUtil.isNotEmpty(qcdlMemberModel.getPhone())) {
            mobile = qcdlMemberModel.getPhone();
        }

        // The phone is shown masked by StringUtil.hidePhone; an absent phone gives an empty
        // string.
        tvUserPhone.setText(StringUtil.hidePhone(mobile));

        // Without a username the nickname row falls back to the phone number, unmasked.
        if (StringUtil.isEmpty(name)) {
            tvNickName.setText(mobile);
        } else {
            tvNickName.setText(name);
        }

        if (StringUtil.isNotEmpty(qcdlMemberModel.getAvatarUrl())) {
            headPic = qcdlMemberModel.getAvatarUrl();
        }

        //头像
        ImageLoader.loadCircleImage(imgUserHead, headPic, R.mipmap.ic_defaul_head);

        int sex = qcdlMemberModel.getSex();

        // 0 means not set and shows a prompt; 1 shows 男 and every other value, including 2, shows
        // 女.
        if (sex == 0) {
            tvSex.setText("请选择");
        } else if (sex == 1) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }

        String level = "";

        // Concatenation always yields at least one character, so this check passes and level is
        // the grade as text.
        if (StringUtil.isNotEmpty(qcdlMemberModel.getGrade() + "")) {
            level = qcdlMemberModel.getGrade() + "";
        }

        // Each UserLevelType code is compared as text; a grade matching none of the four shows
        // mine_level_tengMi.
        if (level.equals(UserLevelType.中城美居会员.getCode() + "")) {
            tvUserLevel.setText("中城美居会员");
        } else if (level.equals(UserLevelType.商家.getCode() + "")) {
            tvUserLevel.setText("商家");
        } else if (level.equals(UserLevelType.社区服务中心.getCode() + "")) {
            tvUserLevel.setText("社区服务中心");
        } else if (level.equals(UserLevelType.区县代理.getCode() + "")) {
            tvUserLevel.setText("区县代理");
        } else {
            tvUserLevel.setText(R.string.mine_level_tengMi);
        }

        int isAuthentication = qcdlMemberModel.isAuthentication();

        if (isAuthentication == AuthenticationType.已实名.getCode()){
            tvIsAuthentication.setText(R.string.mine_notAuthentication);
        }else if (isAuthentication == AuthenticationType.未实名.getCode()){
            tvIsAuthentication.setText(R.string.mine_isAuthentication);
        }else {
            tvIsAuthentication.setText("等待审核");
        }

        // This chain sets the text finally shown and records authenticationType for the
        // certification row; a code that is none of 已实名, 未实名 or 未通过 counts as 待审核.
        if (isAuthentication == AuthenticationType.已实名.getCode()){
            tvIsAuthentication.setText(R.string.mine_notAuthentication);
            authenticationType = AuthenticationType.已实名;
        }else if (isAuthentication == AuthenticationType.未实名.getCode()){
            tvIsAuthentication.setText(R.string.mine_isAuthentication);
            authenticationType = AuthenticationType.未实名;
        }else if (isAuthentication == AuthenticationType.未通过.getCode()){
            authenticationType = AuthenticationType.未通过;
            tvIsAuthentication.setText("已拒绝");
        }else {
            authenticationType = AuthenticationType.待审核;
            tvIsAuthentication.setText("等待审核");
        }

        String fromAddress = "";

        // A missing parent address leaves the row blank.
        if (StringUtil.isNotEmpty(qcdlMemberModel.getParentAddress())) {
            fromAddress = qcdlMemberModel.getParentAddress();
        }

        tvFromAddress.setText(fromAddress);

    }

    private void chooseImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only when both camera and storage are granted; one refusal
        // yields the toast.
        rxPermissions.request(Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                // One image at most; the result comes back with REQUEST_CODE_CHOOSE, the gallery
                // branch in onActivityResult.
                ImagePickerHelper.getInstance().selectImage(this, 1);
            } else {
                ToastUtils.show("未授权权限，部分功能不能使用");
            }
        });
    }

    @OnClick({R.id.ll_userHead, R.id.ll_nickName, R.id.ll_sex, R.id.ll_userPhone, R.id.ll_isAuthentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_userHead:
                chooseImage();
                break;
            case R.id.ll_nickName:
                updataNameDialog("修改昵称", "请输入昵称");
                break;
            case R.id.ll_sex:
                selectSex("选择性别", sexList);
                break;
            case R.id.ll_isAuthentication:
                // authenticationType stays null until initUser has processed a non-null model.
                CertificationActivity.showCertificationActivity(this,authenticationType);
                break;
            default:
                break;
        }
    }

    private void uploadImage(String imagePath) {
        // Progress and errors are ignored; only onSuccess acts, sending the returned URL to
        // updateUserHead, whose reply reloads mImagePath in callback.
        QiniuUploadHelper.getInstance().uploadFile(imagePath, new QiniuUploadHelper.UploadListener() {
            @Override
            public void updateStatus(double percent) {

            }

            @Override
            public void onSuccess(File file, String key, String url) {
                LogUtil.e("url=" + url);
                userApi.updateUserHead(url);
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图库
        if (requestCode == ImagePickerHelper.REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            mSelected = Matisse.obtainPathResult(data);
            // An empty or null result leaves mImagePath and the avatar as they were.
            if (mSelected != null && mSelected.size() > 0) {
                mImagePath = mSelected.get(0);
                uploadImage(mImagePath);
                // The local file is previewed before the upload finishes.
                ImageLoader.loadImage(imgUserHead, mImagePath);
            }
        } else if (requestCode == ImagePickerHelper.REQUEST_CODE_CHOOSE_CAMARE && resultCode == Activity.RESULT_OK) {//相机
            // The camera path comes from ImagePickerHelper, which stores it when starting the
            // capture.
            mImagePath = ImagePickerHelper.getInstance().getCurrentPhotoPath();
            uploadImage(mImagePath);
            ImageLoader.loadImage(imgUserHead, mImagePath);
        }
    }


    /**
     * 修改昵称
     *
     * @param title
     * @param message
     */
    private void updataNameDialog(final String title, final String message) {
        // Every call inflates a new dialog, replacing alertDialog and ed_content_input.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.input_dialog, null);
        alertDialog = DialogHelper.getViewDialog(this, dialogView);
        TextView txt_title = dialogView.findViewById(R.id.tv_title_input);
        txt_title.setText(title);
        //内容
        ed_content_input = dialogView.findViewById(R.id.ed_content_input);
        ed_content_input.setHint(message);
        dialogView.findViewById(R.id.txt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        dialogView.findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the trimmed text must be non-empty, while the untrimmed text is sent: "
                // Tom " passes, is sent as "  Tom " and callback then shows "Tom".
                if (StringUtil.isNotEmpty(StringUtil.getStringTrim(ed_content_input.getText().toString()))) {
                    alertDialog.cancel();
                    userApi.updateUserNickName(ed_content_input.getText().toString());
                } else {
                    ToastUtils.show("昵称不能为空");
                }

            }
        });
        alertDialog.show();

        // Width is 80% of the screen, e.g. 864 px on a 1080 px screen.
        DialogHelper.setDialogWindowAttr(alertDialog, this, (int) (DeviceUtils.getScreenWidth(this) * 0.8));
    }

    /**
     * 选择性别
     */
    private void selectSex(String title, final ArrayList<String> labels) {
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the wheel index, 0 or 1 for the two labels.
                if (options1 <= labels.size()) {
                    sexLabel = labels.get(options1);
                    // Index 0 sends 1 (男) and index 1 sends 2 (女), matching initUser's mapping.
                    userApi.updateSex(options1+1);
                }
            }
        }).setLayoutRes(R.layout.pickerview_select_sex, new CustomListener() {
            @Override
            public void customLayout(View v) {
                v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData hands the current wheel position to the select listener
                        // above, then the picker closes.
                        optionsPickerView.returnData();
                        optionsPickerView.dismiss();
                    }
                });
            }
        }).isDialog(false).setLabels("", "", "").setTitleText(title).build();

        // Only the first wheel gets data, so the picker shows one column.
        optionsPickerView.setNPicker(labels, null, null);
        optionsPickerView.show();
    }
}
