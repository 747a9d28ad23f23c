// Stand-in for a BluetoothKit search result: a found Android BluetoothDevice.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

/**
 * Holds only the device, unlike the library's SearchResult, which also carries rssi and
 * scanRecord.
 */
public class SearchResult {
    public final BluetoothDevice device;

    public SearchResult(BluetoothDevice device) {
        this.device = device;
    }

    public String getName() {
        String name = device.getName();
        return name == null ? "NULL" : name;
    }

    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchResult && device.equals(((SearchResult) o).device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }
}
