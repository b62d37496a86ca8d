/*
 * Uploads a file in two steps: a GET to SeverUrl.QINIU returns a token, an upload URL and a
 * domain, then the file is posted as a raw octet-stream to that URL with the token as a query
 * parameter. The domain is saved in the app preferences before the upload starts. The upload
 * reply's JSON envelope decides the outcome, which reaches the UploadListener as onSuccess or as
 * onError with an int code; upload-step results are posted to the main looper through one shared
 * Handler.
 */
package com.dalririo.zcmj.http.upload;

import android.os.Handler;
import android.os.Looper;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.RestApi;
import com.dalririo.zcmj.http.RestApiCode;
import com.dalririo.zcmj.http.SeverUrl;
import com.lzy.okgo.OkGo;

import function.utils.JSONUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads an image file: asks the server for an upload token, the upload URL and the domain images
 * are served from (SeverUrl.QINIU), sends the file there and reports its key and public URL
 * (domain/key) to the listener, on the main thread. The domain is kept as the upload image host.
 */
public class QiniuUploadHelper {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Lazily created in the synchronized getInstance; all per-upload state lives in parameters and
     * closures, so one instance can serve overlapping uploads.
     */
    private static QiniuUploadHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized QiniuUploadHelper getInstance() {
        if (instance == null) {
            instance = new QiniuUploadHelper();
        }
        return instance;
    }

    public void uploadFile(String path, UploadListener listener) {
        uploadFile(new File(path), listener);
    }

    public void uploadFile(File file, UploadListener listener) {
        BaseRestApi tokenApi = new BaseRestApi(SeverUrl.QINIU, RestApi.HttpMethod.GET);
        tokenApi.setListener(new BaseRestApi.BaseRestApiListener() {
            @Override
            public void onSuccessed(BaseRestApi api) {
                String domain = JSONUtils.getString(api.responseData, "domain");
                // Saved as soon as the token step succeeds, even if the upload later fails.
                AppContext.getInstance().getAppPref().saveUploadImageHost(domain);
                upload(file, JSONUtils.getString(api.responseData, "uploadUrl"),
                        JSONUtils.getString(api.responseData, "token"), domain, listener);
            }

            @Override
            public void onFailed(BaseRestApi api, RestApiCode errorCode, String errorMessage) {
                // Passes the server's code on; any code the app does not know has already become
                // RestApi_Unknown, whose code is -1.
                listener.onError(errorCode.code);
            }

            @Override
            public void onError(BaseRestApi api, Exception exception) {
                listener.onError(RestApiCode.RestApi_Unknown.code);
            }

            @Override
            public void onTimeout(BaseRestApi api) {
                listener.onError(RestApiCode.RestApi_Unknown.code);
            }

            @Override
            public void onCancelled(BaseRestApi api) {
                listener.onError(RestApiCode.RestApi_Unknown.code);
            }
        });
        tokenApi.call();
    }

    private void upload(File file, String uploadUrl, String token, String domain, UploadListener listener) {
        HttpUrl url = HttpUrl.parse(uploadUrl);
        // HttpUrl.parse gives null for a malformed or non-http(s) address; this and a missing file
        // are reported at once, without any network call.
        if (url == null || !file.isFile()) {
            listener.onError(RestApiCode.RestApi_Unknown.code);
            return;
        }
        // The file is the whole request body, not a multipart form; the token travels only in the
        // query string.
        Request request = new Request.Builder()
                .url(url.newBuilder().addQueryParameter("token", token).build())
                .post(RequestBody.create(OCTET_STREAM, file))
                .build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No response at all, such as a network failure, is reported as -1.
                mainHandler.post(() -> listener.onError(RestApiCode.RestApi_Unknown.code));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; a missing body becomes an empty string, which
                // fails JSON parsing below.
                String body = response.body() == null ? "" : response.body().string();
                int code;
                String key = "";
                try {
                    JSONObject envelope = new JSONObject(body);
                    // An envelope without "code" counts as unknown, -1.
                    code = envelope.optInt("code", RestApiCode.RestApi_Unknown.code);
                    JSONObject data = envelope.optJSONObject("data");
                    if (data != null) {
                        key = data.optString("key");
                    }
                } catch (JSONException e) {
                    // A body that is not JSON falls back to the HTTP status, for example 413 gives
                    // onError(413); key stays empty, so this path always ends in onError.
                    code = response.code();
                }
                // Final copies so the main-thread lambda can capture them.
                final int resultCode = code;
                final String fileKey = key;
                mainHandler.post(() -> {
                    // Both parts are needed: an OK code with an empty key is still reported as an
                    // error with that code.
                    if (resultCode == RestApiCode.RestApi_OK.code && !fileKey.isEmpty()) {
                        // The only progress report, sent once with 1.0 just before success;
                        // nothing reports partial progress.
                        listener.updateStatus(1.0);
                        // The public URL joins domain and key with a slash, e.g. domain "d" and
                        // key "k" give "d/k".
                        listener.onSuccess(file, fileKey, domain + "/" + fileKey);
                    } else {
                        listener.onError(resultCode);
                    }
                });
            }
        });
    }

    public interface UploadListener {
        /**
         * @param key the uploaded file's key on the server
         * @param url its public URL, the upload image host + "/" + key
         */
        void onSuccess(File file, String key, String url);

        void onError(int code);

        /**
         * @param percent share of the file sent, 0 to 1
         */
        void updateStatus(double percent);
    }
}
