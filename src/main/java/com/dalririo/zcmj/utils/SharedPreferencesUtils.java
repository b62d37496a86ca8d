/*
 * Boolean settings kept in the private preferences file "zcmj_settings". Unset keys read as false.
 */
package com.dalririo.zcmj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalririo.zcmj.AppContext;

/**
 * The app's plain settings (e.g. "agreement": the user accepted the agreement) in SharedPreferences.
 */
public class SharedPreferencesUtils {

    private static final String NAME = "zcmj_settings";

    private final SharedPreferences preferences;

    private SharedPreferencesUtils(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on each call. Every wrapper uses the same named preferences, so values
     * are shared between them.
     */
    public static SharedPreferencesUtils getInstance() {
        return new SharedPreferencesUtils(AppContext.getInstance());
    }

    public boolean getBooleanValue(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        // apply writes asynchronously; a read made right after sees the new value in memory.
        preferences.edit().putBoolean(key, value).apply();
    }
}
