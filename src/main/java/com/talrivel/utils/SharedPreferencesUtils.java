package com.talrivel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one preferences file. Values are stored by their class (Integer,
 * Boolean, Float, Long, anything else as String) and read back as stored.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "ningxia_share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the value; a null value removes the key, so that it reads as its default. */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * The stored value, or defaultObject when there is none. A value read with a String default
     * comes back as text even if it was stored as a number (e.g. "lastLoginTime" 0).
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        Object stored = prefs(context).getAll().get(key);
        if (stored == null) {
            return defaultObject;
        }
        if (defaultObject instanceof String && !(stored instanceof String)) {
            return stored.toString();
        }
        return stored;
    }
}
