// Stand-in for the BluetoothKit client over Android's BluetoothAdapter: adapter state and bond
// broadcasts, discovery plus bonded devices for search, and a GATT connection for connect.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Offers only search, connect and the four kinds of listener. The library's disconnect, read,
 * write and notify calls, and its connect that takes options, are absent here.
 */
public class BluetoothClient {
    private final Context context;
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BluetoothStateListener> stateListeners = new ArrayList<>();
    private final List<BluetoothBondListener> bondListeners = new ArrayList<>();
    private final Map<String, Integer> connectStates = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private SearchResponse searchResponse;

    private final Runnable searchEnd = new Runnable() {
        @Override
        public void run() {
            endSearch(false);
        }
    };

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    if (searchResponse != null) {
                        searchResponse.onDeviceFounded(new SearchResult(device));
                    }
                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
                    int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    for (BluetoothBondListener l : new ArrayList<>(bondListeners)) {
                        l.onBondStateChanged(device.getAddress(), state);
                    }
                } else {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        for (BluetoothStateListener l : new ArrayList<>(stateListeners)) {
                            l.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                        }
                    }
                }
            }
        }, filter);
    }

    public boolean isBluetoothOpened() {
        return adapter != null && adapter.isEnabled();
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.add(listener);
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
    }

    public void registerBluetoothBondListener(BluetoothBondListener listener) {
        bondListeners.add(listener);
    }

    public void unregisterBluetoothBondListener(BluetoothBondListener listener) {
        bondListeners.remove(listener);
    }

    // A connect-status listener hears 16 (connected) and 32 (disconnected) for its device.
    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        if (!statusListeners.containsKey(mac)) {
            statusListeners.put(mac, new ArrayList<BleConnectStatusListener>());
        }
        statusListeners.get(mac).add(listener);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        if (statusListeners.containsKey(mac)) {
            statusListeners.get(mac).remove(listener);
        }
    }

    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        searchResponse = response;
        response.onSearchStarted();
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            response.onDeviceFounded(new SearchResult(device));
        }
        adapter.startDiscovery();
        handler.postDelayed(searchEnd, request.getDuration());
    }

    public void stopSearch() {
        endSearch(true);
    }

    private void endSearch(boolean canceled) {
        SearchResponse response = searchResponse;
        if (response == null) {
            return;
        }
        searchResponse = null;
        handler.removeCallbacks(searchEnd);
        adapter.cancelDiscovery();
        if (canceled) {
            response.onSearchCanceled();
        } else {
            response.onSearchStopped();
        }
    }

    // A BluetoothProfile state: 2 connected, 1 connecting, 0 disconnected.
    public int getConnectStatus(String mac) {
        Integer state = connectStates.get(mac);
        return state == null ? BluetoothProfile.STATE_DISCONNECTED : state;
    }

    public void connect(final String mac, final BleConnectResponse response) {
        if (getConnectStatus(mac) == BluetoothProfile.STATE_CONNECTED) {
            response.onResponse(0, null);
            return;
        }
        connectStates.put(mac, BluetoothProfile.STATE_CONNECTING);
        // There is no connect timeout or retry here: the response waits for the first GATT state
        // change, however long that takes. BluetoothKit applies a timeout and retries set through
        // its connect options.
        adapter.getRemoteDevice(mac).connectGatt(context, false, new BluetoothGattCallback() {
            private BleConnectResponse pending = response;

            @Override
            public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean up = status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED;
                        connectStates.put(mac, up ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED);
                        if (!up) {
                            gatt.close();
                        }
                        if (statusListeners.containsKey(mac)) {
                            for (BleConnectStatusListener l : new ArrayList<>(statusListeners.get(mac))) {
                                l.onConnectStatusChanged(mac, up ? 0x10 : 0x20);
                            }
                        }
                        if (pending != null) {
                            // The profile passed is always null here. BluetoothKit discovers the
                            // GATT services after connecting and passes them as the profile.
                            pending.onResponse(up ? 0 : -1, null);
                            pending = null;
                        }
                    }
                });
            }
        });
    }
}
