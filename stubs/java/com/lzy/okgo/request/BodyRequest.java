package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Replaces OkGo's (com.lzy.okgo) request with a body: a JSON body (upJson) or form parameters
 * (params), sent url-encoded or, with isMultipart(true), as multipart/form-data.
 */
public abstract class BodyRequest<R extends BodyRequest<R>> extends Request<R> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private final HttpParams params = new HttpParams();
    private String json;
    private boolean multipart;

    BodyRequest(String url, String method) {
        super(url, method);
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R upJson(JSONObject jsonObject) {
        json = jsonObject.toString();
        return self();
    }

    public R upJson(JSONArray jsonArray) {
        json = jsonArray.toString();
        return self();
    }

    public R params(HttpParams httpParams) {
        if (httpParams != null) {
            for (Map.Entry<String, List<String>> entry : httpParams.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    params.put(entry.getKey(), value);
                }
            }
        }
        return self();
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return self();
    }

    public R isMultipart(boolean isMultipart) {
        multipart = isMultipart;
        return self();
    }

    @Override
    protected RequestBody requestBody() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (params.urlParamsMap.isEmpty() && "DELETE".equals(method)) {
            return null;
        }
        if (multipart && !params.urlParamsMap.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    builder.addFormDataPart(entry.getKey(), value);
                }
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.add(entry.getKey(), value);
            }
        }
        return builder.build();
    }
}
