package com.beltevia.foodq.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltevia.foodq.FoodQApplication;

/**
 * SharedPreferences 封装. get returns a value of the default's type (String, Integer, Boolean,
 * Long, Float); callers cast it, e.g. (String) S.get("phone", ""). A value stored under another
 * type is converted to the default's type, or the default is returned when it cannot be.
 */
public class S {

    private static final String FILE_NAME = "foodq_prefs";

    private S() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static SharedPreferences sp() {
        return FoodQApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under its own type. null removes the key, so later reads get their default.
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (!sp.contains(key)) {
            return defaultObject;
        }
        try {
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            }
        } catch (ClassCastException e) {
            return convert(sp.getAll().get(key), defaultObject);
        }
        return sp.getAll().get(key);
    }

    /**
     * Converts a value stored under another type to the type of the default.
     */
    private static Object convert(Object value, Object defaultObject) {
        if (value == null) {
            return defaultObject;
        }
        String text = String.valueOf(value);
        try {
            if (defaultObject instanceof String) {
                return text;
            } else if (defaultObject instanceof Integer) {
                return (int) Double.parseDouble(text);
            } else if (defaultObject instanceof Long) {
                return (long) Double.parseDouble(text);
            } else if (defaultObject instanceof Float) {
                return Float.parseFloat(text);
            } else if (defaultObject instanceof Boolean) {
                if (value instanceof Number) {
                    return ((Number) value).doubleValue() != 0;
                }
                return "true".equalsIgnoreCase(text) || "1".equals(text);
            }
        } catch (NumberFormatException e) {
            return defaultObject;
        }
        return defaultObject;
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    /**
     * Removes every stored value (used on logout).
     */
    public static void clear() {
        sp().edit().clear().apply();
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }
}
