/*
 * Keeps these values in one private SharedPreferences file. Each getter reads its key and falls
 * back to a default when the key is absent. Each saver writes through apply(), which returns at
 * once and persists in the background. The user travels as Gson JSON. Latitude and longitude are
 * stored as the raw bits of each double in a long slot, so the exact value comes back. Only
 * clearUser removes keys.
 */
package com.dalririo.zcmj;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalririo.zcmj.bean.QcdlMemberModel;
import com.dalririo.zcmj.classify.bean.LocationData;
import com.google.gson.Gson;

/**
 * The session kept on the device (SharedPreferences): token, cached user, last location and the
 * host uploaded images are served from.
 */
public class AppPref {

    private static final String NAME = "app_pref";
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_UPLOAD_IMAGE_HOST = "upload_image_host";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public AppPref(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" rather than null when no token is stored, so callers test for emptiness.
     */
    public String getUserToken() {
        return preferences.getString(KEY_TOKEN, "");
    }

    public void saveUserToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * The user last read from /user/info; an empty one when none is cached.
     */
    public QcdlMemberModel getUserInfo() {
        // The key is missing until saveUserInfo has run once; null marks that case.
        String json = preferences.getString(KEY_USER_INFO, null);
        QcdlMemberModel user = json == null ? null : gson.fromJson(json, QcdlMemberModel.class);
        // Falls back to a fresh model when nothing is stored or the JSON parses to null, so
        // callers never get null.
        return user == null ? new QcdlMemberModel() : user;
    }

    public void saveUserInfo(QcdlMemberModel user) {
        preferences.edit().putString(KEY_USER_INFO, gson.toJson(user)).apply();
    }

    public LocationData getCurrentLatLng() {
        // An absent key reads as 0 bits, which decodes to 0.0, so both coordinates are 0.0 until
        // the first fix is saved.
        return new LocationData(Double.longBitsToDouble(preferences.getLong(KEY_LATITUDE, 0)),
                Double.longBitsToDouble(preferences.getLong(KEY_LONGITUDE, 0)));
    }

    public void saveCurrentLatLng(double latitude, double longitude) {
        // doubleToRawLongBits keeps the exact bit pattern, and longBitsToDouble in
        // getCurrentLatLng reverses it.
        preferences.edit().putLong(KEY_LATITUDE, Double.doubleToRawLongBits(latitude))
                .putLong(KEY_LONGITUDE, Double.doubleToRawLongBits(longitude)).apply();
    }

    public String getUploadImageHost() {
        return preferences.getString(KEY_UPLOAD_IMAGE_HOST, "");
    }

    public void saveUploadImageHost(String host) {
        preferences.edit().putString(KEY_UPLOAD_IMAGE_HOST, host).apply();
    }

    /**
     * Forgets the token and the cached user.
     */
    public void clearUser() {
        // The location and the upload image host survive this, so they stay set after the session
        // is gone.
        preferences.edit().remove(KEY_TOKEN).remove(KEY_USER_INFO).apply();
    }
}
