/*
 * Base for request classes that send one HTTP call through OkGo and turn its string answer into
 * success, failure, cancel or timeout state. Subclasses fill the body through requestJson,
 * requestJsonArray, requestParams or requestHttpParams. call() then picks an OkGo request by HTTP
 * method and RequestType and executes it with the callback from getStringCallBack. That callback
 * parses the body as a JSONObject, stores its "code" field and routes to doSuccess, or to
 * doFailure, which sorts the error into onTimeout, onCancel or onError. The _is* flags and
 * _exception are shared state, read back through isSucceed, isTimeout, isCancelled and
 * exception().
 */
package com.dalririo.zcmj.http;

import android.net.Uri;
import android.util.Log;

import com.dalririo.zcmj.AppContext;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import function.utils.JSONUtils;
import function.utils.StringUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RestApi {

    /**
     * Default timeout, 30 seconds in milliseconds, passed on by call(boolean).
     */
    protected static final int TIMEOUT = 30 * 1000;
    protected static final String Tag = "RestAPI";
    public String _url;
    public CacheMode cacheMode;
    public String cacheKey;
    /**
     * Set from the response body's "code" field (0 when absent) just before doSuccess runs.
     */
    public RestApiCode code;
    public String msg;
    /**
     * Selects the POST JSON body: true sends the JSONObject, false the JSONArray; whichever of
     * requestJson or requestJsonArray was called last decides it.
     */
    public boolean isJson = true;
    protected boolean isMultipart;
    protected HttpMethod _method;
    protected HttpHeaders headers;
    protected boolean _isCancelled;
    protected boolean _isTimeout;
    protected boolean _isCompleted;
    protected boolean _isSucceed;
    protected Exception _exception;
    /**
     * When true, a failure that is not a timeout is reported through onCancel instead of onError.
     */
    private boolean _callCancel;
    private JSONObject jsonObject;
    private JSONArray jsonArray;
    private Map<String, String> requestParams;
    private HttpParams httpParams;
    private RequestType requestType;
    private String tag;

    protected RestApi(String url, HttpMethod method, RequestType requestType, boolean isMultipart) {
        this._callCancel = false;
        this.isMultipart = false;
        this.cacheMode = CacheMode.NO_CACHE;
        this.tag = "";
        this.headers = new HttpHeaders();
        this.requestType = requestType;
        this._method = method;
        this._url = url;
        // The cache key is the bare url, taken before any token is appended, so it does not depend
        // on the user's token.
        this.cacheKey = url;
        // With a stored token the url gets an ACCESS_TOKEN query; for GET, PUT and DELETE it ends
        // in "&" because those paths may add parameters with buildRequestUrl, e.g. url "/a", token
        // "t" and params {x=1} give "/a?ACCESS_TOKEN=t&x=1", as the existing "?" stops another
        // being added.
        String token = AppContext.getInstance().getAppPref().getUserToken();
        if (!StringUtil.isEmpty(token)) {
            if (method != HttpMethod.GET && method != HttpMethod.PUT && method != HttpMethod.DELETE) {
                this._url = url + String.format("?ACCESS_TOKEN=%s", token);
            } else {
                this._url = url + String.format("?ACCESS_TOKEN=%s&", token);
            }
        } else {
            this._url = url;
        }

        // Creates the empty parameter map at construction so the field is non-null from the start.
        this.requestParams = this.requestParams();
    }

    protected void printResponse(String response) {
        Log.d("response: %s", response);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    public CacheMode getCacheMode() {
        return this.cacheMode;
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    public void setCacheKey(String key) {
        this.cacheKey = key;
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    /**
     * Uses auth flag true and the default TIMEOUT.
     */
    public void call() {
        this.call(true);
    }

    public void call(boolean isInvokingAuth) {
        this.call(isInvokingAuth, TIMEOUT);
    }

    public void call(boolean isInvokingAuth, int timeout) {
        // Every branch tags the request with this object, so OkGo can cancel it by tag, and
        // applies this object's cache mode and cache key.
        switch (this._method) {
            case POST:
                // JSON POST: isJson picks the object or array body; a JSONException from
                // requestJson is only printed, and then no request is sent and no callback runs.
                if (this.requestType == RequestType.JsonQuest) {
                    try {
                        if (isJson) {
                            OkGo.post(this._url)
                                    .upJson(this.requestJson()).tag(this).cacheMode(this.getCacheMode())
                                    .cacheKey(this.getCacheKey()).removeHeader("User-Agent")
                                    .headers(this.requestHeaders())
                                    .execute(this.getStringCallBack());
                        } else {
                            OkGo.post(this._url)
                                    .upJson(this.requestJsonArray()).tag(this).cacheMode(this.getCacheMode())
                                    .cacheKey(this.getCacheKey()).removeHeader("User-Agent")
                                    .headers(this.requestHeaders())
                                    .execute(this.getStringCallBack());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (this.requestType == RequestType.ParamsQuest) {
                    // requestHttpParams creates its HttpParams on first use, so this test is true
                    // unless setRequestHttpParams(null) was called; only then are the map params
                    // posted, without the custom headers or User-Agent removal.
                    if (this.requestHttpParams() != null) {
                        OkGo.post(this._url)
                                .cacheMode(this.getCacheMode()).cacheKey(this.getCacheKey()).params(this.requestHttpParams())
                                .removeHeader("User-Agent").headers(this.requestHeaders())
                                .tag(this).execute(this.getStringCallBack());
                    } else {
                        OkGo.post(this._url)
                                .params(this.requestParams()).tag(this).cacheMode(this.getCacheMode())
                                .cacheKey(this.getCacheKey()).execute(this.getStringCallBack());
                    }
                }
                break;
            case GET:
                // A JsonQuest GET carries no body, only the url (with any token) and the headers.
                if (this.requestType == RequestType.JsonQuest) {
                    OkGo.get(this._url).tag(this)
                            .headers(this.requestHeaders()).tag(this).cacheMode(this.getCacheMode())
                            .cacheKey(this.getCacheKey())
                            .execute(this.getStringCallBack());
                } else if (this.requestType == RequestType.ParamsQuest) {
                    // A ParamsQuest GET moves the parameter map into the query string.
                    OkGo.get(buildRequestUrl(_url, this.requestParams())).
                            tag(this).headers(this.requestHeaders()).
                            cacheMode(this.getCacheMode()).cacheKey(getCacheKey())
                            .tag(this).execute(this.getStringCallBack());
                }
                break;
            case PUT:
                if (this.requestType == RequestType.JsonQuest) {
                    try {
                        // PUT sends the JSONObject body and forwards isMultipart(), which no other
                        // branch passes.
                        OkGo.put(this._url)
                                .upJson(this.requestJson()).isMultipart(this.isMultipart()).tag(this)
                                .headers(this.requestHeaders()).cacheMode(this.getCacheMode())
                                .cacheKey(this.getCacheKey()).tag(this)
                                .execute(this.getStringCallBack());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (this.requestType == RequestType.ParamsQuest) {
                    OkGo.put(buildRequestUrl(_url, this.requestParams()))
                            .tag(this).headers(this.requestHeaders()).cacheMode(this.getCacheMode())
                            .cacheKey(this.getCacheKey()).tag(this)
                            .execute(this.getStringCallBack());
                }
                break;
            case DELETE:
                if (this.requestType == RequestType.JsonQuest) {
                    OkGo.delete(this._url).tag(this)
                            .headers(this.requestHeaders()).tag(this).cacheMode(this.getCacheMode())
                            .cacheKey(this.getCacheKey())
                            .execute(this.getStringCallBack());
                } else if (this.requestType == RequestType.ParamsQuest) {
                    // Same null rule as the POST branch: normally the HttpParams go as the body;
                    // only a null HttpParams falls back to query-string parameters.
                    if (this.requestHttpParams() != null) {
                        OkGo.delete(this._url)
                                .params(this.requestHttpParams()).headers(this.requestHeaders())
                                .cacheMode(this.getCacheMode()).cacheKey(this.getCacheKey())
                                .tag(this).execute(this.getStringCallBack());
                    } else {
                        OkGo.delete(buildRequestUrl(_url, this.requestParams()))
                                .tag(this).headers(this.requestHeaders()).cacheMode(this.getCacheMode())
                                .cacheKey(this.getCacheKey())
                                .tag(this).execute(this.getStringCallBack());
                    }
                }
                break;
            // OPTIONS, HEAD, PATCH, TRACE and CONNECT end here and throw the unchecked
            // RestApiException with an unsupported-method message.
            default:
                throw new RestApiException("不支持的HTTP方法");
        }
    }

    /**
     * Completes the call as failed, then logs the user out through AppContext.
     */
    protected void onInvalidToken() {
        this.onFail();
        AppContext.getInstance().loginOut();
    }

    public boolean isMultipart() {
        return this.isMultipart;
    }

    public boolean isCancelled() {
        return this._isCancelled;
    }

    public boolean isTimeout() {
        return this._isTimeout;
    }

    public boolean isSucceed() {
        return this._isSucceed;
    }

    public void setiIsMultipart(boolean multipart) {
        this.isMultipart = multipart;
    }


    public Exception exception() {
        return this._exception;
    }

    /**
     * An override can read the parsed body here; the base version only marks the call succeeded
     * through onSuccess.
     */
    protected void doSuccess(JSONObject response) {
        this.onSuccess();
    }

    protected void doFailure(Exception exception) {
        this._isCompleted = true;
        this._exception = exception;
        // Timeout and refused-connection errors count as timeouts and leave exception() null; any
        // other error is a cancel when _callCancel is set, otherwise an error kept in _exception.
        if (!(exception instanceof TimeoutException) && !(exception instanceof ConnectException) && !(exception instanceof SocketTimeoutException)) {
            if (this._callCancel) {
                this._isCancelled = true;
                this.onCancel();
            } else {
                this.onError(exception);
            }
        } else {
            this._isTimeout = true;
            this._exception = null;
            this.onTimeout();
        }

    }

    /**
     * Marks the call completed and succeeded.
     */
    protected void onSuccess() {
        this._isCompleted = true;
        this._isSucceed = true;
        HashMap attributes = new HashMap();
        attributes.put("action", this.getClass().getName());
    }

    /**
     * Returns the same JSONObject on every call, created on first use, so callers add fields to
     * the body in place; calling it also switches POST to the object body.
     */
    public JSONObject requestJson() throws JSONException {
        isJson = true;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Returns the same JSONArray, created on first use, and switches POST to the array body.
     */
    public JSONArray requestJsonArray() {
        isJson = false;
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }

        return jsonArray;
    }

    public void setJSONArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    protected void onFail() {
        this._isCompleted = true;
    }

    /**
     * Marks the call completed and cancelled.
     */
    protected void onCancel() {
        this._isCompleted = true;
        this._isCancelled = true;
        HashMap attributes = new HashMap();
        attributes.put("action", this.getClass().getName());
    }

    /**
     * Marks the call completed and timed out.
     */
    protected void onTimeout() {
        this._isCompleted = true;
        this._isTimeout = true;
        HashMap attributes = new HashMap();
        attributes.put("action", this.getClass().getName());
    }

    /**
     * Marks the call completed and keeps the error so exception() can return it.
     */
    protected void onError(Exception exception) {
        this._isCompleted = true;
        this._exception = exception;
    }

    /**
     * 请求头
     */
    public HttpHeaders requestHeaders() {
        // Returns the shared HttpHeaders instance, so headers added to it before call() go out
        // with the request.
        return headers;
    }

    /**
     * 请求参数
     */
    public Map<String, String> requestParams() {
        // Created on first use; the same map is then returned, so callers add entries in place.
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
        return requestParams;
    }

    public void setRequestParams(Map<String, String> requestParams) {
        this.requestParams = requestParams;
    }

    public HttpParams requestHttpParams() {
        if (httpParams == null) {
            httpParams = new HttpParams();
        }
        return httpParams;
    }

    public void setRequestHttpParams(HttpParams httpParams) {
        this.httpParams = httpParams;
    }

    /**
     * Each call builds a new callback that bridges OkGo's results to doSuccess and doFailure.
     */
    public StringCallback getStringCallBack() {

        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A body that is not a JSON object throws JSONException and goes to doFailure,
                    // which reports it as an error, not a timeout.
                    JSONObject object = new JSONObject(response.body());
                    code = RestApiCode.createCode(JSONUtils.getInt(object, "code", 0));

                    doSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    doFailure(e);
                }

            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                // Cached bodies take the same path as network ones, so in a cache-then-network
                // mode doSuccess can run twice for one call.
                super.onCacheSuccess(response);
                try {
                    JSONObject object = new JSONObject(response.body());
                    code = RestApiCode.createCode(JSONUtils.getInt(object, "code", 0));
                    doSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    doFailure(e);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport failure hands on its own exception (a timeout or refused connection goes
                // to onTimeout); an HTTP error answer carries none and is reported with this fixed message.
                Throwable exception = response.getException();
                doFailure(exception instanceof Exception ? (Exception) exception : new Exception("服务器异常"));
            }
        };
    }


    /**
     * Entries with a null key or value are skipped; values are URL-encoded. The order follows the
     * map's iteration order, so HashMap parameters have no fixed order.
     */
    public static String buildRequestUrl(String url, Map<String, String> parameters) {
        // Example: "/b" with {k="a b"} gives "/b?k=a%20b"; when the url already holds "?" the
        // first pair is appended directly, so such a url must end in "?" or "&"; an empty map
        // returns the url unchanged.
        StringBuilder build = new StringBuilder(url);
        boolean firstParam = true;

        for (String key : parameters.keySet()) {
            if (key != null && parameters.get(key) != null) {
                if (firstParam) {
                    firstParam = false;
                    if (!build.toString().contains("?"))
                        build.append("?");
                } else {
                    build.append("&");
                }
                build.append(key).append("=").append(Uri.encode(String.valueOf(parameters.get(key))));
            }
        }

        return build.toString();
    }

    /**
     * call() handles only POST, GET, PUT and DELETE; the other values throw RestApiException.
     */
    public enum HttpMethod {
        POST,
        DELETE,
        GET,
        PUT,
        OPTIONS,
        HEAD,
        PATCH,
        TRACE,
        CONNECT;

        HttpMethod() {
        }
    }

    /**
     * ParamsQuest sends form or query parameters; JsonQuest sends a JSON body, or none for GET and
     * DELETE.
     */
    public enum RequestType {
        ParamsQuest,
        JsonQuest;

        RequestType() {
        }
    }
}
