/*
 * Collects a merchant-registration application (store name, address, introduction, up to three
 * store photos, one license image and two ID-card images) and posts it with the user's id and
 * stored coordinates as one JSON request. Tapping an image slot asks for camera and storage
 * permissions and opens the picker with a request code for that slot. onActivityResult previews
 * the chosen file and hands it to uploadImage. uploadImage compresses and uploads the file, then
 * writes the returned URL into the mPhoto field for that slot number, the only place those fields
 * are set. The apply button reads those fields, so the request goes out only after the needed
 * uploads have finished.
 */
package com.dalririo.zcmj.mine.wallet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlMemberModel;
import com.dalririo.zcmj.classify.bean.LocationData;
import com.dalririo.zcmj.helper.ImagePickerHelper;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.http.upload.ImageCompressUtils;
import com.dalririo.zcmj.http.upload.QiniuUploadHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.LogUtil;
import function.utils.ToastUtils;
import function.utils.imageloader.ImageLoader;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家入住
 */

public class BussessRuZhuActivity extends BaseActivity {

    @BindView(R.id.nav_img_bar)
    TextView title;

    @BindView(R.id.right_title)
    TextView right_title;

    @BindView(R.id.iv_1)
    ImageView mIv1;

    @BindView(R.id.iv_2)
    ImageView mIv2;

    @BindView(R.id.iv_3)
    ImageView mIv3;

    @BindView(R.id.iv_license)
    ImageView mIv4;

    @BindView(R.id.iv_idcard_1)
    ImageView mIv5;

    @BindView(R.id.iv_idcard_2)
    ImageView mIv6;

    @BindView(R.id.et_store_name)
    EditText mEtStroeName;

    @BindView(R.id.et_store_address)
    EditText mEtStoreAddress;

    @BindView(R.id.et_introduction)
    EditText mEtIntroduction;

    /**
     * Remote URLs of uploaded images by slot: 1 to 3 are store photos, 4 belongs to the license
     * image view, and 5 and 6 to the two ID-card image views; each stays null until its upload
     * succeeds.
     */
    private String mPhoto1;
    private String mPhoto2;
    private String mPhoto3;
    private String mPhoto4;
    private String mPhoto5;
    private String mPhoto6;

    /**
     * Read once when the activity object is constructed, so coordinates saved to preferences
     * afterwards are not seen by this screen; apply sends its longitude and latitude.
     */
    private LocationData currentLatLng = AppContext.getInstance().getAppPref().getCurrentLatLng();

    /**
     * Loaded in initData and read by the apply branch of onClick for the applicant's user id.
     */
    private QcdlMemberModel userInfo;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;


    @Override
    protected void setTitleBar() {
        // Only the title container's background is changed here; the title texts are set in
        // initView.
        mRlTitle.setBackgroundResource(R.color.white);

    }

    @Override
    protected void initView() {
        title.setText("商家入驻");
        right_title.setText("申请记录");
    }

    @Override
    protected void initData() {
        // Cached so the apply click can send the user id without another preference lookup.
        userInfo = AppContext.getInstance().getAppPref().getUserInfo();

    }

    @OnClick({R.id.bt_apply, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_license, R.id.iv_idcard_1, R.id.iv_idcard_2, R.id.nav_bar_back, R.id.right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_apply:
                // Each required text is trimmed, so input of only spaces counts as empty, and the
                // click returns without sending or showing any message.
                String shopName = mEtStroeName.getText().toString().trim();
                if(TextUtils.isEmpty(shopName)){
                    return;
                }
                String address = mEtStoreAddress.getText().toString().trim();
                if(TextUtils.isEmpty(address)){
                    return;
                }
                String introduction = mEtIntroduction.getText().toString().trim();
                if(TextUtils.isEmpty(introduction)){
                    return;
                }

                // At least one store photo URL must be present; the license URL (slot 4) and both
                // ID-card URLs (slots 5 and 6) are each required.
                if(TextUtils.isEmpty(mPhoto1) && TextUtils.isEmpty(mPhoto2) && TextUtils.isEmpty(mPhoto3)) {
                    return;
                }

                if(TextUtils.isEmpty(mPhoto4)) {
                    return;
                }

                if(TextUtils.isEmpty(mPhoto5) || TextUtils.isEmpty(mPhoto6)){
                    return;
                }

                // Store photo URLs are joined with '#' in slot order; for example, URLs u1 and u3
                // give "u1#u3", and all three give "u1#u2#u3".
                String shopPhotos = "";
                if(!TextUtils.isEmpty(mPhoto1)){
                    shopPhotos = mPhoto1;
                }

                if(!TextUtils.isEmpty(mPhoto2)){
                    shopPhotos = shopPhotos + "#" + mPhoto2;
                }
                if(!TextUtils.isEmpty(mPhoto3)){
                    shopPhotos = shopPhotos + "#" + mPhoto3;
                }

                // Concatenating with "" turns each double coordinate into its decimal text for the
                // request body.
                apply(userInfo.getUserId(), shopName, address, introduction, shopPhotos, mPhoto4, mPhoto5, mPhoto6, currentLatLng.longitude + "", currentLatLng.latitude + "");

                break;

            case R.id.iv_1:
                selectPhoto(ImagePickerHelper.REQUEST_CODE_STORE_1);
                break;

            case R.id.iv_2:
                // Store slots fill in order: slot 2 opens only once slot 1 holds an uploaded URL,
                // so an upload that is still running or has failed keeps the next slot closed.
                if(TextUtils.isEmpty(mPhoto1)){
                    return;
                }
                selectPhoto(ImagePickerHelper.REQUEST_CODE_STORE_2);
                break;

            case R.id.iv_3:
                // Slot 3 needs both earlier store URLs, continuing the in-order rule.
                if(TextUtils.isEmpty(mPhoto1) || TextUtils.isEmpty(mPhoto2)){
                    return;
                }
                selectPhoto(ImagePickerHelper.REQUEST_CODE_STORE_3);
                break;

            case R.id.iv_license:
                selectPhoto(ImagePickerHelper.REQUEST_CODE_STORE_4);
                break;

            case R.id.iv_idcard_1:
                selectPhoto(ImagePickerHelper.REQUEST_CODE_STORE_5);
                break;

            case R.id.iv_idcard_2:
                selectPhoto(ImagePickerHelper.REQUEST_CODE_STORE_6);
                break;

            case R.id.nav_bar_back:
                // Back simply closes the screen; uploaded URLs held in the fields are discarded
                // with it.
                finish();
                break;

            case R.id.right_title:
                //申请记录
                IntentHelper.startActivity(BussessRuZhuActivity.this, ApplyRecordActivity.class);

                break;

        }
    }

    /**
     * The three permissions are requested together, and RxPermissions emits true only when all are
     * granted. The picker is then opened for a single image with the given request code, so
     * onActivityResult can tell which slot the result belongs to.
     */
    private void selectPhoto(int requestCode) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        ImagePickerHelper.getInstance().selectStoreImage(BussessRuZhuActivity.this, 1, requestCode);
                    } else {
                        ToastUtils.show("未授权权限，部分功能不能使用");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. For each store request code, the first returned path is
        // previewed in its ImageView and uploaded under the matching slot number 1 to 6.
        if(resultCode == Activity.RESULT_OK){
            List<String> photos = Matisse.obtainPathResult(data);
            switch (requestCode){
                case ImagePickerHelper.REQUEST_CODE_STORE_1:

                    if (photos != null && photos.size() >= 1){
                        ImageLoader.loadImage(BussessRuZhuActivity.this, mIv1, photos.get(0));
                        uploadImage(1, photos.get(0));

                    }

                    break;
                case ImagePickerHelper.REQUEST_CODE_STORE_2:
                    if (photos != null && photos.size() >= 1){
                        ImageLoader.loadImage(BussessRuZhuActivity.this, mIv2, photos.get(0));
                        uploadImage(2, photos.get(0));
                    }
                    break;

                case ImagePickerHelper.REQUEST_CODE_STORE_3:
                    if (photos != null && photos.size() >= 1){
                        ImageLoader.loadImage(BussessRuZhuActivity.this, mIv3, photos.get(0));
                        uploadImage(3, photos.get(0));
                    }
                    break;
                case ImagePickerHelper.REQUEST_CODE_STORE_4:
                    if (photos != null && photos.size() >= 1){
                        ImageLoader.loadImage(BussessRuZhuActivity.this, mIv4, photos.get(0));
                        uploadImage(4, photos.get(0));
                    }
                    break;
                case ImagePickerHelper.REQUEST_CODE_STORE_5:
                    if (photos != null && photos.size() >= 1){
                        ImageLoader.loadImage(BussessRuZhuActivity.this, mIv5, photos.get(0));
                        uploadImage(5, photos.get(0));
                    }
                    break;
                case ImagePickerHelper.REQUEST_CODE_STORE_6:
                    if (photos != null && photos.size() >= 1){
                        ImageLoader.loadImage(BussessRuZhuActivity.this, mIv6, photos.get(0));
                        uploadImage(6, photos.get(0));
                    }
                    break;
            }

        }
    }

    /**
     * 压缩并上传一张图片，成功后按 selectType 保存图片地址。
     * @param photoPath 本地图片路径
     */
    private void uploadImage(int selectType, String photoPath) {
        // The loading indicator shown here is hidden on upload success, on upload error and on
        // compression error, so each path out of this method clears it.
        showLoading();
        // Compression runs first, and only its output file's path is passed to the upload helper,
        // so the file uploaded is the compressed copy rather than the picked path.
        ImageCompressUtils.from(BussessRuZhuActivity.this).load(photoPath).execute(new ImageCompressUtils.OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                QiniuUploadHelper.getInstance().uploadFile(file.getPath(), new QiniuUploadHelper.UploadListener() {
                    @Override
                    public void onSuccess(File file, String key, String url) {
                        LogUtil.e("url=" + url);

                        hideLoading();
                        // The slot number captured from the caller picks which mPhoto field gets
                        // the URL. Picking again overwrites the earlier URL, while a failed upload
                        // leaves the previous value unchanged.
                        switch (selectType){
                            case 1:
                                mPhoto1 = url;
                                break;

                            case 2:
                                mPhoto2 = url;
                                break;

                            case 3:
                                mPhoto3 = url;
                                break;

                            case 4:
                                mPhoto4 = url;
                                break;

                            case 5:
                                mPhoto5 = url;
                                break;

                            case 6:
                                mPhoto6 = url;
                                break;
                        }


                    }

                    @Override
                    public void onError(int responseCode) {
                        // On failure the preview set in onActivityResult stays visible, but the
                        // slot's URL field is not updated.
                        ToastUtils.show("图片上传错误");
                        hideLoading();

                    }

                    @Override
                    public void updateStatus(double percent) {
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("图片上传错误");
                hideLoading();
            }
        });

    }


    /**
     * Builds the body with the server's field names and sends it through AppApi.applyStore. The
     * callback shows the server message and closes the screen only when ApiHelper.filterError
     * returns true for the response.
     */
    private void apply(int id, String shopName, String address, String introduction, String shopPhotos,
                       String yingyezhizhao, String shenfenzhengfan, String shenfenzhengzheng,
                       String longitude, String latitude){
        AppApi appApi = new AppApi(this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi baseRestApi) {
                if(ApiHelper.filterError(baseRestApi)){
                    ToastUtils.show(baseRestApi.msg);
                    //申请成功
                    finish();
                }
            }
        });

        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, so applyStore still runs with whichever keys were added
        // before it.
        try {
            jsonObject.put("applyUserId", id);
            jsonObject.put("mchName", shopName);
            jsonObject.put("mchAddress", address);
            jsonObject.put("briefIntroduction", introduction);
            jsonObject.put("mchImg", shopPhotos);
            // From the call in onClick, businessImg carries the slot 4 URL, cardBack the slot 5
            // URL and cardFront the slot 6 URL.
            jsonObject.put("businessImg", yingyezhizhao);
            jsonObject.put("cardBack", shenfenzhengfan);
            jsonObject.put("cardFront", shenfenzhengzheng);
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        appApi.applyStore(jsonObject);

    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_bussess_ruzhu;
    }

}
