/*
 * Answers are cached as plain files under the app's cache dir in an okgo folder, one per key, each
 * named by the MD5 hex of the key, and read back only until cacheTime has passed since the file
 * was written; OkGo itself keeps its cache in a SQLite database.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okio.ByteString;

/**
 * Replaces the OkGo HTTP library (com.lzy.okgo): global settings (OkHttpClient, cache mode and time,
 * retry count), the request builders, and the cache of answers (files under the app's cache dir).
 * The HTTP work is done by OkHttp; results are delivered on the main thread.
 */
public class OkGo {

    private static OkGo instance;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private Application context;
    private OkHttpClient okHttpClient;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private int retryCount = 3;

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static PutRequest put(String url) {
        return new PutRequest(url);
    }

    public static DeleteRequest delete(String url) {
        return new DeleteRequest(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /**
     * Milliseconds a cached answer stays valid; -1 for ever.
     */
    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    /**
     * How often a request that timed out is sent again.
     */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public String readCache(String key) {
        File file = cacheFile(key);
        if (file == null || !file.exists()) {
            return null;
        }
        if (cacheTime >= 0 && System.currentTimeMillis() - file.lastModified() > cacheTime) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public void saveCache(String key, String body) {
        File file = cacheFile(key);
        if (file == null) {
            return;
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            file.delete();
        }
    }

    private File cacheFile(String key) {
        if (context == null || key == null) {
            return null;
        }
        return new File(new File(context.getCacheDir(), "okgo"), ByteString.encodeUtf8(key).md5().hex());
    }
}
