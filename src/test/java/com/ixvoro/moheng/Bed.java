package com.ixvoro.moheng;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part for the smart bed (a stand-in on Robolectric's Bluetooth adapter): Bluetooth
 * on and one bed in range, paired before, so a search lists it. When the app connects to it, the
 * bed accepts the connection and the pairing follows, as with a bed beside the phone.
 */
public class Bed {
    public static final String MAC = "00:11:22:33:44:55";

    public static BluetoothDevice device(String mac, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        return device;
    }

    public static BluetoothDevice inRange() {
        final BluetoothDevice bed = device(MAC, "MH-Bed");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Listed as already bonded, so a search shows it without a pairing step.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(bed));
        shadowOf(bed).setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt gatt) {
                // Posted to the main looper instead of running inside the connect call, so the
                // app's callback comes after that call returns, as with real hardware.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        shadowOf(bed).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
                        // The bond is announced after the connection, in the order a real bed
                        // gives.
                        bond(bed, BluetoothDevice.BOND_BONDED);
                    }
                });
            }
        });
        return bed;
    }

    /**
     * The system's word that the bond with that device changed.
     */
    public static void bond(BluetoothDevice device, int state) {
        // The state is set before the broadcast, so a receiver that reads getBondState sees the
        // new value.
        shadowOf(device).setBondState(state);
        // Both extras are set because a receiver may read the device, the state or both.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_BOND_STATE, state));
    }
}
