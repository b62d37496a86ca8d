// Stands in for the Pangle/CSJ ad SDK's TTFullScreenVideoAd (com.bytedance.sdk.openadsdk): a loaded full-screen ad,
// shown here as a plain dialog (standin.StandInAd) whose 关闭 button closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.StandInAd;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        StandInAd.show(activity, "穿山甲全屏视频广告 " + codeId, () -> listener.onAdShow(), () -> listener.onAdClose());
    }
}
