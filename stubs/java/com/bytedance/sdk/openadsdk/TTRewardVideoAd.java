// Stands in for the Pangle/CSJ ad SDK's TTRewardVideoAd (com.bytedance.sdk.openadsdk): a loaded rewarded video. There is
// no video here: showing it plays it through at once, reporting show, then (on the main looper) completion, the
// verified reward and the close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.StandInAd;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    private final String codeId;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        // Without a listener this stub shows nothing, unlike the SDK, which plays the ad anyway.
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        StandInAd.later(() -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, codeId);
            listener.onAdClose();
        });
    }
}
