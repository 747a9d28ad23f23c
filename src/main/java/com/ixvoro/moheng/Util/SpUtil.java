/*
 * Static wrappers over two private SharedPreferences files: "config" holds user data such as token
 * and memberId, and "history" holds the Name pair. Each call fetches the store from the App
 * context. Writes use apply, so they return at once and are saved in the background.
 */
package com.ixvoro.moheng.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvoro.moheng.App;

/**
 * Stored user data; the "Name" pair keeps the search history in a store of its own.
 */
public class SpUtil {
    /**
     * Looked up on every call rather than cached, so App.getContext() has to be available before
     * the first read or write.
     */
    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private static SharedPreferences names() {
        return App.getContext().getSharedPreferences("history", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static String getNameString(String key, String def) {
        return names().getString(key, def);
    }

    public static void putNameString(String key, String value) {
        names().edit().putString(key, value).apply();
    }
}
