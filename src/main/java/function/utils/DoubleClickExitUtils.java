/*
 * Turns back presses into a two-step exit. The first press sets a flag, shows a toast and posts a
 * reset on the main handler two seconds later. A second press while the flag is still set cancels
 * that reset and finishes the Activity. It is driven by the Activity's onKeyDown events.
 */
package function.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * Back twice to leave: the first back only shows a hint, a second one within two seconds finishes
 * the screen.
 */
public class DoubleClickExitUtils {

    private static final long EXIT_INTERVAL = 2000;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isOnKeyBacking;
    private final Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isOnKeyBacking = false;
        }
    };

    public DoubleClickExitUtils(Activity activity) {
        this.activity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // Other keys return false so the Activity's default handling still runs.
            return false;
        }
        if (isOnKeyBacking) {
            // Removing the pending reset keeps it from firing after finish.
            handler.removeCallbacks(onBackTimeRunnable);
            isOnKeyBacking = false;
            activity.finish();
        } else {
            isOnKeyBacking = true;
            Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show();
            handler.postDelayed(onBackTimeRunnable, EXIT_INTERVAL);
        }
        // Back is consumed in both branches.
        return true;
    }
}
