/*
 * Configuration requests for the QINIU, region and version endpoints, each built into the shared
 * request field and sent through BaseRequestApi with the callback given at construction.
 */
package com.dalririo.zcmj.http.method;

import android.content.Context;

import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.RestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.lzy.okgo.cache.CacheMode;

import function.callback.ICallback1;

public class ConfigApi extends BaseRequestApi{
    public ConfigApi(Context activity, ICallback1<BaseRestApi> callback) {
        super(activity, callback);
    }

    public void getQiniuInfo(){
        baseRestApi = new BaseRestApi(SeverUrl.QINIU, RestApi.HttpMethod.GET);
        // Sent without a loading dialog.
        callApi(false,baseRestApi,callback);
    }

    public void getRegionInfo(){
        baseRestApi = new BaseRestApi(SeverUrl.REGION, RestApi.HttpMethod.GET);
        // With OkGo's IF_NONE_CACHE_REQUEST mode the network is used only when no cached response
        // exists.
        baseRestApi.setCacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
        callApi(baseRestApi,callback);
    }

    public void getVersion() {
        baseRestApi = new BaseRestApi(SeverUrl.CHECK_VERSION, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }
}
