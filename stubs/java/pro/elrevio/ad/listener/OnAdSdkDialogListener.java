// Stands in for the ad wrapper's OnAdSdkDialogListener (pro.elrevio.ad.listener): the events of an interstitial ad
// (AdSdkDialog3).
package pro.elrevio.ad.listener;

public interface OnAdSdkDialogListener {
    void onLoaded();

    void onError(String msg);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
