// Stands in for the WeChat OpenSDK's event handler (com.tencent.mm.opensdk.openapi.IWXAPIEventHandler): the app's
// receiver of WeChat's answer.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    /**
     * The real interface also has onReq.
     */
    void onResp(BaseResp resp);
}
