/*
 * Reads fields from org.json objects, returning a fallback instead of throwing. It also maps JSON
 * to beans through one shared Gson instance, which is thread-safe. Each getter returns its default
 * on a null object, null key, missing key or JSON null. getObject and getObjectList log and drop
 * anything Gson cannot map.
 */
package function.utils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Null-safe reading of org.json objects, and JSON to bean mapping (Gson: bean fields are named as the server's keys).
 */
public class JSONUtils {

    private static final Gson GSON = new Gson();

    public static String getString(JSONObject json, String key) {
        // Defaults to the empty string.
        return getString(json, key, "");
    }

    public static String getString(JSONObject json, String key, String def) {
        // isNull is true both for a missing key and for an explicit JSON null.
        if (json == null || key == null || json.isNull(key)) {
            return def;
        }
        // Non-string values become text. For example, the number 5 gives "5" and a nested object
        // gives its JSON text.
        return String.valueOf(json.opt(key));
    }

    public static int getInt(JSONObject json, String key, int def) {
        if (json == null || key == null || json.isNull(key)) {
            return def;
        }
        try {
            // getInt coerces numbers and numeric strings, so "12" gives 12 and 3.9 gives 3. Text
            // that is not numeric falls back to def.
            return json.getInt(key);
        } catch (JSONException e) {
            return def;
        }
    }

    public static double getDouble(JSONObject json, String key, double def) {
        if (json == null || key == null || json.isNull(key)) {
            return def;
        }
        try {
            return json.getDouble(key);
        } catch (JSONException e) {
            return def;
        }
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray def) {
        if (json == null || key == null) {
            return def;
        }
        // optJSONArray is null when the key is absent or holds something other than an array.
        JSONArray array = json.optJSONArray(key);
        return array == null ? def : array;
    }

    public static <T> T getObject(JSONObject json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            // The object is converted back to text and then parsed by Gson.
            return GSON.fromJson(json.toString(), cls);
        } catch (RuntimeException e) {
            LogUtil.e("JSONUtils.getObject " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    public static <T> ArrayList<T> getObjectList(JSONArray array, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            // opt gives null past the end, and JSON null entries are skipped, so the list never
            // holds null.
            if (item == null || item == JSONObject.NULL) {
                continue;
            }
            try {
                list.add(GSON.fromJson(item.toString(), cls));
            } catch (RuntimeException e) {
                LogUtil.e("JSONUtils.getObjectList " + cls.getSimpleName() + ": " + e.getMessage());
            }
        }
        return list;
    }
}
