/*
 * Shows one nearby shop. It reads the shop id from the "keyword" string extra and requests that
 * shop's detail. When the response passes the error filter, it parses the response into a model
 * and keeps it in a field. It then builds a two-tab pager (goods list and shop introduction),
 * starts an image banner from the comma-separated image string, and fills in the name and address
 * text. The stored model is what lets the navigation button open a map at the shop's coordinates
 * later; before the response arrives, that button does nothing.
 */
package com.dalririo.zcmj.nearby;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.nearby.adapter.MyViewPagerAdapter;
import com.dalririo.zcmj.nearby.modle.NearByModle;
import com.dalririo.zcmj.utils.MyBannerLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.ArrayUtils;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.address.MapSchemUtil;
import function.utils.navigationbar.NavigationBar;
import function.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

public class NearbyShopDetailActivity extends BaseActivity {

    @BindView(R.id.banner_shopDetail)
    Banner bannerShopDetail;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_shopDetailAddress)
    TextView tvShopDetailAddress;
    @BindView(R.id.tv_shopDetailNavigation)
    TextView tvShopDetailNavigation;
    /**
     * Parsed once from the intent in initData and used only for the detail request; the pager
     * fragments take their id from the parsed model instead.
     */
    private int shopId;
    /**
     * Stays null until a successful response is parsed, which is why initShop and onViewClicked
     * both test it before use.
     */
    private NearByModle nearByModle = null;

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("店铺详情")
                .setTitleTextColor(R.color.white)
                .setBarLineVisible(false)
                .builder();
    }

    /**
     * The banner is set up once per successful response, and only when the shop has at least one
     * image entry; each entry is handed to MyBannerLoader to display.
     */
    private void initBanner(ArrayList<String> images) {
        //设置banner样式
        bannerShopDetail.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        bannerShopDetail.setImageLoader(new MyBannerLoader());
        //设置图片集合
        bannerShopDetail.setImages(images);
        //设置banner动画效果
        bannerShopDetail.setBannerAnimation(Transformer.Default);
        //设置轮播间隔与自动轮播
        bannerShopDetail.setDelayTime(3000);
        // With autoplay on, slides advance every 3000 ms, i.e. every three seconds.
        bannerShopDetail.isAutoPlay(true);
        //设置指示器位置
        bannerShopDetail.setIndicatorGravity(BannerConfig.CENTER)
                //banner设置方法全部调用完毕时最后调用
                .start();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Integer.parseInt throws NumberFormatException when the extra is missing or not a whole
        // number, so the caller must pass a numeric string such as "42".
        shopId = Integer.parseInt(getIntent().getStringExtra("keyword"));
        new AppApi(this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi data) {
                // The body is parsed only when filterError returns true; otherwise nothing on
                // screen changes and nearByModle stays null.
                if (ApiHelper.filterError(data)) {
                    nearByModle = JSONUtils.getObject(data.responseData, NearByModle.class);
                    // The pager and banner are built before the text fields are filled;
                    // initFragment reads nearByModle directly, while initShop checks it for null
                    // itself.
                    initFragment();
                    initShop(nearByModle);
                }
            }
        }).getNearbyShopDetail(shopId);

    }

    private void initShop(NearByModle nearByModle) {
        if (nearByModle == null) return;

        // Each empty field falls back to "暂无", so no label is ever left blank.
        String mchName = (StringUtil.isNotEmpty(nearByModle.getMchName())) ? nearByModle.getMchName() : "暂无";
        tvShopName.setText(mchName);

        String mchProvince, mchCity, mchArea, mchAddress;

        mchProvince = (StringUtil.isNotEmpty(nearByModle.getProvince())) ? nearByModle.getProvince() : "暂无";

        mchCity = (StringUtil.isNotEmpty(nearByModle.getCity())) ? nearByModle.getCity() : "暂无";

        mchArea = (StringUtil.isNotEmpty(nearByModle.getArea())) ? nearByModle.getArea() : "暂无";

        mchAddress = (StringUtil.isNotEmpty(nearByModle.getMchAddress())) ? nearByModle.getMchAddress() : "暂无";

        // The parts are joined with no separators; for example, province "A", city "B", empty area
        // and address "C" display as "AB暂无C".
        tvShopDetailAddress.setText(mchProvince + mchCity + mchArea + mchAddress);

    }

    /**
     * Both tabs receive the model's id, and the banner is set up at the end only if the model
     * carries an image string.
     */
    protected void initFragment() {
        /*
        商品列表，店铺介绍
         */
        ViewPager viewPager = findViewById(R.id.viewpager);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        TabPageIndicator indicator = findViewById(R.id.tabLayout);

        adapter.addFragment(NearbyGoodsListFragment.newInstance(nearByModle.getId()), "商品列表");
        adapter.addFragment(ShopIntroduceFragment.newInstance(nearByModle.getId()), "店铺介绍");

        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // Tab clicks move the pager, and setViewPager links the indicator so it can follow the
        // pager's page changes.
        indicator.setOnTabClickListener(position -> viewPager.setCurrentItem(position));

        String strImages = (StringUtil.isNotEmpty(nearByModle.getMchImg()) ? nearByModle.getMchImg() : "");

        // With no image string, the method returns early and the banner is never configured or
        // started.
        if (StringUtil.isEmpty(strImages)) return;
        // String.split drops trailing empty pieces, so "a.jpg,b.jpg," yields two entries.
        ArrayList<String> images = ArrayUtils.getStringList(strImages.split(","));

        initBanner(images);
    }

    @OnClick(R.id.tv_shopDetailNavigation)
    public void onViewClicked() {
        // Clicks that arrive before the detail response are ignored.
        if (nearByModle == null) return;

        // Latitude and longitude arrive as strings; a shop without them has nowhere to navigate to.
        if (StringUtil.isEmpty(nearByModle.getLatitude()) || StringUtil.isEmpty(nearByModle.getLongitude())) {
            ToastUtils.show("该商家暂无位置信息");
            return;
        }
        // The coordinates are checked only for emptiness, so Double.parseDouble throws if either
        // one is not numeric text.
        MapSchemUtil.toMap(mContext,
                Double.parseDouble(nearByModle.getLatitude()),
                Double.parseDouble(nearByModle.getLongitude()),
                nearByModle.getMchAddress());

    }
}
