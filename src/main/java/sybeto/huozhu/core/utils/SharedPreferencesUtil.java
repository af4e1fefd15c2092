/*
 * Reads and writes one private preferences file, choosing the typed put or get by the runtime
 * class of the value or of the default.
 */
package sybeto.huozhu.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the host and the plug-ins share (e.g. "type", "id", "isPassword"), in one preferences file,
 * typed by the value's class (String, Integer, Boolean, Float, Long).
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "huozhu_share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored through toString(), so a Double comes back as a String. A
            // null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * The default's class picks the getter, so it must match how the key was saved; a null or
     * String default reads a String. For example, a key saved as an Integer and read with a String
     * default throws ClassCastException.
     */
    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = sp(context);
        if (defValue instanceof Integer) return sp.getInt(key, (Integer) defValue);
        if (defValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defValue);
        if (defValue instanceof Float) return sp.getFloat(key, (Float) defValue);
        if (defValue instanceof Long) return sp.getLong(key, (Long) defValue);
        return sp.getString(key, (String) defValue);
    }
}
