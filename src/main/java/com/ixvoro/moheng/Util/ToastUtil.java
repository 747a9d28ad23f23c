/*
 * Shows a short toast with the application context, so it can be called without an Activity.
 */
package com.ixvoro.moheng.Util;

import android.widget.Toast;

import com.ixvoro.moheng.App;

public class ToastUtil {
    public static void toast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
