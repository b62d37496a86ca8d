/*
 * Shows toasts from any thread through the Application context once init has stored it. Before
 * init, every call does nothing. Each new toast cancels the previous one, so rapid calls replace
 * each other rather than queue.
 */
package function.utils;

import android.app.Application;
import android.widget.Toast;

/**
 * Shows toasts with the application context (one reused Toast); the Application calls {@link #init(Application)}.
 */
public class ToastUtils {

    private static Application sApplication;
    private static Toast sToast;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // Resolving a string resource needs the Application, so this is skipped before init.
        if (sApplication != null) {
            show(sApplication.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (sApplication == null || msg == null) {
            return;
        }
        // The toast is created and sToast is swapped on the main thread, so sToast is only touched
        // from that thread.
        ThreadUtils.runOnUiThread(() -> {
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(sApplication, msg, duration);
            sToast.show();
        });
    }
}
