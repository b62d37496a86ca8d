/*
 * Shows one goods item from a nearby shop. It reads the item id from the "keyword" string extra,
 * requests that item's detail, and on a successful, parsed response fills in the banner, name,
 * current and original prices, and introduction. Empty text fields fall back to placeholders.
 */
package com.dalririo.zcmj.nearby;

import android.widget.TextView;

import butterknife.BindView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.nearby.modle.NearByGoodsListBean;
import com.dalririo.zcmj.utils.MyBannerLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.ArrayUtils;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

public class NearbyShopsGoodsDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_goodsName)
    TextView tvGoodsName;
    @BindView(R.id.tv_goodsOldPrice)
    TextView tvGoodsOldPrice;
    @BindView(R.id.tv_goodsNewPrice)
    TextView tvGoodsNewPrice;
    @BindView(R.id.tv_goodsContent)
    TextView tvGoodsContent;
    /**
     * The default "0" is overwritten in initData; if the extra is absent it becomes null, and the
     * parseInt at the request then throws.
     */
    private String goodId = "0";
    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("商品详情").builder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopsgoodsdetail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        goodId = getIntent().getStringExtra("keyword");

        new AppApi(this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi data) {

                // Only a response that passes filterError is parsed; otherwise the screen keeps
                // its layout defaults.
                if (ApiHelper.filterError(data)) {

                    NearByGoodsListBean goodsBean = JSONUtils.getObject(data.responseData, NearByGoodsListBean.class);
                    setData(goodsBean);
                }
            }
        }).getNearbyGoodsDetail(Integer.parseInt(goodId));
    }

    private void setData(NearByGoodsListBean goodsBean) {
        // A null parse result leaves every view untouched.
        if (goodsBean == null)
            return;

        String strImages = (StringUtil.isNotEmpty(goodsBean.getGoodsBanner()) ? goodsBean.getGoodsBanner() : "");

        // Items without banner images skip the banner setup entirely, so the banner is never
        // started.
        if (StringUtil.isNotEmpty(strImages)) {
            ArrayList<String> images = ArrayUtils.getStringList(strImages.split(","));

            initBanner(images);
        }

        String goodsName = (StringUtil.isNotEmpty(goodsBean.getGoodsName()) ? goodsBean.getGoodsName() : "暂无");
        tvGoodsName.setText(goodsName);

        // The price is turned into text by concatenation before the emptiness test; for example, a
        // price of 12.5 displays as "¥12.5".
        String price = (StringUtil.isNotEmpty(goodsBean.getPrice() + "") ? goodsBean.getPrice() + "" : "0.0");
        tvGoodsNewPrice.setText("¥" + price);

        String preprice = (StringUtil.isNotEmpty(goodsBean.getPreprice() + "") ? goodsBean.getPreprice() + "" : "0.0");
        // The original price is shown after the "原价：" label, with "0.0" as the fallback when its
        // text is empty.
        tvGoodsOldPrice.setText("原价：" + preprice);

        String introduction = (StringUtil.isNotEmpty(goodsBean.getGoodsIntroduction()) ? goodsBean.getGoodsIntroduction() : "暂无");
        tvGoodsContent.setText(introduction);
    }

    /**
     * Called at most once per successful response, and only with a non-empty image list; slides
     * autoplay every 3000 ms.
     */
    private void initBanner(ArrayList<String> images) {
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new MyBannerLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔与自动轮播
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        //设置指示器位置
        banner.setIndicatorGravity(BannerConfig.CENTER)
                //banner设置方法全部调用完毕时最后调用
                .start();

    }
}
