package com.lzy.okgo.model;

/**
 * Replaces OkGo's (com.lzy.okgo) Response: the body of an answer (null when none arrived).
 */
public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
