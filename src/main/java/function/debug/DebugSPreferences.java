/*
 * Keeps two debug flags, "debug" and "isShow", in a private SharedPreferences file named
 * DebugData, reached through one lazily created instance. The setters write with commit, so the
 * value is saved before they return. The getters return false for a key that was never written.
 */
package function.debug;

import android.content.Context;
import android.content.SharedPreferences;

public class DebugSPreferences {
    private final static String DEBUG_NAME = "DebugData";
    private static SharedPreferences sharedPreferences;
    private static DebugSPreferences sharedPrefUtils;

    /**
     * Synchronized so that concurrent first calls create one instance; the context passed to any
     * later call is ignored.
     */
    public static synchronized DebugSPreferences getInstance(Context context) {
        if (sharedPrefUtils == null) {
            sharedPrefUtils = new DebugSPreferences(context);
        }
        return sharedPrefUtils;
    }

    public DebugSPreferences(Context context) {
        // The file is opened through the application context, and the static field is assigned on
        // every construction.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(DEBUG_NAME, Context.MODE_PRIVATE);
    }

    public void setDebug(final boolean isDebug){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("debug",isDebug);
        edit.commit();
    }

    public boolean getDebug(){
        return  sharedPreferences.getBoolean("debug",false);
    }
    public void setIsShow(final boolean isShow){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isShow",isShow);
        edit.commit();
    }

    public boolean getIsShow(){
        return  sharedPreferences.getBoolean("isShow",false);
    }

    /**
     * Removes both keys, so both getters return false afterward.
     */
    public void clear(){
        sharedPreferences.edit().clear().commit();
    }
}
