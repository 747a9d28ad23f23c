// Stand-in for the BluetoothKit log: writes to Android's log.
package com.inuker.bluetooth.library.utils;

import android.util.Log;

public class BluetoothLog {
    private static final String TAG = "BluetoothLog";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
