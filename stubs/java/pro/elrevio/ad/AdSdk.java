// Stands in for the ad wrapper's AdSdk (pro.elrevio.ad): the holder of the ad configuration and the platform loaders.
// The real wrapper fetches its configuration from the ad network; here it is the fixed configuration of the stand-in
// platforms (com.bytedance, com.qq.e, com.kwad in stubs/java): interstitials from CSJ, then GDT, then Kuaishou;
// rewarded videos from CSJ; banners from GDT.
package pro.elrevio.ad;

import com.kwad.sdk.api.KsLoadManager;

import pro.elrevio.ad.bean.AdSdkConfigBean;

public final class AdSdk {

    public static AdSdkConfigBean.Data sConfig = standInConfig();

    private static final KsLoadManager KS_MANAGER = new KsLoadManager();

    private AdSdk() {
    }

    /** Whether an ad's app download asks the user first (AdSdkDownloadApkConfirmDialogWebView). */
    public static boolean isOpenDownloadConfirm() {
        return true;
    }

    public static KsLoadManager getKsManager() {
        return KS_MANAGER;
    }

    private static AdSdkConfigBean.Data standInConfig() {
        AdSdkConfigBean.Data data = new AdSdkConfigBean.Data();
        data.csjChaping = "945000001";
        data.gdtChaping = "6000000001";
        data.ksChaping = "90000000001";
        data.chaping1 = "c";
        data.chaping2 = "g";
        data.chaping3 = "k";
        data.chapingCsj = true;
        data.chapingGdt = true;
        data.chapingKs = true;
        data.csjReward = "945000002";
        data.gdtBanner = "6000000002";
        return data;
    }
}
