/*
 * Runs one rewarded video ad and credits the user for it. onCreate loads the ad, and the SDK
 * listener shows it once it has loaded. When the reward fires, the listener asks AppApi to add a
 * ticket; it finishes the activity on completion, close or error. The ticket request reports back
 * through callback, which this activity implements, and a success toast appears only for the
 * ticket-add response.
 */
package com.dalririo.zcmj.ad.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;

import function.callback.ICallback1;
import function.utils.LogUtil;

import pro.elrevio.ad.AdSdkReward;
import pro.elrevio.ad.listener.OnAdSdkRewardListener;

public class RewardActivity extends AppCompatActivity implements ICallback1 {
    public static final String TAG = "RewardActivity";


    private RewardActivity mContext;

    private AppApi appApi;

    /**
     * 激励视频SDK
     */
    AdSdkReward adSdkReward;

    OnAdSdkRewardListener onAdSdkRewardListener = new OnAdSdkRewardListener() {
        @Override
        public void onAdLoad() {
            Log.d(TAG, "onAdLoad: ====ad加载成功");
            if (adSdkReward==null)adSdkReward = new AdSdkReward(RewardActivity.this,onAdSdkRewardListener);
            adSdkReward.show();
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached: =======");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow: =====");
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "onVideoComplete: ====");
            finish();
        }

        @Override
        public void onReward() {
            Log.d(TAG, "onReward: ====");
            // The reward is credited only from this callback. onVideoComplete and onAdClose just
            // close the screen.
            requestReward();
        }

        @Override
        public void onAdClose(boolean playDone) {
            Log.d(TAG, "onAdClose: ====");
            adSdkReward = null;
            finish();
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick: ====");
        }

        @Override
        public void onError(String msg) {
            Log.e(TAG, "onError: ===="+msg );
            // Clearing the field on error, as on close, drops the SDK object before the activity
            // finishes.
            adSdkReward = null;
            Toast.makeText(RewardActivity.this,"广告加载失败，请稍后再试",Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    /**
     * 请求奖励
     */
    private void requestReward() {
        appApi.addTicket();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before initView because loadRewardAd passes mContext to the SDK.
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        loadRewardAd();
        // Passes this activity as the callback, so the addTicket result arrives in callback below.
        appApi = new AppApi(this,this);
    }

    private void loadRewardAd() {
        adSdkReward = new AdSdkReward(mContext, onAdSdkRewardListener);
        adSdkReward.load();
    }

    private void initData() {

    }

    public static Intent getLauncher(Context context) {
        return new Intent(context, RewardActivity.class);
    }

    @Override
    public void callback(Object data) {
        // Every appApi response arrives here. The URL check picks out the ticket-add call, and a
        // response that ApiHelper.filterError rejects shows nothing here.
        BaseRestApi api= (BaseRestApi) data;
        if(ApiHelper.filterError(api)){
            if(api._url.contains(SeverUrl.USER_TICKET_ADD)){
                LogUtil.d(TAG,"===="+api.responseData.toString());
                Toast.makeText(mContext,"奖励发放成功", Toast.LENGTH_LONG).show();
            }
        }
    }
}
