// Stands in for the Pangle/CSJ ad SDK's TTAdNative (com.bytedance.sdk.openadsdk): loads full-screen and rewarded video
// ads. With no ad network here, a slot with a code id loads on a later turn of the main looper; one without fails.
package com.bytedance.sdk.openadsdk;

import standin.StandInAd;

public class TTAdNative {
    static final int ERROR_NO_SLOT = 40006;

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        StandInAd.later(() -> {
            if (!StandInAd.hasSlot(slot.getCodeId())) {
                listener.onError(ERROR_NO_SLOT, "代码位id为空");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        StandInAd.later(() -> {
            if (!StandInAd.hasSlot(slot.getCodeId())) {
                listener.onError(ERROR_NO_SLOT, "代码位id为空");
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.getCodeId()));
            listener.onRewardVideoCached();
        });
    }
}
