// Stands in for the ad wrapper's AdSdkBanner (pro.elrevio.ad): a banner ad from the GDT platform (com.qq.e stand-in).
// load() fetches it and reports onLoaded; showIn(container) puts the banner into the container.
package pro.elrevio.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import pro.elrevio.ad.listener.OnAdSdkBannerListener;
import pro.elrevio.ad.util.AdSdkHttpUtil;
import pro.elrevio.ad.util.AdSdkLogger;

public class AdSdkBanner {
    private static final int AD_TYPE = 2;

    private final Activity activity;
    private final OnAdSdkBannerListener lis;
    private UnifiedBannerView bannerView;

    public AdSdkBanner(Activity activity, OnAdSdkBannerListener lis) {
        this.activity = activity;
        this.lis = lis;
    }

    public void load() {
        if (AdSdk.sConfig == null) {
            AdSdkHttpUtil.upload(AD_TYPE, 3);
            lis.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkBanner.load:AdSdk.sConfig为空:初始化未成功"));
            return;
        }
        bannerView = new UnifiedBannerView(activity, AdSdk.sConfig.gdtBanner, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                AdSdkHttpUtil.upload(AD_TYPE, 3);
                lis.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkBanner.load: code:" + error.getErrorCode() + " msg:" + error.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                lis.onLoaded();
            }

            @Override
            public void onADExposure() {
                AdSdkHttpUtil.upload(AD_TYPE, 1);
                lis.onAdShow();
            }

            @Override
            public void onADClosed() {
                lis.onAdClose();
            }

            @Override
            public void onADClicked() {
                AdSdkHttpUtil.upload(AD_TYPE, 2);
                lis.onAdClick();
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        bannerView.loadAD();
    }

    /** Puts the loaded banner into the container (in place of what it held). */
    public void showIn(FrameLayout container) {
        if (bannerView == null) {
            lis.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkBanner.showIn:广告未加载"));
            return;
        }
        if (bannerView.getParent() != container) {
            container.removeAllViews();
            container.addView(bannerView);
        }
    }
}
