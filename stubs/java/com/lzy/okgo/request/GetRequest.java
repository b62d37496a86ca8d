package com.lzy.okgo.request;

import okhttp3.RequestBody;

/**
 * Replaces OkGo's (com.lzy.okgo) GetRequest: an HTTP GET, without a body.
 */
public class GetRequest extends Request<GetRequest> {

    public GetRequest(String url) {
        super(url, "GET");
    }

    @Override
    protected RequestBody requestBody() {
        return null;
    }
}
