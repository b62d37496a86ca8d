package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Replaces OkGo's (com.lzy.okgo) base request: URL, tag, headers and cache settings; execute() sends
 * it with OkHttp and hands the outcome to the callback on the main thread.
 */
public abstract class Request<R extends Request<R>> {

    protected final String url;
    protected final String method;
    protected final HttpHeaders headers = new HttpHeaders();
    protected Object tag;
    protected CacheMode cacheMode;
    protected String cacheKey;

    Request(String url, String method) {
        this.url = url;
        this.method = method;
        this.cacheMode = OkGo.getInstance().getCacheMode();
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.headersMap.putAll(headers.headersMap);
        }
        return self();
    }

    public R removeHeader(String name) {
        headers.headersMap.remove(name);
        return self();
    }

    /**
     * The body to send, or null for none.
     */
    protected abstract RequestBody requestBody();

    public void execute(final StringCallback callback) {
        final OkGo okGo = OkGo.getInstance();
        final String key = cacheKey != null ? cacheKey : url;
        if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
            final String cached = okGo.readCache(key);
            if (cached != null) {
                okGo.getDelivery().post(() -> callback.onCacheSuccess(new Response<>(cached)));
                return;
            }
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).method(method, requestBody());
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        okGo.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException && retries < okGo.getRetryCount()) {
                    retries++;
                    call.clone().enqueue(this);
                    return;
                }
                okGo.getDelivery().post(() -> callback.onError(new Response<>(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                final String text;
                try (ResponseBody body = response.body()) {
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                final int code = response.code();
                if (code == 404 || code >= 500) {
                    okGo.getDelivery().post(() -> callback.onError(new Response<>(text)));
                    return;
                }
                if (cacheMode != CacheMode.NO_CACHE) {
                    okGo.saveCache(key, text);
                }
                okGo.getDelivery().post(() -> callback.onSuccess(new Response<>(text)));
            }
        });
    }
}
