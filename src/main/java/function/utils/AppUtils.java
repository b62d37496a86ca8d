/*
 * Reads the installed app's versionName from the package manager.
 */
package function.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App package information.
 */
public class AppUtils {

    /**
     * 应用版本名，读不到时为空串
     */
    public static String getAppVersionName(Context context) {
        // A missing package and a null versionName both become the empty string, so callers never
        // receive null.
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
