package com.lzy.okgo.request;

/**
 * Replaces OkGo's (com.lzy.okgo) PutRequest: an HTTP PUT.
 */
public class PutRequest extends BodyRequest<PutRequest> {

    public PutRequest(String url) {
        super(url, "PUT");
    }
}
