// Stands in for the Kuaishou ad SDK's KsInterstitialAd (com.kwad.sdk.api): a loaded interstitial, shown here as a plain
// dialog (standin.StandInAd) whose 关闭 button closes it.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.StandInAd;

public class KsInterstitialAd {

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onAdClosed();
    }

    private final long posId;
    private AdInteractionListener listener;

    KsInterstitialAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        StandInAd.show(activity, "快手插屏广告 " + posId, () -> listener.onAdShow(), () -> {
            listener.onAdClosed();
            listener.onPageDismiss();
        });
    }
}
