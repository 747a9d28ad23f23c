package com.ixvoro.moheng;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the helpers that take none (SpUtil, ToastUtil, managers).
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
