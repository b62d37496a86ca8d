// Stands in for the ad wrapper's OnAdSdkBannerListener (pro.elrevio.ad.listener): the events of a banner ad
// (AdSdkBanner).
package pro.elrevio.ad.listener;

public interface OnAdSdkBannerListener {
    void onLoaded();

    void onError(String msg);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
