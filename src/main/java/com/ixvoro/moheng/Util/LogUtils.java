/*
 * Writes error and debug messages to Android's log under the single tag "moheng".
 */
package com.ixvoro.moheng.Util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "moheng";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
