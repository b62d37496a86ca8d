package com.lzy.okgo.model;

/**
 * Replaces OkGo's (com.lzy.okgo) Response: the body of an answer (null when none arrived), and the exception of a
 * transport failure (null otherwise).
 */
public class Response<T> {

    private final T body;
    private final Throwable exception;

    public Response(T body) {
        this(body, null);
    }

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
