package com.dalririo.zcmj.http;

import function.utils.JSONUtils;

import org.json.JSONObject;

/**
 * A request to the shop server. The answer is the envelope {"code","msg","data"}: {@link #responseData}
 * is "data" when that is a JSON object, else the whole envelope (arrays and scalars are read as
 * responseData.data). The outcome goes to the listener, on the main thread.
 */
public class BaseRestApi extends RestApi {

    public JSONObject responseData;
    /**
     * Optional; with none set, the outcome is dropped after RestApi's own handling.
     */
    private BaseRestApiListener listener;

    /**
     * POST with a JSON body.
     */
    public BaseRestApi(String url) {
        this(url, RequestType.JsonQuest, HttpMethod.POST);
    }

    public BaseRestApi(String url, HttpMethod method) {
        this(url, RequestType.JsonQuest, method);
    }

    public BaseRestApi(String url, RequestType requestType, HttpMethod method) {
        super(url, method, requestType, false);
    }

    public void setListener(BaseRestApiListener listener) {
        this.listener = listener;
    }

    @Override
    protected void doSuccess(JSONObject response) {
        // Read before the branch so onFail can pass it on; a missing msg becomes an empty string.
        msg = JSONUtils.getString(response, "msg", "");
        Object data = response.opt("data");
        // When data is an array, a scalar or missing, the whole envelope is kept, so callers read
        // it as responseData.data.
        responseData = data instanceof JSONObject ? (JSONObject) data : response;
        // Only RestApi_OK reaches onSuccessed. Every other code except an invalid token goes to
        // onFailed, with the server's msg.
        if (code == RestApiCode.RestApi_OK) {
            onSuccess();
        } else if (code == RestApiCode.RestApi_InvalidToken) {
            onInvalidToken();
        } else {
            onFail();
        }
    }

    @Override
    protected void onSuccess() {
        // super runs first, so RestApi's handling is done before the listener sees the result.
        super.onSuccess();
        if (listener != null) {
            listener.onSuccessed(this);
        }
    }

    @Override
    protected void onFail() {
        super.onFail();
        if (listener != null) {
            listener.onFailed(this, code, msg);
        }
    }

    @Override
    protected void onError(Exception exception) {
        super.onError(exception);
        if (listener != null) {
            listener.onError(this, exception);
        }
    }

    @Override
    protected void onTimeout() {
        super.onTimeout();
        if (listener != null) {
            listener.onTimeout(this);
        }
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        if (listener != null) {
            listener.onCancelled(this);
        }
    }

    public interface BaseRestApiListener {
        void onSuccessed(BaseRestApi api);

        void onFailed(BaseRestApi api, RestApiCode code, String msg);

        void onError(BaseRestApi api, Exception e);

        void onTimeout(BaseRestApi api);

        void onCancelled(BaseRestApi api);
    }
}
