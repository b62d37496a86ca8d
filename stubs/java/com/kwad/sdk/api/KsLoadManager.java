// Stands in for the Kuaishou ad SDK's KsLoadManager (com.kwad.sdk.api): loads interstitial ads. With no ad network
// here, a position id above 0 loads one ad on a later turn of the main looper; any other fails.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import standin.StandInAd;

public class KsLoadManager {
    static final int ERROR_NO_POSITION = 40003;

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        StandInAd.later(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(ERROR_NO_POSITION, "广告位id无效");
                return;
            }
            List<KsInterstitialAd> ads = new ArrayList<>();
            ads.add(new KsInterstitialAd(scene.getPosId()));
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }
}
