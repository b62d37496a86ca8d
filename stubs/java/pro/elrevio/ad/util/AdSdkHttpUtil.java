// Stands in for the ad wrapper's AdSdkHttpUtil (pro.elrevio.ad.util), which reports ad events to the ad network's own
// statistics service (not the shop server). There is no such service here: the event is written to the log.
// type: the kind of ad (7 = interstitial, 5 = rewarded video, 2 = banner); event: 1 shown, 2 clicked, 3 failed.
package pro.elrevio.ad.util;

import android.util.Log;

public final class AdSdkHttpUtil {
    private static final String TAG = "AdSdk";

    private AdSdkHttpUtil() {
    }

    public static void upload(int type, int event) {
        Log.i(TAG, "ad event: type " + type + ", event " + event);
    }
}
