/*
 * Wraps REST calls for screens: each subclass builds a BaseRestApi into the shared baseRestApi
 * field and hands it, with the shared callback, to one of the three callApi overloads. Those
 * overloads check connectivity first. When offline, they invoke the callback at once with the
 * unsent request and show a no-network toast. When online, they may show a loading dialog tied to
 * the Activity, start the request and attach a listener. All five of the listener's outcomes close
 * the dialog and pass the same request object back to the callback, so callers read the result or
 * error from that object.
 */
package com.dalririo.zcmj.http.method;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.RestApiCode;

import function.callback.ICallback1;
import function.utils.ToastUtils;
import function.widget.load.LoadingDialog;

public class BaseRequestApi {
    /**
     * Most recent request built by a subclass; each new request replaces the previous one.
     */
    protected BaseRestApi baseRestApi;
    protected ICallback1<BaseRestApi> callback;

    /**
     * Set only in the constructor; loadingDialog is created exactly when this is non-null, so
     * overloads that check only mActivity can still rely on the dialog existing.
     */
    private Activity mActivity;
    private LoadingDialog loadingDialog;

    public BaseRequestApi(Context context, ICallback1<BaseRestApi> callback) {
        // The cast requires an Activity or null; a null context leaves both mActivity and
        // loadingDialog null, so no dialog is ever shown.
        mActivity = (Activity) context;
        if (mActivity != null) loadingDialog = new LoadingDialog(mActivity, "");
        this.callback = callback;
    }

    protected <T extends BaseRestApi> void callApi(final T baseRestApi, final ICallback1<T> callback) {
        // With no callback nothing happens at all: no connectivity check and no request.
        if (null == callback) return;
        if (!isConnected(AppContext.getInstance())) {
            // Offline: the callback gets a request that was never sent, so its state is whatever
            // the constructor and setters left in it.
            callback.callback(baseRestApi);
            ToastUtils.show("没有可用的网络");
            return;
        }
        // No dialog is attached to an Activity that is already finishing.
        if (mActivity != null && !mActivity.isFinishing() && loadingDialog != null) {
            loadingDialog.showLoading();
        }
        baseRestApi.call();
        baseRestApi.setListener(new BaseRestApi.BaseRestApiListener() {
            @Override
            public void onSuccessed(BaseRestApi httpApi) {
                // Success closes the dialog before the callback runs; the other four outcomes run
                // the callback first and then close it.
                hideLoading(true);
                // The callback receives the original typed request rather than the listener's
                // argument, which keeps the generic type T.
                callback.callback(baseRestApi);
            }

            @Override
            public void onFailed(BaseRestApi api, RestApiCode errorCode, String errorMessage) {
                callback.callback(baseRestApi);
                hideLoading(true);
            }

            @Override
            public void onError(BaseRestApi api, Exception exception) {
                callback.callback(baseRestApi);
                hideLoading(true);
            }

            @Override
            public void onTimeout(BaseRestApi api) {
                callback.callback(baseRestApi);
                hideLoading(true);
            }

            @Override
            public void onCancelled(BaseRestApi api) {
                callback.callback(baseRestApi);
                hideLoading(true);
            }
        });
    }

    /**
     * Same flow as the first overload, but the dialog shows the given message.
     */
    protected <T extends BaseRestApi> void callApi(final T baseRestApi, final ICallback1<T> callback, String message) {
        if (null == callback) return;
        if (!isConnected(AppContext.getInstance())) {
            callback.callback(baseRestApi);
            ToastUtils.show("没有可用的网络");
            return;
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            loadingDialog.showLoading(message);
        }
        baseRestApi.call();
        baseRestApi.setListener(new BaseRestApi.BaseRestApiListener() {
            @Override
            public void onSuccessed(BaseRestApi httpApi) {
                hideLoading(true);
                callback.callback(baseRestApi);
            }

            @Override
            public void onFailed(BaseRestApi api, RestApiCode errorCode, String errorMessage) {
                callback.callback(baseRestApi);
                hideLoading(true);
            }

            @Override
            public void onError(BaseRestApi api, Exception exception) {
                callback.callback(baseRestApi);
                hideLoading(true);
            }

            @Override
            public void onTimeout(BaseRestApi api) {
                callback.callback(baseRestApi);
                hideLoading(true);
            }

            @Override
            public void onCancelled(BaseRestApi api) {
                callback.callback(baseRestApi);
                hideLoading(true);
            }
        });
    }

    /**
     * Same flow, but the dialog appears only when isShow is true; every outcome still tries to
     * close it, which does nothing if it never showed.
     */
    protected <T extends BaseRestApi> void callApi(boolean isShow, final T baseRestApi, final ICallback1<T> callback) {
        if (null == callback) return;
        if (!isConnected(AppContext.getInstance())) {
            callback.callback(baseRestApi);
            ToastUtils.show("没有可用的网络");
            return;
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            if (isShow) {
                loadingDialog.showLoading();
            }
        }
        baseRestApi.call();
        baseRestApi.setListener(new BaseRestApi.BaseRestApiListener() {
            @Override
            public void onSuccessed(BaseRestApi httpApi) {
                hideLoading(true);
                callback.callback(baseRestApi);
            }

            @Override
            public void onFailed(BaseRestApi api, RestApiCode errorCode, String errorMessage) {
                callback.callback(baseRestApi);
                hideLoading(true);
            }

            @Override
            public void onError(BaseRestApi api, Exception exception) {
                callback.callback(baseRestApi);
                hideLoading(true);
            }

            @Override
            public void onTimeout(BaseRestApi api) {
                callback.callback(baseRestApi);
                hideLoading(true);
            }

            @Override
            public void onCancelled(BaseRestApi api) {
                callback.callback(baseRestApi);
                hideLoading(true);
            }
        });
    }

    /**
     * 判断是否有可用网络
     */
    public static boolean isConnected(Context context) {
        // True only when a manager exists, there is an active network, it reports connected, and
        // its state is CONNECTED; any missing piece yields false.
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Cancels only a visible dialog, so calling it from every listener outcome has no effect when
     * no dialog was shown.
     */
    private void hideLoading(boolean isFinish) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }
}
