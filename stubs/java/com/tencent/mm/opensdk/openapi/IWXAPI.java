// Stands in for the WeChat OpenSDK's API handle (com.tencent.mm.opensdk.openapi.IWXAPI). There is no WeChat here: a
// payment request is answered, on the main thread, to the handler the app gave with sendReq (what the real WeChat
// sends to the app's wxapi entry screen): ERR_USER_CANCEL (-2, nothing paid), unless the host (a test) set the next
// answer with setNextErrCode, e.g. ERR_OK (0) for paid. The answer is used once.
package com.tencent.mm.opensdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    private static Integer nextErrCode;
    private String appId;

    IWXAPI(String appId) {
        this.appId = appId;
    }

    /** Host hook: the error code the next payment answers. */
    public static synchronized void setNextErrCode(int errCode) {
        nextErrCode = errCode;
    }

    private static synchronized int takeErrCode() {
        int errCode = nextErrCode == null ? BaseResp.ErrCode.ERR_USER_CANCEL : nextErrCode;
        nextErrCode = null;
        return errCode;
    }

    public boolean registerApp(String appId) {
        this.appId = appId;
        return appId != null && !appId.isEmpty();
    }

    /**
     * Always true in this stub; the real method checks whether WeChat is installed.
     */
    public boolean isWXAppInstalled() {
        return true;
    }

    /** Hands the request to WeChat; false when it is not valid or the app is not registered. */
    public boolean sendReq(PayReq req, final IWXAPIEventHandler handler) {
        if (!req.checkArgs() || appId == null) {
            return false;
        }
        final int errCode = takeErrCode();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onResp(new BaseResp(errCode, errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "用户取消" : ""));
            }
        });
        return true;
    }
}
