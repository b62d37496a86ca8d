/*
 * Builds the home screen: a RecyclerView whose MultiTypeAdapter shows one shared list of models
 * (navigation menus, a notice block, banners, an information block and one goods section per goods
 * entry). The list is filled from server answers that all arrive in callback, which routes each
 * one by its request URL. initData and each refresh or load-more request the banner and
 * homepage-activity data; that answer runs initModle, which fills the list and sends the notice
 * request and one paged goods request per section. A second flow starts from the scan button: the
 * server decodes the scanned code, showDialog shows the shop and takes amount, pay type and
 * password, and the pay answer closes the dialog.
 */
package com.dalririo.zcmj.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.Constants;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlGoodsCommonModel;
import com.dalririo.zcmj.bean.QcdlMemberModel;
import com.dalririo.zcmj.bean.QcdlNoticeModel;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.home.activity.SearchActivity;
import com.dalririo.zcmj.home.holder.HomeFirstItemViewHolder;
import com.dalririo.zcmj.home.holder.HomeInforViewHolder;
import com.dalririo.zcmj.home.holder.HomeNoticeViewHolder;
import com.dalririo.zcmj.home.holder.HomeRecommendGoodViewHolder;
import com.dalririo.zcmj.home.holder.HomeSecondItemViewHolder;
import com.dalririo.zcmj.home.model.HomeBean;
import com.dalririo.zcmj.home.model.HomeFirstItemModel;
import com.dalririo.zcmj.home.model.HomeInformationModel;
import com.dalririo.zcmj.home.model.HomeNoticeItemModel;
import com.dalririo.zcmj.home.model.HomeRecommendGoodsModel;
import com.dalririo.zcmj.home.model.HomeSecondItemModel;
import com.dalririo.zcmj.home.model.UnderLineShopBean;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.shopcar.ShopCarFragment;
import com.king.zxing.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import function.base.fragment.BaseFragment;
import function.callback.ICallback1;
import function.notification.NotificationCenter;
import function.utils.DeviceUtils;
import function.utils.JSONUtils;
import function.utils.LogUtil;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.alertdialog.DialogHelper;
import function.utils.customtext.ClearEditText;
import function.utils.imageloader.ImageLoader;
import function.widget.ListRefreshState;
import function.widget.PasswordInputView;
import function.widget.decortion.SpaceItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import pro.elrevio.ad.AdSdkBanner;
import pro.elrevio.ad.AdSdkDialog3;
import pro.elrevio.ad.listener.OnAdSdkBannerListener;
import pro.elrevio.ad.listener.OnAdSdkDialogListener;

/**
 * 首页控制主要界面的数据和事件.
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, ICallback1, View.OnClickListener {
    /**
     * Request code of the QR scan started from mIvScan; onActivityResult only treats results
     * carrying it as scans.
     */
    private int REQUESTCODE = 100;
    private static final String TAG = "HomeFragment";
    TextView mTxtCity;
    ImageView mIvScan;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout search;
    private AlertDialog alertDialog;

    private FrameLayout mAdBannerContainerFl;
    private AdSdkBanner adSdkBanner;
    /**
     * Page sent with every goods-section request; onRefresh resets it to 1 and each load-more
     * raises it by one.
     */
    private int mCurrentPage = 1;
    /**
     * Tells callback whether a goods page replaces a section's list (LS_INIT, LS_Refresh) or is
     * appended to it (LS_LoadMore); only onRefresh and onLoadMore change it after its start value.
     */
    private ListRefreshState _RefreshState = ListRefreshState.LS_INIT;
    /**
     * The one notice model put in the list on the first build; the notice answer updates it in
     * place, so later builds keep showing it without adding it again.
     */
    private HomeNoticeItemModel homgGongGaoModle = null;
    private AppApi appApi = null;
    /**
     * The adapter's item list itself, handed over by setItems, so adding to it and calling
     * notifyDataSetChanged is how rows appear.
     */
    private ArrayList list = new ArrayList<>();
    private ArrayList<QcdlNoticeModel> noticeList = null;
    /**
     * The goods model handled last in initModle's loop, used there to add that model to the list.
     */
    private HomeRecommendGoodsModel mRecommendGoodsMode = null;
    /**
     * The goods model of each goods section, by the section's id (the moduleId of its requests).
     */
    private HashMap<String, HomeRecommendGoodsModel> mRecommendGoodsModes = new HashMap<>();
    /**
     * True until the first refresh or load-more. While true, initModle appends every model it
     * builds to list; afterwards the rebuilt menu, banner and information models are dropped and
     * list keeps the rows of the first build.
     */
    private boolean INTAG = true;
    private MultiTypeAdapter adapter;
    /**
     * Listener of the dialog ad; of its events only errors are acted on, by logging them.
     */
    OnAdSdkDialogListener mOnAdSdkDialogListener = new OnAdSdkDialogListener() {
        @Override
        public void onLoaded() {

        }

        @Override
        public void onError(String s) {
            LogUtil.e(s);
        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdClose() {

        }
    };

    /**
     * Shows a new ad dialog on each call; initData calls it once when ads are on.
     */
    public void loadAdSdkDialog2() {
        new AdSdkDialog3(mContext, mOnAdSdkDialogListener).show();
    }

    /**
     * Needs the fragment's view, since the container is looked up in it; clearing the container
     * first drops a banner shown earlier. The banner only appears once the listener's onLoaded
     * runs.
     */
    private void loadBannerAd() {
        mAdBannerContainerFl =  getView().findViewById(R.id.fl_ad_banner_container);
        mAdBannerContainerFl.removeAllViews();
        adSdkBanner = new AdSdkBanner(Objects.requireNonNull(getActivity()), onAdSdkBannerListener);
        adSdkBanner.load();

    }


    /**
     * Keeps adSdkBanner in step with the ad: set to null after an error or a close, and shown in
     * the container once loaded.
     */
    private OnAdSdkBannerListener onAdSdkBannerListener = new OnAdSdkBannerListener() {
        @Override
        public void onLoaded() {
            Log.e(TAG, "onLoaded: " );
            // If an error or close cleared the field before this load finished, a new banner
            // object is made to do the showing.
            if (adSdkBanner == null) {
                adSdkBanner = new AdSdkBanner(Objects.requireNonNull(getActivity()), onAdSdkBannerListener);
            }
            adSdkBanner.showIn(mAdBannerContainerFl);
        }

        @Override
        public void onError(String s) {
            adSdkBanner = null;
            Log.e(TAG, "onError: " + s);
        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdClose() {
            adSdkBanner = null;
        }
    };

    @Override
    protected void initData() {
        // Both ads start before the views are looked up; the banner is shown later, from its
        // listener.
        if (Constants.SHOW_AD){
            loadAdSdkDialog2();
            loadBannerAd();
        }

        mTxtCity = getView().findViewById(R.id.txt_location);
        mIvScan = getView().findViewById(R.id.iv_scan);
        smartRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mRecyclerView = getView().findViewById(R.id.recyclerView);
        search = getView().findViewById(R.id.search);
        // This fragment handles both pull-to-refresh and load-more, and both re-request the whole
        // home data.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiTypeAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(3));
        homgGongGaoModle = new HomeNoticeItemModel();
        // The list is empty here; initModle fills it once the homepage answer arrives.
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        // Every answer of appApi comes back to this fragment's callback.
        appApi = new AppApi(getContext(), this);
        // These two requests are repeated by onRefresh and onLoadMore; the homepage-activity
        // answer is the one that drives initModle.
        appApi.getHomeBanner();
        appApi.getHomeActivty();
    }

    @Override
    public void callback(Object response) {
        // Each answer is a BaseRestApi; the branches below are chosen by whether its URL contains
        // a given endpoint.
        BaseRestApi api = (BaseRestApi) response;
        // Any answer, a failed one too, stops the refresh and load-more indicators.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        // When filterError returns false, handling ends here, after the indicators have been
        // stopped.
        if (!ApiHelper.filterError(api)) {
            return;
        }
        if (api._url.contains(SeverUrl.ANNOUNCEMENT_GETALL)) {
            // Notices sit under "data"; a missing array leaves the notice model as it was.
            JSONArray jsonArray = JSONUtils.getJSONArray(api.responseData, "data", null);
            if (jsonArray != null) {
                noticeList = JSONUtils.getObjectList(jsonArray, QcdlNoticeModel.class);
                homgGongGaoModle.setQcdlNoticeModel(noticeList);
                adapter.notifyDataSetChanged();
            }
        }
        if (api._url.contains(SeverUrl.TEMPLATE_HOMEPAGEACTIVITY)) {
            initModle(api.responseData);
        }

        if (api._url.contains(SeverUrl.TEMPLATE_RECOMMENDGOODSPAGE)) {
            JSONArray jsonArray = JSONUtils.getJSONArray(api.responseData, "list", null);
            // The page belongs to the goods section whose id the request was sent with.
            HomeRecommendGoodsModel goodsMode = mRecommendGoodsModes.get(api.requestParams().get("moduleId"));
            if (jsonArray != null && goodsMode != null) {
                // On the first load or a refresh, the section's list is replaced. On load-more,
                // the new page is appended to it. A page with fewer than 10 items (the requested
                // page size) turns off further loading. For example, 7 items sets no-more-data to
                // true.
                tuiJianList = goodsMode.getGoodsListBean();
                if (_RefreshState == ListRefreshState.LS_INIT || _RefreshState == ListRefreshState.LS_Refresh || tuiJianList == null) {
                    // A section without a list yet (its first page failed) starts one here.
                    tuiJianList = JSONUtils.getObjectList(jsonArray, QcdlGoodsCommonModel.class);
                    // All sections share this one refresh layout, so whichever section's page
                    // arrives last decides whether load-more stays on.
                    smartRefreshLayout.setNoMoreData(tuiJianList.size() < 10);
                } else {
                    ArrayList objectList = JSONUtils.getObjectList(jsonArray, QcdlGoodsCommonModel.class);
                    // A page that fails to parse leaves the section and the no-more-data state
                    // unchanged.
                    if (objectList == null) return;
                    smartRefreshLayout.setNoMoreData(objectList.size() < 10);
                    for (int i = 0; i < objectList.size(); i++) {
                        tuiJianList.add((QcdlGoodsCommonModel) objectList.get(i));
                    }
                }

                // The list is stored back even when it was appended to in place, then every row is
                // redrawn.
                goodsMode.setGoodsListBean(tuiJianList);
                adapter.notifyDataSetChanged();
            }
        }

        if (api._url.contains(SeverUrl.BUYERPAY_DECODEMCHCODE)) {
            // The decoded shop goes to showDialog, which does nothing for a null shop.
            showDialog(JSONUtils.getObject(api.responseData, UnderLineShopBean.class));
        }
        if (api._url.contains(SeverUrl.BUYERPAY_MCHCODEPAY)) {
            // Closes the dialog opened by the last showDialog.
            alertDialog.cancel();
            ToastUtils.show("支付成功");
        }
    }

    /**
     * Turns the homepage answer into rows in display order (menus, notice, banners, information,
     * goods sections), then sends the notice and goods requests whose answers fill those models. A
     * null answer does nothing.
     */
    private void initModle(JSONObject responseData) {

        if (responseData == null) return;
        JSONArray bannerJSON = JSONUtils.getJSONArray(responseData, "banner", null);
        JSONArray goodsListJSON = JSONUtils.getJSONArray(responseData, "goodsList", null);
        JSONArray navigationTemplateDtosJSON = JSONUtils.getJSONArray(responseData, "navigationTemplateDtos", null);
        // No navigation data adds no menu rows.
        if (navigationTemplateDtosJSON == null || navigationTemplateDtosJSON.length() == 0) {

        } else {
            ArrayList<HomeBean.NavigationTemplateDtosBean> objectList = JSONUtils.getObjectList(navigationTemplateDtosJSON, HomeBean.NavigationTemplateDtosBean.class);

            //顶部menu
            if (objectList != null && objectList.size() != 0) {
                for (int i = 0; i < objectList.size(); i++) {
                    List<HomeBean.NavigationTemplateDtosBean.ModuleDtosBean> moduleDtos = objectList.get(i).getModuleDtos();
                    // Navigation groups without modules get no menu row.
                    if (moduleDtos == null || moduleDtos.size() == 0) continue;
                    HomeFirstItemModel homeFirstItemModel = new HomeFirstItemModel();
                    // Each model class is tied to its view holder before rows of that class are
                    // shown.
                    adapter.register(HomeFirstItemModel.class, new HomeFirstItemViewHolder());
                    homeFirstItemModel.setNavigationMenuBean(objectList.get(i));
                    if (INTAG) {
                        list.add(homeFirstItemModel);
                    }
                }
            }

        }

        //公告
        adapter.register(HomeNoticeItemModel.class, new HomeNoticeViewHolder());
        if (INTAG) {
            // The notice model is in the list before its request is sent, so the answer only has
            // to fill it.
            list.add(homgGongGaoModle);
        }
        // Sent on every build, so a refresh or load-more also reloads the notices.
        appApi.getHomeGongGao();
        //广告条

        if (bannerJSON == null || bannerJSON.length() == 0) {
        } else {
            ArrayList<HomeBean.BannerBean> bannerList = JSONUtils.getObjectList(bannerJSON, HomeBean.BannerBean.class);
            // This loop has no null check on bannerList, unlike the navigation and goods lists,
            // so it relies on getObjectList returning a list whenever bannerJSON is non-empty.
            for (int i = 0; i < bannerList.size(); i++) {
                // One banner row per banner entry, each with its own model.
                HomeSecondItemModel homeSecondItemModel = new HomeSecondItemModel();
                adapter.register(HomeSecondItemModel.class, new HomeSecondItemViewHolder());
                homeSecondItemModel.setBanner(bannerList.get(i));
                if (INTAG) {
                    list.add(homeSecondItemModel);
                }
            }
        }
        //投资富洪信息
        HomeInformationModel homeInformationModel = new HomeInformationModel();
        // The information row gets a fresh, empty model; its holder does the showing.
        adapter.register(HomeInformationModel.class, new HomeInforViewHolder());
        if (INTAG) {
            list.add(homeInformationModel);
        }
        //推荐商品

        if (goodsListJSON == null || goodsListJSON.length() == 0) {

        } else {
            ArrayList<HomeBean.GoodsListBean> goodsList = JSONUtils.getObjectList(goodsListJSON, HomeBean.GoodsListBean.class);
            if (goodsList == null || goodsList.size() == 0) {
            } else {
                for (int i = 0; i < goodsList.size(); i++) {
                    // Each goods entry has its own model, kept by its id, which receives the goods
                    // of its own requests in callback. Every entry fires its own request with the
                    // same page and page size of 10.
                    String moduleId = "" + goodsList.get(i).getId();
                    // The first build always gives a section a new model; later builds keep the
                    // model already in the list and only create one for an id not seen before.
                    if (INTAG || mRecommendGoodsModes.get(moduleId) == null) mRecommendGoodsModes.put(moduleId, new HomeRecommendGoodsModel());
                    mRecommendGoodsMode = mRecommendGoodsModes.get(moduleId);
                    adapter.register(HomeRecommendGoodsModel.class, new HomeRecommendGoodViewHolder());
                    // On load-more mCurrentPage is already raised; for example, the second
                    // load-more asks every section for page 3.
                    appApi.getHomeTuiJianList(goodsList.get(i).getId(), mCurrentPage, 10);
                    if (INTAG) {
                        list.add(mRecommendGoodsMode);
                    }
                }
                // The first goods entry's id is handed to ShopCarFragment through a static field,
                // and the notification tells listeners of "notifi_shopcar_data" to reload.
                ShopCarFragment.goodsId = goodsList.get(0).getId();
                NotificationCenter.defaultCenter.postNotification("notifi_shopcar_data");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Scratch list for callback's goods branch; onRefresh clears it.
     */
    private ArrayList<QcdlGoodsCommonModel> tuiJianList = null;

    @Override
    protected void initView() {
        // One RxPermissions object serves the location request now and the camera request on every
        // scan tap.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // A refused location permission only shows a notice; the rest of the
                        // screen still works.
                        if (!granted) {
                            ToastUtils.show("未授权权限，部分功能不能使用");
                        }
                    }
                });
        search.setOnClickListener(view -> IntentHelper.startActivity(mContext, SearchActivity.class));
        mTxtCity.setOnClickListener(view -> {
        });
        // The camera permission is asked on each tap; only when it is granted does the scanner
        // start, and its result comes back in onActivityResult with REQUESTCODE.
        mIvScan.setOnClickListener(view -> rxPermission
                .request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUESTCODE);
                    } else {
                        ToastUtils.show("未授权权限，部分功能不能使用");
                    }
                }));

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Paging restarts at 1, and the LS_Refresh state makes each section's next page replace
        // its list.
        mCurrentPage = 1;
        INTAG = false;
        tuiJianList = null;
        _RefreshState = ListRefreshState.LS_Refresh;
        appApi.getHomeBanner();
        appApi.getHomeActivty();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more rebuilds through the same homepage request; the raised page is picked up by
        // the goods requests initModle sends.
        mCurrentPage++;
        INTAG = false;
        _RefreshState = ListRefreshState.LS_LoadMore;
        appApi.getHomeBanner();
        appApi.getHomeActivty();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK) {
            // The scanner returns its text under "SCAN_RESULT"; a non-empty code is sent to the
            // server, and the decoded answer opens the pay dialog through callback.
            String result = data.getStringExtra("SCAN_RESULT");
            if (StringUtil.isEmpty(result)) {
                ToastUtils.show("二维码信息有误，请联系店家确认！");
            } else {
                appApi.buyerpayDecodemchcode(result);
            }
        } else {
            // Any other request code, or a scan ended without RESULT_OK, shows this notice.
            ToastUtils.show("请使用中城美居专用二维码");
        }
    }

    /**
     * Builds the pay dialog for one shop: shop details and the user's two balances are filled in,
     * the two pay options feed onClick, and a finished password sends the payment.
     */
    private void showDialog(UnderLineShopBean shopInfoBean) {
        if (shopInfoBean == null) return;
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.home_shop_pay_dialg, null);
        alertDialog = DialogHelper.getViewDialog(getActivity(), inflate);
        img_shopHead = inflate.findViewById(R.id.img_shopHead);
        String shopHead = "";
        if (StringUtil.isNotEmpty(shopInfoBean.getMchImg())) {
            shopHead = shopInfoBean.getMchImg();
        }
        // Several images are joined by commas and only the first is shown; for example
        // "a.jpg,b.jpg" loads "a.jpg" with corner radius 5.
        if (shopHead.contains(",")) {
            ImageLoader.loadRoundImage(img_shopHead, shopHead.split(",")[0], 5);
        } else {
            ImageLoader.loadRoundImage(img_shopHead, shopHead, 5);
        }
        String shopNme = "";
        if (StringUtil.isNotEmpty(shopInfoBean.getMchName())) {
            shopNme = shopInfoBean.getMchName();
        } else {
            shopNme = "暂无";
        }
        ((TextView) inflate.findViewById(R.id.tv_shopName)).setText(shopNme);
        String phone = "";
        if (StringUtil.isNotEmpty(shopInfoBean.getPhone())) {
            phone = shopInfoBean.getPhone();
        } else {
            phone = "暂无";
        }
        ((TextView) inflate.findViewById(R.id.tv_shopPhone)).setText("服务热线：" + phone);
        // Each missing part becomes "暂无"; for example province "X", no city and area "Z" gives
        // "X暂无Z".
        String address = "";
        if (StringUtil.isNotEmpty(shopInfoBean.getProvince())) {
            address = shopInfoBean.getProvince();
        } else {
            address = "暂无";
        }
        if (StringUtil.isNotEmpty(shopInfoBean.getCity())) {
            address = address + shopInfoBean.getCity();
        } else {
            address = address + "暂无";
        }
        if (StringUtil.isNotEmpty(shopInfoBean.getArea())) {
            address = address + shopInfoBean.getArea();
        } else {
            address = address + "暂无";
        }
        ((TextView) inflate.findViewById(R.id.tv_shopAddress)).setText(address);
        // The balances come from the stored user info as it stands when the dialog opens.
        QcdlMemberModel user = AppContext.getInstance().getAppPref().getUserInfo();

        String fenHong = "";
        if (StringUtil.isNotEmpty(user.getDividendb() + "")) {
            fenHong = user.getDividendb() + "";
        } else {
            fenHong = "0.0";
        }

        ((TextView) inflate.findViewById(R.id.tv_fenHong_has)).setText("(剩余:¥" + fenHong + ")");
        String touzi = "";
        if (StringUtil.isNotEmpty(user.getInvestmentb() + "")) {
            touzi = user.getInvestmentb() + "";
        } else {
            touzi = "0.0";
        }
        ((TextView) inflate.findViewById(R.id.tv_touZi_has)).setText("(剩余:¥" + touzi + ")");
        ClearEditText ed_payMoney = inflate.findViewById(R.id.ed_payMoney);
        // Both the row and the icon of each option go to onClick, which sets payType.
        ll_fenHong = inflate.findViewById(R.id.ll_fenHong);
        ll_fenHong.setOnClickListener(this);
        ll_touZi = inflate.findViewById(R.id.ll_touZi);
        ll_touZi.setOnClickListener(this);
        img_fenHongPay = inflate.findViewById(R.id.img_fenHongPay);
        img_fenHongPay.setOnClickListener(this);
        img_touZiPay = inflate.findViewById(R.id.img_touZiPay);
        img_touZiPay.setOnClickListener(this);
        PasswordInputView passwordInput = inflate.findViewById(R.id.passwordInput);
        passwordInput.setOnFinishListener(new PasswordInputView.OnFinishListener() {
            @Override
            public void setOnPasswordFinished() {
                // Acts only once as many characters are typed as the field allows.
                if (passwordInput.getOriginText().length() == passwordInput.getMaxPasswordLength()) {
                    if (StringUtil.isEmpty(ed_payMoney.getText().toString())) {
                        ToastUtils.show("请输入付款金额");
                        return;
                    }
                    // payType still at its start value 100 means neither option has been picked.
                    if (payType == 100) {
                        ToastUtils.show("请选择付款方式");
                        return;
                    }
                    // An amount that is not a number, such as a lone ".", is not sent.
                    double money;
                    try {
                        money = Double.parseDouble(ed_payMoney.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.show("请输入正确的付款金额");
                        return;
                    }
                    // The answer comes back to callback under BUYERPAY_MCHCODEPAY, which closes
                    // the dialog.
                    appApi.buyerpayMchcodepay(money, shopInfoBean.getId(), passwordInput.getText().toString(), payType);

                }
            }
        });
        alertDialog.show();
        // The dialog is 80% of the screen width; a 1080 px wide screen gives 864 px.
        DialogHelper.setDialogWindowAttr(alertDialog, getActivity(), (int) (DeviceUtils.getScreenWidth(getActivity()) * 0.8));
    }

    /**
     * Views of the most recent dialog; onClick swaps their icons.
     */
    private ImageView img_shopHead, img_fenHongPay, img_touZiPay;
    private LinearLayout ll_fenHong, ll_touZi;
    //0线下抵扣红包 1线下抵扣投资金
    private int payType = 100;
    /**
     * The values onClick puts into payType. payType is a field that showDialog does not reset, so
     * a new dialog starts with the choice made in the previous one.
     */
    private int fenHongType = 0;
    private int touZiType = 1;

    @Override
    public void onClick(View v) {
        // Picking an option sets payType and swaps the two icons so only the picked one shows as
        // selected.
        switch (v.getId()) {
            case R.id.ll_fenHong:
            case R.id.img_fenHongPay:
                payType = fenHongType;
                img_touZiPay.setImageResource(R.mipmap.ic_pay_unselect);
                img_fenHongPay.setImageResource(R.mipmap.ic_pay_select);
                break;
            case R.id.ll_touZi:
            case R.id.img_touZiPay:
                payType = touZiType;
                img_fenHongPay.setImageResource(R.mipmap.ic_pay_unselect);
                img_touZiPay.setImageResource(R.mipmap.ic_pay_select);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout of this fragment; initData looks up the refresh layout, recycler view, search bar
        // and the other views in it.
        return R.layout.fragment_home;
    }


}
