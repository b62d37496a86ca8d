package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Replaces OkGo's (com.lzy.okgo) StringCallback: receives a request's outcome on the main thread.
 * HTTP 404 and 5xx and transport failures go to onError; any other answer's body to onSuccess.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onCacheSuccess(Response<String> response) {
    }

    public void onError(Response<String> response) {
    }
}
