package function.help;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens alive in the process, oldest first: each attaches itself when it starts and detaches
 * when it is destroyed.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Attaching an activity again keeps its first position in the list.
     */
    public void attach(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void detach(Activity activity) {
        // Does nothing for an activity that was never attached.
        activities.remove(activity);
    }

    /**
     * A copy, so callers may finish activities (which detach) while walking it.
     */
    public List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    /**
     * The screen attached last, or null when none is alive.
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
