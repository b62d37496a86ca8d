// Stands in for the ad wrapper's AdSdkReward (pro.elrevio.ad): a rewarded video from the CSJ platform
// (com.bytedance.sdk.openadsdk stand-in). load() fetches it, show() plays it (loading first when needed); the listener
// hears load, show, completion, the earned reward and the close.
package pro.elrevio.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import pro.elrevio.ad.listener.OnAdSdkRewardListener;
import pro.elrevio.ad.util.AdSdkHttpUtil;
import pro.elrevio.ad.util.AdSdkLogger;

public class AdSdkReward {
    private static final int AD_TYPE = 5;

    private final Activity activity;
    private final OnAdSdkRewardListener lis;
    private TTRewardVideoAd ad;
    private boolean loading;
    private boolean showWhenLoaded;
    private boolean playDone;

    public AdSdkReward(Activity activity, OnAdSdkRewardListener lis) {
        this.activity = activity;
        this.lis = lis;
    }

    public void load() {
        if (AdSdk.sConfig == null) {
            AdSdkHttpUtil.upload(AD_TYPE, 3);
            lis.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkReward.load:AdSdk.sConfig为空:初始化未成功"));
            return;
        }
        loading = true;
        AdSlot slot = new AdSlot.Builder().setCodeId(AdSdk.sConfig.csjReward).setImageAcceptedSize(1080, 1920).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                loading = false;
                AdSdkHttpUtil.upload(AD_TYPE, 3);
                lis.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkReward.load: code:" + code + " msg:" + message));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd loaded) {
                loading = false;
                ad = loaded;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdSdkHttpUtil.upload(AD_TYPE, 1);
                        lis.onAdShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdSdkHttpUtil.upload(AD_TYPE, 2);
                        lis.onAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        lis.onAdClose(playDone);
                    }

                    @Override
                    public void onVideoComplete() {
                        playDone = true;
                        lis.onVideoComplete();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        if (rewardVerify) {
                            lis.onReward();
                        }
                    }
                });
                lis.onAdLoad();
                if (showWhenLoaded) {
                    show();
                }
            }

            @Override
            public void onRewardVideoCached() {
                lis.onVideoCached();
            }
        });
    }

    public void show() {
        if (ad == null) {
            showWhenLoaded = true;
            if (!loading) {
                load();
            }
            return;
        }
        showWhenLoaded = false;
        TTRewardVideoAd playing = ad;
        ad = null;
        playing.showRewardVideoAd(activity);
    }
}
