// Stands in for the ad wrapper's AdSdkLogger (pro.elrevio.ad.util): logs an ad error and hands the message back, so a
// caller can pass it on to its listener.
package pro.elrevio.ad.util;

import android.util.Log;

public final class AdSdkLogger {
    private static final String TAG = "AdSdk";

    private AdSdkLogger() {
    }

    public static String e(String msg) {
        Log.e(TAG, msg);
        return msg;
    }
}
