// Stand-in for the BluetoothKit adapter on/off listener (fed by the BluetoothClient stand-in).
package com.inuker.bluetooth.library.connect.listener;

public interface BluetoothStateListener {
    void onBluetoothStateChanged(boolean openOrClosed);
}
