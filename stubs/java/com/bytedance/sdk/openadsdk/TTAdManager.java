// Stands in for the Pangle/CSJ ad SDK's TTAdManager (com.bytedance.sdk.openadsdk): makes the loader of ads for a screen.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
