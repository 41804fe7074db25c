/*
 * Reads and writes the single "wnl_prefs" SharedPreferences file through the application context.
 * ContextHolder must hold a context before any call.
 */
package lib.common.support.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.base.ContextHolder;

/** The app's key-value store. */
public class Prefs {
    private static final String NAME = "wnl_prefs";

    /**
     * Fetched on each call; Android caches the instance per file name, so this is a lookup, not a
     * file read.
     */
    private static SharedPreferences sp() {
        return ContextHolder.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get made right
        // after sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void putFloat(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float def) {
        return sp().getFloat(key, def);
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
