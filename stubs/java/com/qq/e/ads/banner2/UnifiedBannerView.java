// Stands in for the Tencent GDT ad SDK's UnifiedBannerView (com.qq.e.ads.banner2): a banner ad's view. With no ad
// network here, a position id loads on a later turn of the main looper (an empty one fails) and the banner is a line of
// text naming the ad (standin.StandInAd); it counts as exposed once it is on screen.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.StandInAd;

public class UnifiedBannerView extends FrameLayout {
    static final int ERROR_NO_POSITION = 4001;

    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean loaded;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandInAd.later(() -> {
            if (!StandInAd.hasSlot(posId)) {
                listener.onNoAD(new AdError(ERROR_NO_POSITION, "广告位id为空"));
                return;
            }
            removeAllViews();
            addView(StandInAd.bannerView(getContext(), "优量汇横幅广告 " + posId));
            loaded = true;
            boolean onScreen = isAttachedToWindow();
            listener.onADReceive();
            if (onScreen) {
                listener.onADExposure();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            listener.onADExposure();
        }
    }
}
