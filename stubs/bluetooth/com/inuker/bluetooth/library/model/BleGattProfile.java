// Stand-in for the BluetoothKit GATT profile; the code reads no services, so it is always null.
package com.inuker.bluetooth.library.model;

public class BleGattProfile {
}
