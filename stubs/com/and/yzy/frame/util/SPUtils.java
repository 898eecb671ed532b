// Stand-in for the app framework's SharedPreferences helper (not served by any registry).
package com.and.yzy.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.and.yzy.frame.application.BaseApplication;

public class SPUtils {

    private final SharedPreferences sp;

    public SPUtils(String fileName) {
        sp = BaseApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Boolean, Float or Long; any other value is stored as its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.commit();
    }

    /** Reads the value with the type of the default; the default when nothing is stored. */
    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        Object value = sp.getAll().get(key);
        return value == null ? defaultValue : value;
    }
}
