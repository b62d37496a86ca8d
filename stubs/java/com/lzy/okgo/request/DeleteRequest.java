package com.lzy.okgo.request;

/**
 * Replaces OkGo's (com.lzy.okgo) DeleteRequest: an HTTP DELETE.
 */
public class DeleteRequest extends BodyRequest<DeleteRequest> {

    public DeleteRequest(String url) {
        super(url, "DELETE");
    }
}
