package com.galdenix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings (String, Integer and Boolean values; anything else is
 * stored as its text); a read returns the type of its default.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /**
     * A stored value of another type than the default (logout stores "" under keys read as int
     * and boolean) reads as the default.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        try {
            if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            }
            return sp.getString(key, (String) defaultObject);
        } catch (ClassCastException e) {
            return defaultObject;
        }
    }
}
