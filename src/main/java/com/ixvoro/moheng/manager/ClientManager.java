package com.ixvoro.moheng.manager;

import com.inuker.bluetooth.library.BluetoothClient;
import com.ixvoro.moheng.App;

/**
 * Holds the one Bluetooth client of the app, made on first use.
 */
public class ClientManager {
    private static BluetoothClient client;

    /**
     * Synchronized so only one client is built, on the App context.
     */
    public static synchronized BluetoothClient getClient() {
        if (client == null) {
            client = new BluetoothClient(App.getContext());
        }
        return client;
    }
}
