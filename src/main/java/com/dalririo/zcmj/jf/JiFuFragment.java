/*
 * Shows the user's counts for two ticket codes, opens their record lists and starts a reward
 * screen. Each time the view is set up and each time the fragment resumes, it asks AppApi for the
 * stored user's ticket counts by phone. The answer comes back through callback, which fills the
 * two count views. The watch button and the countdown dialog both start RewardActivity with
 * request code 100, so each return from it shows the dialog again and the two keep cycling until
 * the dialog is left. The banner listener keeps at most one AdSdkBanner, clearing it on error or
 * close.
 */
package com.dalririo.zcmj.jf;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.Constants;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.ad.reward.RewardActivity;
import com.dalririo.zcmj.bean.QcdlMemberModel;
import com.dalririo.zcmj.bean.Ticket;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.widget.dialog.CountDownDialog;

import function.base.fragment.BaseImmersionFragment;
import function.callback.ICallback1;
import function.utils.LogUtil;

import java.util.Objects;

import org.json.JSONException;

import pro.elrevio.ad.AdSdkBanner;
import pro.elrevio.ad.listener.OnAdSdkBannerListener;

public class JiFuFragment extends BaseImmersionFragment implements ICallback1, View.OnClickListener {
    public static final String TAG = JiFuFragment.class.getSimpleName();

    private AppApi appApi;
    private int ticketNum;

    private TextView ticketUseNumTv;
    private TextView ticketDeductNumTv;

    private AdSdkBanner adSdkBanner;
    private FrameLayout mAdBannerContainerFl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ji_fu;
    }

    @Override
    protected void initData() {
        // getView() must already exist here, so the base class has to call initData after the
        // layout is inflated.
        ticketUseNumTv = getView().findViewById(R.id.tv_ticket_use_num);
        ticketDeductNumTv = getView().findViewById(R.id.tv_ticket_deduct_num);
        mAdBannerContainerFl = getView().findViewById(R.id.fl_ad_banner_container);

        getView().findViewById(R.id.ll_use_container).setOnClickListener(this);
        getView().findViewById(R.id.ll_deduct_container).setOnClickListener(this);
        getView().findViewById(R.id.btn_jf_watch1).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // appApi is created here and reused by onResume, so onResume relies on initView having run
        // first.
        appApi = new AppApi(getActivity(), this);
        QcdlMemberModel userInfo = AppContext.getInstance().getAppPref().getUserInfo();
        // The count is requested both here and in onResume, so it refreshes after returning from
        // RewardActivity or TicketRecordActivity.
        appApi.getUserTicketNum(userInfo.getPhone());
    }

    @Override
    public void onResume() {
        super.onResume();

        QcdlMemberModel userInfo = AppContext.getInstance().getAppPref().getUserInfo();
        appApi.getUserTicketNum(userInfo.getPhone());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not resultCode, so any return from RewardActivity,
        // including backing out, shows the countdown dialog.
        if (requestCode == 100) {
            showCountDownDialog();
        }
    }

    private OnAdSdkBannerListener onAdSdkBannerListener = new OnAdSdkBannerListener() {
        @Override
        public void onLoaded() {
            Log.e(TAG, "onLoaded: ");
            // A banner is built only when none is held; onError and onAdClose set the field to
            // null, so the next onLoaded builds a fresh one.
            if (adSdkBanner == null) {
                adSdkBanner = new AdSdkBanner(Objects.requireNonNull(getActivity()), onAdSdkBannerListener);
            }
            adSdkBanner.showIn(mAdBannerContainerFl);
        }

        @Override
        public void onError(String msg) {
            adSdkBanner = null;
            Log.e(TAG, "onError: " + msg);
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdClose() {
            adSdkBanner = null;
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_jf_watch1) {
            // Code 100 is the value onActivityResult tests to show the countdown dialog.
            startActivityForResult(RewardActivity.getLauncher(mContext), 100);
        } else if (id == R.id.ll_use_container) {
            startActivity(TicketRecordActivity.getLauncher(mContext, Constants.TICKET_USE_CODE));
        } else if (id == R.id.ll_deduct_container) {
            startActivity(TicketRecordActivity.getLauncher(mContext, Constants.TICKET_DEDUCT_CODE));
        }
    }

    private void showCountDownDialog() {
        CountDownDialog dialog = new CountDownDialog(mContext);
        // Not cancelable, so the dialog ends only through its countdown listener, which dismisses
        // it after relaunching the reward screen.
        dialog.setCancelable(false);
        dialog.setCountDownListener(() -> {
            // Launched from the fragment, as in onClick, so the result is delivered to this
            // fragment's onActivityResult.
            startActivityForResult(RewardActivity.getLauncher(mContext), 100);

            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void callback(Object objResult) {
        BaseRestApi api = (BaseRestApi) objResult;
        // Responses that fail ApiHelper.filterError or come from other URLs leave both count views
        // unchanged.
        if (ApiHelper.filterError(api)) {
            if (api._url.contains(SeverUrl.USER_TICKET_QUERY)) {
                LogUtil.d(TAG, "====" + api.responseData.toString());
                String data;
                try {
                    // If "data" is missing, the JSONException returns early and the old counts
                    // stay shown.
                    data = api.responseData.get("data").toString();

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                Ticket[] tickets = new Gson().fromJson(data, Ticket[].class);
                // Tickets with other codes are skipped; if one code appears twice the later
                // entry's number wins, and a code absent from the array keeps its previous text.
                for (Ticket ticket : tickets) {
                    if (TextUtils.equals(ticket.getTicketCode(), Constants.TICKET_USE_CODE)){
                        ticketUseNumTv.setText(String.valueOf(ticket.getTicketNum()));
                    }else if (TextUtils.equals(ticket.getTicketCode(), Constants.TICKET_DEDUCT_CODE)){
                        ticketDeductNumTv.setText(String.valueOf(ticket.getTicketNum()));
                    }
                }
            }
        }
    }
}
