/*
 * Configures OkGo's shared HTTP client and runs BaseRestApi requests, turning each outcome into
 * one callback plus a toast where needed. initHttpClient sets the global client, cache mode and
 * retry count for every OkGo request. callApi checks connectivity through isConnected, starts the
 * request and reports every listener outcome to the caller with the same api object. filterError
 * lets a caller test an api's result code afterwards and shows its message when the code is not
 * OK.
 */
package com.dalririo.zcmj.http;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import function.callback.ICallback1;
import function.utils.ThreadUtils;
import function.utils.ToastUtils;
import function.widget.LoadingHandler;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class ApiHelper {

    public static final String TAG = "api";
    LoadingHandler loadingHandler;
    private static ApiHelper instance;
    private Activity mActivity;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ApiHelper getInstance() {
        if (instance == null) {
            instance = new ApiHelper();
        }
        return instance;
    }

    public void initHttpClient(Application app) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("runMan");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);      //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(java.util.logging.Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);                                 //添加OkGo默认debug日志

        //https相关
        builder.hostnameVerifier(new SafeHostnameVerifier());

        //超时时间设置，60秒
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        OkGo.getInstance().init(app)                       //必须调用初始化
                //以下设置的所有参数是全局参数,同样的参数可以在请求的时候再设置一遍,那么对于该请求来讲,请求中的参数会覆盖全局参数
                //好处是全局参数统一,特定请求可以特别定制参数
                .setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置将使用默认的
                .setCacheMode(CacheMode.NO_CACHE)    //全局统一缓存模式，默认不使用缓存，可以不传
                .setCacheTime(-1)   //全局统一缓存时间，默认永不过期，可以不传
                .setRetryCount(3);
    }


    /**
     * Hands every check to HttpsURLConnection's default hostname verifier, so a host passes
     * exactly when the platform default would pass it.
     */
    public static class SafeHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }

    }

    /**
     * Typed variant: the callback receives the caller's own object of type T, so results are read
     * from it without casting.
     */
    public <T extends BaseRestApi> void callApi(final T apiObject, final ICallback1<T> callback, final boolean showLoading) {
        // With no callback the method returns before the request is started, so the API is never
        // called.
        if (callback == null) {
            return;
        }
        // When offline, the callback runs at once on the calling thread with an api that was never
        // sent, so callbacks must handle an object that holds no response.
        if (!isConnected(AppContext.getInstance())) {
            callback.callback(apiObject);
            ToastUtils.show("没有可用的网络");
            return;
        }
        // call() starts the request and the listener is attached afterwards; the outcomes below
        // arrive through that listener.
        apiObject.call();
        // Each of the five outcomes invokes the callback once with apiObject, not the api
        // argument; all outcomes except success also show a toast.
        apiObject.setListener(new BaseRestApi.BaseRestApiListener() {
            @Override
            public void onSuccessed(BaseRestApi api) {
                // hideLoading has an empty body, so showLoading changes nothing and calling it
                // before or after the callback makes no difference.
                hideLoading(showLoading);
                callback.callback(apiObject);
            }

            @Override
            public void onFailed(BaseRestApi api, RestApiCode code, String msg) {
                callback.callback(apiObject);
                hideLoading(showLoading);
                ToastUtils.show(msg);
            }

            @Override
            public void onError(BaseRestApi api, Exception e) {
                callback.callback(apiObject);
                hideLoading(showLoading);
                // A null message shows no toast.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onTimeout(BaseRestApi api) {
                callback.callback(apiObject);
                hideLoading(showLoading);
                ToastUtils.show(R.string.api_timeout);
            }

            @Override
            public void onCancelled(BaseRestApi api) {
                callback.callback(apiObject);
                hideLoading(showLoading);
                ToastUtils.show(R.string.api_cancle);
            }
        });


    }

    /**
     * Static form with the same flow as the instance method; it passes true to hideLoading, which
     * has no effect.
     */
    public static <T extends BaseRestApi> void callApi(final T apiObject, final ICallback1<T> callback) {
        if (callback == null) {
            return;
        }
        if (!isConnected(AppContext.getInstance())) {
            callback.callback(apiObject);
            ToastUtils.show("没有可用的网络");
            return;
        }
        apiObject.call();
        apiObject.setListener(new BaseRestApi.BaseRestApiListener() {
            @Override
            public void onSuccessed(BaseRestApi api) {
                hideLoading(true);
                callback.callback(apiObject);
            }

            @Override
            public void onFailed(BaseRestApi api, RestApiCode code, String msg) {
                callback.callback(apiObject);
                hideLoading(true);
                ToastUtils.show(msg);
            }

            @Override
            public void onError(BaseRestApi api, Exception e) {
                callback.callback(apiObject);
                hideLoading(true);
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onTimeout(BaseRestApi api) {
                callback.callback(apiObject);
                hideLoading(true);
                ToastUtils.show(R.string.api_timeout);
            }

            @Override
            public void onCancelled(BaseRestApi api) {
                callback.callback(apiObject);
                hideLoading(true);
                ToastUtils.show(R.string.api_cancle);
            }
        });

    }
    /**
     * 是否有网络连接
     */
    public static boolean isConnected(final Context context) {
        // Returns true only when the ConnectivityManager exists, there is an active network, and
        // that network reports both isConnected and state CONNECTED; with no active network
        // getActiveNetworkInfo returns null and the result is false.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected() && ni.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }

        return false;
    }

    //加载框已不再使用，此处不做任何处理
    private static void hideLoading(final boolean showLoading) {

    }


    /**
     * Uses the api's own msg as the toast text; a null restApi throws NullPointerException here.
     */
    public static boolean filterError(final BaseRestApi restApi) {

        return filterError(restApi, restApi.msg);
    }

    public static boolean filterError(final BaseRestApi restApi, final String msg) {

        // Only RestApi_OK counts as success; any other code reaches the toast below.
        if (restApi.code == RestApiCode.RestApi_OK) {

            return true;
        }


        // The toast goes through ThreadUtils.runOnUiThread, unlike the direct ToastUtils calls in
        // callApi; false is then returned, so callers can stop on any code other than OK.
        ThreadUtils.runOnUiThread(() -> ToastUtils.show(msg));
        return false;
    }
}
