/*
 * User account requests: real-name info, authentication and pay-password status, withdrawal detail
 * and device binding. Each method replaces the shared request field and sends it with the
 * constructor's callback through BaseRequestApi, with a loading dialog for all but device binding.
 */
package com.dalririo.zcmj.http.method;

import android.content.Context;

import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.RestApi;
import com.dalririo.zcmj.http.SeverUrl;

import function.callback.ICallback1;

public class UserApi extends BaseRequestApi {
    public UserApi(Context context, ICallback1<BaseRestApi> callback) {
        super(context, callback);
    }

    /**
     * 获取用户实名信息
     */
    public void getUserRealInfo() {
        baseRestApi = new BaseRestApi(SeverUrl.USERREALINFO, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    /**
     * 获取用户是否已认证
     */
    public void isAuthentication() {
        baseRestApi = new BaseRestApi(SeverUrl.USER_ISAUTHENTICATION, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    /**
     * 获取是否设置密码
     */
    public void isHasPassword() {
        baseRestApi = new BaseRestApi(SeverUrl.USER_USERPAYPASSSTATUS, RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    /**
     * 获取提现详情
     */
    public void getWithDrawDeatil(int id) {
        // The id is appended right after the USERDATA_CASH prefix, so id 42 gives that prefix
        // followed by "42/detail".
        baseRestApi = new BaseRestApi(SeverUrl.USERDATA_CASH + id + "/detail", RestApi.HttpMethod.GET);
        callApi(baseRestApi, callback);
    }

    /**
     * 绑定或解绑设备
     */
    public void bindDevice(boolean isBind) {
        // One flag picks between the bind and unbind endpoints; the request uses BaseRestApi's
        // single-argument constructor, with no HTTP method given here.
        baseRestApi = new BaseRestApi((isBind ? SeverUrl.BIND_DEVICE : SeverUrl.UNBIND_DEVICE));
        // Sent without a loading dialog.
        callApi(false,baseRestApi, callback);
    }
}
