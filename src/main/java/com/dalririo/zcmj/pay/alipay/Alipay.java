/*
 * Runs one Alipay payment: doPay starts a new thread that calls PayTask.payV2 with the order
 * string and waits for its result map, then posts that map to the main looper. report reads
 * resultStatus from the map and turns it into exactly one call on the callback, or none when no
 * callback was given.
 */
package com.dalririo.zcmj.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付: hands the server's order string to the Alipay SDK on a worker thread and reports its
 * resultStatus to the callback on the main thread.
 */
public class Alipay {
    // 支付返回码 1-支付结果解析错误  2-支付码支付失败  3-网络连接错误
    public static final int ERROR_RESULT = 1;
    public static final int ERROR_PAY = 2;
    public static final int ERROR_NETWORK = 3;

    private final Activity mActivity;
    private final String mParams;
    private final AlipayResultCallBack mCallback;

    /**
     * At most one of these methods is called per doPay, and always on the main thread.
     */
    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    public Alipay(Activity activity, String params, AlipayResultCallBack callback) {
        mActivity = activity;
        mParams = params;
        mCallback = callback;
    }

    public void doPay() {
        // The Handler is bound to the main looper, so the callback runs on the main thread
        // whichever thread called doPay.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment screen returns, which is why it runs on its own
                // thread; true asks the SDK to show its loading view.
                final Map<String, String> result = new PayTask(mActivity).payV2(mParams, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        report(result);
                    }
                });
            }
        }).start();
    }

    private void report(Map<String, String> result) {
        // With no callback the result is simply dropped.
        if (mCallback == null) {
            return;
        }
        String resultStatus = result == null ? null : result.get("resultStatus");
        // A null map, or a missing or empty resultStatus, is reported as ERROR_RESULT.
        if (TextUtils.isEmpty(resultStatus)) {
            mCallback.onError(ERROR_RESULT);
            return;
        }
        switch (resultStatus) {
            case "9000": // 支付成功
                mCallback.onSuccess();
                break;
            case "8000": // 支付结果确认中
            // 6004 falls through to the same onDealing call as 8000.
            case "6004":
                mCallback.onDealing();
                break;
            case "6001": // 用户取消
                mCallback.onCancel();
                break;
            case "6002": // 网络连接出错
                mCallback.onError(ERROR_NETWORK);
                break;
            default: // 4000 等: 支付失败
                mCallback.onError(ERROR_PAY);
                break;
        }
    }
}
