// Stands in for the Tencent GDT ad SDK's UnifiedInterstitialAD (com.qq.e.ads.interstitial2): with no ad network here,
// a position id loads on a later turn of the main looper (an empty one fails), and the ad shows as a plain dialog
// (standin.StandInAd) whose 关闭 button closes it.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import standin.StandInAd;

public class UnifiedInterstitialAD {
    static final int ERROR_NO_POSITION = 4001;

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** The stand-in plays no video: the options change nothing. */
    public void setVideoOption(VideoOption videoOption) {
    }

    /** The stand-in's ads download no app: there is nothing to confirm. */
    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void loadAD() {
        StandInAd.later(() -> {
            if (!StandInAd.hasSlot(posId)) {
                listener.onNoAD(new AdError(ERROR_NO_POSITION, "广告位id为空"));
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        StandInAd.show(activity, "优量汇插屏广告 " + posId, () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, () -> listener.onADClosed());
    }
}
