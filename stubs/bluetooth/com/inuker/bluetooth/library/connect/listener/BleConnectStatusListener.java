// Stand-in for the BluetoothKit connect-status listener (16 connected, 32 disconnected).
package com.inuker.bluetooth.library.connect.listener;

public interface BleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
