/*
 * Reads pixel metrics from the context's display.
 */
package function.utils;

import android.content.Context;

/**
 * Display metrics.
 */
public class DeviceUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 像素转dp
     */
    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value. For example, 75 px at
        // density 2.0 gives 37.5 + 0.5, which truncates to 38 dp.
        return (int) (px / density + 0.5f);
    }
}
