/*
 * Lets the user review the first item of an order with a star mark, a text and photos, then
 * submits them through AppApi.addElva. initView fills the header from the OrderDetailBean in the
 * "data" extra. initImageLayout wires a photo grid to the shared paths list, and onAddPicClick and
 * onActivityResult grow that list. On commit, text without photos is sent at once; with photos,
 * uploadImage compresses each distinct path, uploads every compressed file, and only then sends
 * the joined URLs. The AppApi built in initData reports back to callback, which closes the screen
 * after a successful review post.
 */
package com.dalririo.zcmj.mine.order;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.adapter.GridImageAdapter;
import com.dalririo.zcmj.helper.ImagePickerHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.http.upload.ImageCompressUtils;
import com.dalririo.zcmj.http.upload.QiniuUploadHelper;
import com.dalririo.zcmj.model.OrderDetailBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.ui.widget.MediaGridInset;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.DimensUtils;
import function.utils.StringUtil;
import function.utils.ThreadUtils;
import function.utils.ToastUtils;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;
import function.widget.RatingBar;
import function.widget.layoutmanager.FixedGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EvaluateActivity extends BaseActivity implements ICallback1,GridImageAdapter.onAddPicClickListener{

    @BindView(R.id.img_evaluate_shopImg)
    ImageView imgEvaluateShopImg;
    @BindView(R.id.img_evaluate_goodsName)
    TextView imgEvaluateGoodsName;
    @BindView(R.id.img_evaluate_goodsColor)
    TextView imgEvaluateGoodsColor;
    @BindView(R.id.img_evaluate_goodsOldPrice)
    TextView imgEvaluateGoodsOldPrice;
    @BindView(R.id.tv_evaluate_shopNewPrice)
    TextView tvEvaluateShopNewPrice;
    @BindView(R.id.tv_evaluate_counpNum)
    TextView tvEvaluateCounpNum;
    @BindView(R.id.tv_evaluate_shopNum)
    TextView tvEvaluateShopNum;
    @BindView(R.id.tv_evaluate_input)
    EditText tvEvaluateInput;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private GridImageAdapter imageAdapter;
    /**
     * Selected photo paths in pick order, shared with the grid adapter; duplicates are allowed and
     * kept.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private OrderDetailBean orderModle = null;
    private AppApi appApi = null;

    /**
     * Read once for the empty check and again at each submission, so text edited while photos
     * upload is what gets sent.
     */
    private String getInput() {
        return StringUtil.getStringTrim(tvEvaluateInput.getText().toString());
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("发表评价").builder();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The order must arrive as a Serializable under "data"; only its first goods detail is
        // shown.
        orderModle = (OrderDetailBean) intent.getSerializableExtra("data");

        List<OrderDetailBean.GoodsOrderDetailsBean> list = orderModle.getGoodsOrderDetails();
        if (list == null || list.size() == 0)
            return;

        if (orderModle == null)
            return;

        // The image field may hold several comma-separated URLs, and only the first is loaded:
        // "a.jpg,b.jpg" shows "a.jpg", with corner radius 5.
        String imgUrl = !StringUtil.isNotEmpty(list.get(0).getImgUrl())?"":list.get(0).getImgUrl();
        if (imgUrl.contains(",")) {
            String[] urlArray = imgUrl.split(",");
            imgUrl = urlArray[0];
            ImageLoader.loadRoundImage(imgEvaluateShopImg,imgUrl,5);
        }else {
            ImageLoader.loadRoundImage(imgEvaluateShopImg,imgUrl,5);
        }

        String title = !StringUtil.isNotEmpty(list.get(0).getGoodsName())?"":list.get(0).getGoodsName();
        imgEvaluateGoodsName.setText(title);

        String goodsAttrsValue = !StringUtil.isNotEmpty(list.get(0).getGoodsAttrsValue())?"":list.get(0).getGoodsAttrsValue();
        imgEvaluateGoodsColor.setText(goodsAttrsValue);

        double price = orderModle.getGoodsAmount();
        imgEvaluateGoodsOldPrice.setText("原价¥"+price);

        double coupons = orderModle.getCoupons();
        tvEvaluateCounpNum.setText(""+coupons);

        // The shown paid price is goods amount minus coupons. For example, 100.0 and 20.0 give
        // "¥80.0", formatted by plain double concatenation.
        double payAmount = price-coupons;
        tvEvaluateShopNewPrice.setText("¥"+payAmount);

        String goodsNum = !StringUtil.isNotEmpty(""+orderModle.getGoodsNum())?"1":""+orderModle.getGoodsNum();
        tvEvaluateShopNum.setText("x"+goodsNum);

    }

    @Override
    protected void initData() {
        // The activity is its own callback, so every AppApi response lands in callback(Object).
        appApi = new AppApi(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // recyclerView is set only by ButterKnife.bind above, so the grid setup must follow it.
        initImageLayout();


    }

    private void initImageLayout(){
        int mImageSpanCount = 4;
        RecyclerView.LayoutManager layoutManager = new FixedGridLayoutManager(this, mImageSpanCount);
        recyclerView.setLayoutManager(layoutManager);
        int space = DimensUtils.dip2px(this, 10);
        recyclerView.addItemDecoration(new MediaGridInset(mImageSpanCount, space, true));
        // The adapter holds this same paths list, so appending to paths and notifying is enough to
        // redraw the grid.
        imageAdapter = new GridImageAdapter(this,5,paths);
        imageAdapter.setonOpearPicClickListener(this);
        recyclerView.setAdapter(imageAdapter);
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        if (TextUtils.isEmpty(getInput())){
            ToastUtils.show("请输入内容");
            return;
        }
        // Without photos, the review goes out at once with an empty image string and the order's
        // own id.
        if (paths == null || paths.size() == 0){
            appApi.addElva(getInput(),ratingBar.getMark(),
                    orderModle.getGoodsOrderDetails().get(0).getGoodsId(),"",orderModle.getId());
            return;
        }

        uploadImage(paths);
    }

    private void uploadImage(ArrayList<String> mImagePathes){
        ThreadUtils.runOnUiThread(() -> showLoading("上传图片中"));
        // compressedFiles maps each distinct source path to its compressed file. uploadedKeys maps
        // each compressed file to the key returned by its upload. Their sizes act as the counters
        // that end the two phases.
        final Map<String, File> compressedFiles = new HashMap<>();
        final Map<File, String> uploadedKeys = new HashMap<>();
        // A photo picked twice is compressed and uploaded once; its URL is still listed twice.
        final Set<String> distinctPaths = new LinkedHashSet<>(mImagePathes);
        for (final String imgPath :
                distinctPaths) {
            ImageCompressUtils.from(this)
                    .load(imgPath)
                    .execute(new ImageCompressUtils.OnCompressListener() {

                        @Override
                        public void onSuccess(File file) {
                            // If any compression fails, this map never reaches the distinct count,
                            // so no upload starts and no review is sent.
                            compressedFiles.put(imgPath, file);
                            // upload only once every image has been compressed
                            if (compressedFiles.size() == distinctPaths.size()) {
                                for (File temFile :
                                        compressedFiles.values()) {
                                    QiniuUploadHelper.getInstance().uploadFile(temFile, new QiniuUploadHelper.UploadListener() {

                                        @Override
                                        public void onSuccess(File file, String fileKey, String token) {
                                            uploadedKeys.put(file, fileKey);
                                            // When every compressed file has a key, URLs are
                                            // rebuilt in the original pick order so duplicates
                                            // reappear. For example, paths [a, b, a] give
                                            // "host/ka,host/kb,host/ka,", and the trailing comma
                                            // is cut before sending.
                                            if (uploadedKeys.size() == compressedFiles.size()) {
                                                // Reset from null or an earlier run before
                                                // appending.
                                                img_urls = "";
                                                for (String path :
                                                        mImagePathes) {
                                                    File compressedFile = compressedFiles.get(path);
                                                    // The host is read from app preferences and joined
                                                    // to each key with "/".
                                                    String uploadHost = AppContext.getInstance().getAppPref().getUploadImageHost();
                                                    img_urls += uploadHost + "/" + uploadedKeys.get(compressedFile) + ",";
                                                }
                                                // The loading indicator is hidden here once every
                                                // upload has succeeded, or at the first failed
                                                // compression or upload.
                                                ThreadUtils.runOnUiThread(() -> hideLoading());

                                                // As in the no-photo call above, the goods id
                                                // comes third; the order id comes last, here
                                                // read from the detail line.
                                                appApi.addElva(getInput(),ratingBar.getMark(),
                                                        orderModle.getGoodsOrderDetails().get(0).getGoodsId(),img_urls.substring(0,img_urls.lastIndexOf(",")),
                                                        orderModle.getGoodsOrderDetails().get(0).getOrderId());
                                            }
                                        }

                                        @Override
                                        public void updateStatus(double percent) {

                                        }

                                        @Override
                                        public void onError(int code) {
                                            // A failed upload leaves uploadedKeys short of the
                                            // total, so the review is never sent. Committing again
                                            // restarts compression of every photo.
                                            Log.d(mTag, String.format("code is %d", code));
                                            hideLoading();
                                            ToastUtils.show("图片上传失败");
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Runs once for each photo that fails, so several failures show
                            // several toasts.
                            Log.d(mTag, "图片上传失败");
                            hideLoading();
                            ToastUtils.show("图片上传失败");
                        }
                    });
        }
    }

    /**
     * Comma-joined upload URLs, rebuilt by the last upload callback of a run.
     */
    private String img_urls;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled. Picked paths are appended, so repeated
        // picks accumulate.
        if (requestCode == 1 && resultCode == RESULT_OK){
            List<String> selectedPictures = Matisse.obtainPathResult(data);
            if (selectedPictures != null && selectedPictures.size()>0){
                paths.addAll(selectedPictures);
                imageAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void callback(Object result) {
        BaseRestApi baseRestApi = (BaseRestApi)result;
        if (ApiHelper.filterError(baseRestApi)){
            // Only a successful response for the review-post URL closes the screen; other
            // responses and failures leave it open.
            if(baseRestApi._url.contains(SeverUrl.GOODCOMMENT_ADD)){
                ToastUtils.show("评价成功");
                finish();
            }
        }
    }

    @Override
    public void onAddPicClick() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted){
                // The picker limit is 9 minus the photos already chosen, so 3 chosen allows 6
                // more. Camera and both storage permissions are requested together, and all must
                // be granted.
                ImagePickerHelper.getInstance().selectImage(this,9-paths.size());
            }else {
                ToastUtils.show("未授权权限，部分功能不能使用");
            }
        });
    }

}
