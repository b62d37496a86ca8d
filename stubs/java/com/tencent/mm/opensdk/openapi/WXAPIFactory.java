// Stands in for the WeChat OpenSDK's factory (com.tencent.mm.opensdk.openapi.WXAPIFactory): makes the app's handle on
// the stand-in WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        // The context is ignored here; the real factory uses it.
        return new IWXAPI(appId);
    }
}
