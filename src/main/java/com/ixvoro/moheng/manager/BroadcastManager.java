/*
 * Sends and receives broadcasts inside the app through LocalBroadcastManager, tied to the
 * application context, so intents stay within the process.
 */
package com.ixvoro.moheng.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.ixvoro.moheng.App;

/**
 * In-app broadcasts between screens.
 */
public class BroadcastManager {
    private static BroadcastManager manager;

    public static BroadcastManager getManager() {
        if (manager == null) {
            manager = new BroadcastManager();
        }
        return manager;
    }

    private LocalBroadcastManager local() {
        // Fetched on each call; getInstance returns the one instance held for the application.
        return LocalBroadcastManager.getInstance(App.getContext());
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Dropping any earlier registration first means registering the same receiver twice leaves
        // one entry, not two deliveries per intent.
        local().unregisterReceiver(receiver);
        local().registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        local().unregisterReceiver(receiver);
    }

    public void sendBroadcast(Intent intent) {
        local().sendBroadcast(intent);
    }
}
