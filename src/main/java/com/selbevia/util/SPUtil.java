/*
 * Reads and writes values in one private preferences file named after the app's package, so every
 * caller shares the same store.
 */
package com.selbevia.util;

import android.content.Context;
import android.content.SharedPreferences;

/** 应用的 SharedPreferences 读写 */
public class SPUtil {
    /**
     * The preferences are looked up on each call, not cached, and any Context of this app reaches
     * the same file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static boolean getValue(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static void putValue(Context context, String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp(context).edit().putBoolean(key, value).apply();
    }
}
