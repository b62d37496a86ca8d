/*
 * Keeps one process-wide WeChat pay helper: init creates it and registers the app id, later init
 * calls keep the first instance, and getInstance returns null until init has run. doPay stores the
 * callback, checks that WeChat is installed, copies the prepay JSON fields into a PayReq and sends
 * it, passing itself along. onResp maps WeChat's answer to success, cancel or failure and then
 * drops the callback.
 */
package com.dalririo.zcmj.pay.weixin;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: turns the server's prepay JSON (appid, partnerid, prepayid, noncestr, timestamp, package,
 * sign) into a WeChat pay request and reports WeChat's answer to the callback.
 */
public class WXPay implements IWXAPIEventHandler {
    // 错误码 1-未安装微信或微信版本过低  2-支付参数错误  3-支付失败
    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;

    /**
     * Set by the first init only; a later init with another app id is ignored.
     */
    private static WXPay mWXPay;
    private final IWXAPI mWXApi;
    /**
     * Callback of the payment in flight; cleared after onResp reports, so a later answer with no
     * new doPay reaches nobody.
     */
    private WXPayResultCallBack mCallback;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private WXPay(Context context, String wxAppId) {
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(wxAppId);
    }

    public static void init(Context context, String wxAppId) {
        if (mWXPay == null) {
            mWXPay = new WXPay(context, wxAppId);
        }
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    public void doPay(String payParam, WXPayResultCallBack callback) {
        mCallback = callback;
        // Checked before any parsing, so a missing WeChat gives NO_OR_LOW_WX even when the
        // parameters are also bad.
        if (!mWXApi.isWXAppInstalled()) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        try {
            // Text that isn't a JSON object, or a field that can't be read as a string, throws a
            // RuntimeException from Gson and is reported as ERROR_PAY_PARAM.
            JsonObject param = new JsonParser().parse(payParam).getAsJsonObject();
            req.appId = text(param, "appid");
            req.partnerId = text(param, "partnerid");
            req.prepayId = text(param, "prepayid");
            req.nonceStr = text(param, "noncestr");
            req.timeStamp = text(param, "timestamp");
            req.packageValue = text(param, "package");
            req.sign = text(param, "sign");
        } catch (RuntimeException e) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        // A request the SDK refuses to send is also reported as a parameter error.
        if (!mWXApi.sendReq(req, this)) {
            callback.onError(ERROR_PAY_PARAM);
        }
    }

    /**
     * An absent field and a JSON null field both give null, which goes into the request as it is.
     */
    private static String text(JsonObject param, String name) {
        return param.has(name) && !param.get(name).isJsonNull() ? param.get(name).getAsString() : null;
    }

    /** WeChat's answer to the pay request. */
    @Override
    public void onResp(BaseResp resp) {
        if (mCallback == null) {
            return;
        }
        // Only ERR_OK and ERR_USER_CANCEL are told apart; every other code becomes ERROR_PAY.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            mCallback.onSuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mCallback.onCancel();
        } else {
            mCallback.onError(ERROR_PAY);
        }
        mCallback = null;
    }
}
