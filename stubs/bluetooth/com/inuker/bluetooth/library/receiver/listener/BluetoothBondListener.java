// Stand-in for the BluetoothKit bond listener (fed by the BluetoothClient stand-in).
package com.inuker.bluetooth.library.receiver.listener;

public interface BluetoothBondListener {
    void onBondStateChanged(String mac, int bondState);
}
