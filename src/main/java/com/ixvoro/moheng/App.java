package com.ixvoro.moheng;

import android.app.Application;
import android.content.Context;

import com.lzx.musiclibrary.manager.MusicManager;

/**
 * Holds the application context for the helpers that take none (SpUtil, ToastUtil, managers).
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until onCreate runs, so static helpers that call getContext earlier get null.
        context = getApplicationContext();
        MusicManager.initMusicManager(this);
    }

    public static Context getContext() {
        return context;
    }
}
