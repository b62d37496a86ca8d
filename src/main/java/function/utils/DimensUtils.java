/*
 * Converts dp to pixels using the display density.
 */
package function.utils;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DimensUtils {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // For example, 10 dp at density 2.75 gives 27.5, and adding 0.5 before truncating yields
        // 28 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Same result as dip2px under a second name.
     */
    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }
}
