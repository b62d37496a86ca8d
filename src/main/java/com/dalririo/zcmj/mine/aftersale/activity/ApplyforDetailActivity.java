/*
 * Shows an after-sale request form for the first goods line of an order passed in the launching
 * Intent. The user picks a goods status and a reason from bottom-sheet lists, types a description
 * and attaches photos through a picture grid, then submits through AppApi. The status list is
 * built locally in onCreate. The reason list is fetched from the server on tap and arrives in
 * callback, which fills reasonList and opens the sheet. On commit, any photos are compressed and
 * uploaded and their joined URLs are sent with the request, otherwise an empty image string is
 * sent, and a successful submit response shows a toast and closes the screen.
 */
package com.dalririo.zcmj.mine.aftersale.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.adapter.GridImageAdapter;
import com.dalririo.zcmj.bean.AfterSaleBean;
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
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.ThreadUtils;
import function.utils.ToastUtils;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;
import function.widget.BottomView;
import function.widget.layoutmanager.FixedGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 * Serves as its own AppApi response callback and as the picture grid's add-click listener;
 * getLayoutId, setTitleBar, initView and initData are BaseActivity hooks.
 */
public class ApplyforDetailActivity extends BaseActivity implements ICallback1, GridImageAdapter.onAddPicClickListener {


    @BindView(R.id.img_apply_goodsImg)
    ImageView imgApplyGoodsImg;
    @BindView(R.id.img_apply_goodsName)
    TextView imgApplyGoodsName;
    @BindView(R.id.img_apply_goodsColor)
    TextView imgApplyGoodsColor;
    @BindView(R.id.img_apply_goodsOldPrice)
    TextView imgApplyGoodsOldPrice;
    @BindView(R.id.tv_apply_shopNewPrice)
    TextView tvApplyShopNewPrice;
    @BindView(R.id.tv_apply_counpNum)
    TextView tvApplyCounpNum;
    @BindView(R.id.tv_apply_shopNum)
    TextView tvApplyShopNum;

    @BindView(R.id.tv_selectStatus)
    TextView tvSelectStatus;

    @BindView(R.id.ll_selectStatus)
    LinearLayout llSelectStatus;
    @BindView(R.id.tv_selectReason)
    TextView tvSelectReason;
    @BindView(R.id.ll_selectReason)
    LinearLayout llSelectReason;
    @BindView(R.id.tv_apply_input)
    EditText tvApplyInput;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Comma-joined uploaded image URLs with a comma after each entry, e.g. "h/k1,h/k2,"; reset to
     * empty and rebuilt each time an upload round completes.
     */
    private String img_urls;


    /**
     * Replaced wholesale, not appended to, by each reason response in callback, so the sheet
     * always shows the latest server list.
     */
    private ArrayList<AfterSaleBean> reasonList = new ArrayList<>();// 申请原因
    /**
     * Holds two fixed entries built in onCreate; the list index of the one picked becomes
     * goodsStatus.
     */
    private ArrayList<AfterSaleBean> goodsStatuList = new ArrayList<>();// 物品状态


    /**
     * 100 is the unset marker that commit checks; picking a status entry stores its list position
     * here.
     */
    private int goodsStatus = 100;// 0-未到货   1-已到货


    /**
     * Read from the Intent in initView; its first goods line supplies the order id sent on submit.
     */
    private OrderDetailBean orderDetailBean = null;
    /**
     * Created in onCreate with this activity as the callback target, so every response arrives in
     * callback.
     */
    private AppApi appApi = null;

    private GridImageAdapter imageAdapter;

    /**
     * Local file paths from the picker in pick order; handed to the grid adapter, which is
     * notified after each append, and read on commit to decide whether to upload.
     */
    private ArrayList<String> paths = new ArrayList<>();

    /**
     * Puts the order under "orderDetailBean" and the type under "type"; initView reads those exact
     * keys back, so the names must stay matched.
     */
    public static void showApplyDetailActivity(Context context, OrderDetailBean orderDetailBean,int type) {
        Intent intent = new Intent(context, ApplyforDetailActivity.class);
        intent.putExtra("orderDetailBean", orderDetailBean);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_applyfordetail;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("申请售后").builder();
    }

    /**
     * Fills the goods header from the first goods line only. With no order or no goods lines it
     * returns early, leaving the header blank and the picture grid unset. A missing "type" extra
     * reads as 0.
     */
    @Override
    protected void initView() {
        orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");

        type=getIntent().getIntExtra("type",0);

        if (orderDetailBean == null) {
            return;
        }

        List<OrderDetailBean.GoodsOrderDetailsBean> goodsOrderDetailsBeans = orderDetailBean.getGoodsOrderDetails();
        if (goodsOrderDetailsBeans == null || goodsOrderDetailsBeans.size() == 0) {
            return;
        }

        String iconUrl = "";

        if (StringUtil.isNotEmpty(goodsOrderDetailsBeans.get(0).getImgUrl())) {
            iconUrl = goodsOrderDetailsBeans.get(0).getImgUrl();
        }

        // The image field may hold several comma-separated URLs and only the first is shown, e.g.
        // "a.jpg,b.jpg" loads "a.jpg".
        if (iconUrl.contains(",")) {
            ImageLoader.loadRoundImage(imgApplyGoodsImg, iconUrl.split(",")[0], 5);
        } else {
            ImageLoader.loadRoundImage(imgApplyGoodsImg, iconUrl, 5);
        }
        String goodsname = "";
        if (StringUtil.isNotEmpty(goodsOrderDetailsBeans.get(0).getGoodsName())) {
            goodsname = goodsOrderDetailsBeans.get(0).getGoodsName();
        }
        imgApplyGoodsName.setText(goodsname);
        String goodsAttrsValue = "";

        if (StringUtil.isNotEmpty(goodsOrderDetailsBeans.get(0).getGoodsAttrsValue())) {
            goodsAttrsValue = goodsOrderDetailsBeans.get(0).getGoodsAttrsValue();

        }
        imgApplyGoodsColor.setText(goodsAttrsValue);
        tvApplyShopNum.setText("x" + orderDetailBean.getGoodsNum());

        initImageLayout();

        double goodsAmount = orderDetailBean.getGoodsAmount();
        imgApplyGoodsOldPrice.setText("原价¥" + goodsAmount);

        double coupons = orderDetailBean.getCoupons();
        tvApplyCounpNum.setText("" + coupons);

        // Shown price is the amount less coupons rounded to cents, e.g. 99.0 - 10.0 shows "¥89.0";
        // no floor at zero.
        tvApplyShopNewPrice.setText("¥" + StringUtil.getDoubleFor2(goodsAmount - coupons));

    }

    /**
     * Lays the photo grid out four columns wide with 10dp insets and gives the adapter the paths
     * list and 5, which matches the 5 - paths.size() limit the picker is given.
     */
    private void initImageLayout() {
        FixedGridLayoutManager manager = new FixedGridLayoutManager(ApplyforDetailActivity.this, 4);
        recyclerView.setLayoutManager(manager);


        int spacingInPixels = DimensUtils.dip2px(this, 10);
        recyclerView.addItemDecoration(new MediaGridInset(4, spacingInPixels, true));

        imageAdapter = new GridImageAdapter(this, 5, paths);
        imageAdapter.setonOpearPicClickListener(this);
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * Holds the sheet most recently opened by selectReason; each open replaces it, and the item
     * and close handlers dismiss whatever this field holds at that moment.
     */
    private BottomView bottomView;

    /**
     * After-sale type taken from the Intent and passed unchanged to every submit call.
     */
    private int type;

    /**
     * Binds views and creates the API helper after super.onCreate. It then builds the two status
     * entries with the first shown as ticked in the sheet, though goodsStatus stays 100 until the
     * user actually taps one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        appApi = new AppApi(this, this);


        for (int i = 0; i < 2; i++) {
            AfterSaleBean afterSaleBean = new AfterSaleBean();
            if (i == 0) {
                afterSaleBean.setApplyReason("未收到货");
                afterSaleBean.isSelect = true;
            } else {
                afterSaleBean.setApplyReason("已收到货");
                afterSaleBean.isSelect = false;
            }
            goodsStatuList.add(afterSaleBean);
        }

    }

    /**
     * Handles every AppApi response; only those that pass ApiHelper.filterError are acted on, and
     * the request is told apart by a substring of its URL. A reason response replaces reasonList,
     * ticks its first entry and opens the reason sheet, even for an empty list; a missing data
     * array opens nothing.
     */
    @Override
    public void callback(Object result) {

        BaseRestApi baseRestApi = (BaseRestApi) result;

        if (ApiHelper.filterError(baseRestApi)) {

            if (baseRestApi._url.contains(SeverUrl.AFTERSALE_REFUNDREASONS)) {
                JSONArray jsonArray = JSONUtils.getJSONArray(baseRestApi.responseData, "data", null);
                if (jsonArray != null) {

                    ArrayList<AfterSaleBean> afterSaleBeans = JSONUtils.getObjectList(jsonArray, AfterSaleBean.class);

                    reasonList = afterSaleBeans;


                    if (afterSaleBeans == null || afterSaleBeans.size() == 0) {
                        selectReason(2);
                        return;
                    }


                    for (int i = 0; i < reasonList.size(); i++) {
                        if (i == 0) {
                            reasonList.get(i).isSelect = true;
                        } else {
                            reasonList.get(i).isSelect = false;
                        }
                    }
                    selectReason(2);

                }
            } else if (baseRestApi._url.contains(SeverUrl.AFTERSALE_APPLY)) {
                ToastUtils.show("申请成功，请等待审核");
                finish();
            }
        }
    }


    /**
     * Tapping the status row opens its sheet at once, while the reason row first fetches the list
     * and the sheet opens from callback. Commit checks status, then reason text, then description,
     * and stops at the first missing one with a toast.
     */
    @OnClick({R.id.ll_selectStatus, R.id.ll_selectReason, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_selectStatus:
                selectReason(1);
                break;
            case R.id.ll_selectReason:
                appApi.afterSaleReason();
                break;
            case R.id.btn_commit:
                if (goodsStatus == 100) {
                    ToastUtils.show("请选择货物状态");
                    return;
                }

                if (StringUtil.isEmpty(tvSelectReason.getText().toString())) {
                    ToastUtils.show("请选择申请原因");
                    return;
                }

                if (StringUtil.isEmpty(tvApplyInput.getText().toString())) {
                    ToastUtils.show("请输入问题描述");
                    return;
                }

                // With no photos the request is sent right away with an empty image string;
                // otherwise submission waits for uploadImage to finish.
                if (paths == null || paths.size() == 0) {
                    appApi.applyAfterSale("", orderDetailBean.getGoodsOrderDetails().get(0).getOrderId(), goodsStatus,
                            tvSelectReason.getText().toString(), tvApplyInput.getText().toString(),type);
                    return;
                }

                uploadImage(paths);

                break;
        }
    }

    /**
     * Compresses each distinct path, uploads every compressed file, then builds img_urls and
     * submits. The two maps are local and captured by the callbacks, so each commit starts a fresh
     * round, and completion is detected by comparing map sizes rather than by counting calls.
     */
    private void uploadImage(ArrayList<String> mImagePathes) {
        Map<String, File> compressedFiles = new HashMap<>();
        Map<File, String> uploadedKeys = new HashMap<>();

        ThreadUtils.runOnUiThread(()->{
            showLoading("上传图片中");
        });


        // A photo picked twice is compressed and uploaded once; its URL is still listed twice.
        Set<String> distinctPaths = new LinkedHashSet<>(mImagePathes);
        for (final String imgPath : distinctPaths) {
            ImageCompressUtils.from(this)
                    .load(imgPath)
                    .execute(new ImageCompressUtils.OnCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            compressedFiles.put(imgPath, file);

                            // Uploads start only after the last compression succeeds; one
                            // compression failure means nothing is uploaded.
                            if (compressedFiles.size() == distinctPaths.size()) {
                                for (final File waittingUploadFile : compressedFiles.values()) {
                                    QiniuUploadHelper.getInstance().uploadFile(waittingUploadFile, new QiniuUploadHelper.UploadListener() {
                                        @Override
                                        public void onSuccess(File file, String key, String token) {
                                            uploadedKeys.put(file, key);
                                            /**
                                             * 当且仅当 已经上传成功的 文件个数为 compressedFiles.size()时，回调成功。
                                             */
                                            if (uploadedKeys.size() == compressedFiles.size()) {
                                                img_urls = "";
                                                // Walks the picked list, not the distinct set, so
                                                // the URL order follows the pick order; each path
                                                // maps to its compressed file and then to the key
                                                // that file was uploaded under.
                                                for (String path : mImagePathes) {
                                                    File compressedFile = compressedFiles.get(path);
                                                    // The host is read from app prefs for each entry,
                                                    // and each entry is host, "/", key and ",", e.g.
                                                    // host "h" and key "k" give "h/k,".
                                                    String uploadImageHost = AppContext.getInstance().getAppPref().getUploadImageHost();
                                                    img_urls = img_urls + uploadImageHost + "/" + uploadedKeys.get(compressedFile) + ",";
                                                }
                                                ThreadUtils.runOnUiThread(()->{
                                                    hideLoading();
                                                });
                                                // Sends the same order id, status, reason and
                                                // description as the no-photo path, with the text
                                                // fields read when the last upload finishes, so
                                                // edits made meanwhile are included.
                                                appApi.applyAfterSale(img_urls, orderDetailBean.getGoodsOrderDetails().get(0).getOrderId(), goodsStatus, tvSelectReason.getText().toString(), tvApplyInput.getText().toString(),type);
                                            }
                                        }

                                        @Override
                                        public void onError(int errorCode) {
                                            // The count never completes, so no request is sent:
                                            // the loading goes and the user may submit again.
                                            Log.d(mTag, String.format("code is %d", errorCode));
                                            hideLoading();
                                            ToastUtils.show("图片上传失败");
                                        }

                                        @Override
                                        public void updateStatus(double percent) {

                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(mTag, "图片上传失败");
                            hideLoading();
                            ToastUtils.show("图片上传失败");
                        }
                    });
        }
    }

    /**
     * Replaced on every selectReason call; points at the adapter of the sheet opened last.
     */
    private SelectReasonAdapter selectReasonAdapter = null;

    /**
     * Opens a fresh bottom sheet that lists goodsStatuList when type is 1 and reasonList
     * otherwise; this type parameter shadows the field of the same name. Tapping an item ticks
     * only that entry in the shared list, so the tick persists on reopen. The entry's text is
     * copied into the matching field, and for status the position is stored too, e.g. tapping the
     * second entry sets goodsStatus to 1.
     */
    private void selectReason(int type) {
        //自定义dialog
        bottomView = new BottomView(mContext, R.style.BottomScheme, R.layout.fillout_invoice_layout);

        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        RecyclerView recycleView = bottomView.getView().findViewById(R.id.recycleView_filloutInvoice);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));

        TextView tv_title = bottomView.getView().findViewById(R.id.tv_title);


        if (type == 1) {
            selectReasonAdapter = new SelectReasonAdapter(R.layout.item_fillout_invoice_dialog, goodsStatuList);
            tv_title.setText("货物状态");
        } else {
            selectReasonAdapter = new SelectReasonAdapter(R.layout.item_fillout_invoice_dialog, reasonList);
            tv_title.setText("申请原因");
        }

        recycleView.setAdapter(selectReasonAdapter);
        selectReasonAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            List<AfterSaleBean> adapterData = adapter.getData();
            if (type == 1) {
                goodsStatus = position;
            }
            for (int i = 0; i < adapterData.size(); i++) {
                if (i == position) {
                    adapterData.get(i).isSelect = true;
                } else {
                    adapterData.get(i).isSelect = false;
                }
            }
            adapter.notifyDataSetChanged();
            if (type == 1) {
                tvSelectStatus.setText(adapterData.get(position).getApplyReason());
            } else {
                tvSelectReason.setText(adapterData.get(position).getApplyReason());
            }

            bottomView.dismissBottomView();
        });
        bottomView.getView()
                .findViewById(R.id.img_close).setOnClickListener((View v) -> bottomView.dismissBottomView());
    }


    @Override
    public void onAddPicClick() {
        chooseImage();
    }


    /**
     * Only request code 1 with RESULT_OK is handled; picked paths are appended, so earlier picks
     * are kept.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<String> pathList = Matisse.obtainPathResult(data);
            if (pathList != null && pathList.size() > 0) {
                paths.addAll(pathList);
                imageAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests camera and storage permissions together, and the picker opens only if all are
     * granted. It is asked for 5 minus the photos already held, e.g. 2 held allows 3 more.
     */
    private void chooseImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        ImagePickerHelper.getInstance().selectImage(ApplyforDetailActivity.this, 5 - paths.size());
                    } else {
                        ToastUtils.show("未授权权限，部分功能不能使用");
                    }
                });
    }


    /**
     * Draws each entry as its applyReason text with a ticked or unticked icon taken from isSelect;
     * the selection state lives in the beans, not in the adapter.
     */
    private class SelectReasonAdapter extends BaseQuickAdapter<AfterSaleBean, BaseViewHolder> {


        public SelectReasonAdapter(int layoutResId, List<AfterSaleBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AfterSaleBean item) {

            View view = helper.getConvertView();

            ImageView img_select = view.findViewById(R.id.img_select);

            if (item.isSelect) {
                img_select.setImageResource(R.mipmap.ic_pay_select);
            } else {
                img_select.setImageResource(R.mipmap.ic_pay_unselect);
            }
            TextView contenTextView = view.findViewById(R.id.tv_content);

            String applyReason = item.getApplyReason();
            contenTextView.setText(applyReason);
        }
    }


}
