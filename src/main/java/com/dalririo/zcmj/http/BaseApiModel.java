/*
 * Pairs a BaseRestApi with a callback that receives one; the no-argument constructor leaves both
 * fields null, and the other constructor sets only the callback.
 */
package com.dalririo.zcmj.http;

import function.callback.ICallback1;

import java.io.Serializable;

public class BaseApiModel implements Serializable {
    public BaseRestApi baseRestApi;
    public ICallback1<BaseRestApi> restApiCallback;

    public BaseApiModel(){

    }

    public BaseApiModel(ICallback1<BaseRestApi> restApiCallback) {
        this.restApiCallback = restApiCallback;
    }
}
