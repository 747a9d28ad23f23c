// Stand-in for the BluetoothKit connect-status listener (only ever unregistered by the code).
package com.inuker.bluetooth.library.connect.listener;

public interface BleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
