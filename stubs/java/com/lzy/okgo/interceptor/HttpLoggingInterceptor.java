/*
 * With BODY, any request body is printed as UTF-8 text, and the response body through peekBody, so
 * at most its first MiB; OkGo prints only bodies of a plain-text type and notes the others as
 * omitted.
 */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Replaces OkGo's (com.lzy.okgo) HttpLoggingInterceptor: logs each request and answer (line,
 * headers, body as the print level says) to java.util.logging at the colour level.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        appendHeaders(log, request.headers());
        RequestBody body = request.body();
        if (printLevel == Level.BODY && body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            log.append('\n').append(buffer.readString(StandardCharsets.UTF_8));
        }
        logger.log(colorLevel, log.toString());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        log = new StringBuilder("<-- ").append(response.code()).append(' ').append(request.url())
                .append(" (").append((System.nanoTime() - start) / 1000000).append("ms)");
        appendHeaders(log, response.headers());
        if (printLevel == Level.BODY) {
            log.append('\n').append(response.peekBody(1024 * 1024).string());
        }
        logger.log(colorLevel, log.toString());
        return response;
    }

    private void appendHeaders(StringBuilder log, Headers headers) {
        if (printLevel == Level.HEADERS || printLevel == Level.BODY) {
            for (int i = 0; i < headers.size(); i++) {
                log.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
            }
        }
    }
}
