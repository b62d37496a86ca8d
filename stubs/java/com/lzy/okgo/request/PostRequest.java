package com.lzy.okgo.request;

/**
 * Replaces OkGo's (com.lzy.okgo) PostRequest: an HTTP POST.
 */
public class PostRequest extends BodyRequest<PostRequest> {

    public PostRequest(String url) {
        super(url, "POST");
    }
}
