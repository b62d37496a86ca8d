// Stands in for the ad wrapper's OnAdSdkRewardListener (pro.elrevio.ad.listener): the events of a rewarded video
// (AdSdkReward); onReward is the moment the reward is earned.
package pro.elrevio.ad.listener;

public interface OnAdSdkRewardListener {
    void onAdLoad();

    void onVideoCached();

    void onAdShow();

    void onVideoComplete();

    void onReward();

    void onAdClose(boolean playDone);

    void onAdClick();

    void onError(String msg);
}
