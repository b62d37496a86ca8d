package function.utils;

import android.app.Activity;

import function.help.ActivityManager;

/**
 * Finishes screens by class, over the live screens that {@link ActivityManager} keeps.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /**
     * 结束指定类名的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : ActivityManager.getInstance().getActivities()) {
            // Matches the exact class, not subclasses. Screens already finishing are skipped so
            // finish() is not called twice.
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
