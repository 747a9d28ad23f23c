/*
 * Searches for nearby Bluetooth devices, connects to one the user taps, then opens AiBedFragment
 * in FrgActivity. initView builds the adapter over mDevices and starts a search; results
 * accumulate in mDevices, and the list is redrawn when the search stops. A tap stores the
 * position, and connectDevice moves the connect-status listener to that address before calling
 * connect. A status of 16 or a BOND_BONDED event opens the bed screen, and the bond path also
 * saves the mac under "bluename". onResume opens the bed screen when that saved mac reports
 * connect status 2; onPause stops searching and onDestroy unregisters the listeners.
 */
package com.ixvoro.moheng.View.fragment.recommend;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.moheng.Adapter.SeviceManageAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.LogUtils;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.manager.ClientManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;

import java.util.ArrayList;
import java.util.List;

public class DeviceManageFragment extends NikoBaseFragment   {

    private RecyclerView rv;
    private SeviceManageAdapter seviceManageAdapter;
    private TextView tag,tv_search;
    /**
     * Set only by the connect-status listener, and read by connectDeviceIfNeeded and the bond
     * listener.
     */
    private boolean mConnected;
    private List<SearchResult> mDevices;
    /**
     * Last tapped row in mDevices, which connectDevice reads.
     */
    private int pos=0;
    /**
     * Starts empty, so the first connectDevice unregisters for "" before any listener has been
     * registered.
     */
    private String address="";
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            BluetoothLog.v(String.format("DeviceDetailActivity onConnectStatusChanged %d in %s", status, Thread.currentThread().getName()));
            // 16: 已连接
            mConnected = (status == 16);
            // Each connected event starts a new bed screen; there is no guard against repeats.
            if(status == 16){
                LogUtils.e("sssssssssssssss  STATUS_CONNECTED");
                startActivity(new Intent(getContext(),FrgActivity.class).putExtra("fragment",AiBedFragment.class));

            }else {
                LogUtils.e("sssssssssssssss  STATUS_DISCONNECTED");

            }
        }
    };
    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            BluetoothLog.w("MainActivity.onSearchStarted");
            LogUtils.e("ssssssssssssss  onSearchStarted");
        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            BluetoothLog.w("MainActivity.onDeviceFounded " + device.device.getAddress());
            LogUtils.e("ssssssssssssss  onDeviceFounded" + device.device.getAddress());
           // The duplicate check relies on SearchResult equality, and results are not shown until
           // onSearchStopped redraws the list.
           if (!mDevices.contains(device) ){
               mDevices.add(device);
           }
        }

        @Override
        public void onSearchStopped() {
            BluetoothLog.w("MainActivity.onSearchStopped");
            LogUtils.e("ssssssssssssss  onSearchStopped");
            // Redraws the list once at the end of the search and hides the searching tag.
            seviceManageAdapter.notifyDataSetChanged();
            tag.setVisibility(View.GONE);
        }

        @Override
        public void onSearchCanceled() {
            BluetoothLog.w("MainActivity.onSearchCanceled");
        }
    };
    private final BluetoothBondListener mBluetoothBondListener = new BluetoothBondListener() {
        @Override
        public void onBondStateChanged(String mac, int bondState) {
            if (bondState== BluetoothDevice.BOND_NONE){
                LogUtils.e("ssssssssssssss  BOND_NONE");
            }else if (bondState== BluetoothDevice.BOND_BONDING){
                LogUtils.e("ssssssssssssss  BOND_BONDING");
            }else if (bondState== BluetoothDevice.BOND_BONDED){
                LogUtils.e("ssssssssssssss  BOND_BONDED");
                // The stored address is the bonded device's own mac from the bond event.
                address=mac;
                SpUtil.putString("bluename",address);
                LogUtils.e("ssssssssssssss   "+address);
                // A connection already opened the bed screen through mConnectStatusListener.
                if (!mConnected) {
                    startActivity(new Intent(getContext(),FrgActivity.class).putExtra("fragment",AiBedFragment.class));
                }
            }
        }
    };

    @Override
    public int initLayout() {
        return R.layout.fragment_device_manage;
    }

    @Override
    protected void initView() {
        setTitle("连接床垫设备");
        // The adapter holds this same list, so clearing it or adding to it followed by
        // notifyDataSetChanged updates the rows.
        mDevices=new ArrayList();
        rv=getBaseActivity().findViewById(R.id.rv_device_manage);
        tv_search=getBaseActivity().findViewById(R.id.tv_search_decice);
        tag=getBaseActivity().findViewById(R.id.tv_tag_device_manage);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        seviceManageAdapter=new SeviceManageAdapter(R.layout.item_device_manage,mDevices);
        seviceManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is saved for connectDeviceIfNeeded.
                pos=position;
                connectDeviceIfNeeded();

                // The toast is shown right after the connect attempt starts, whatever its outcome.
                ToastUtil.toast("如若连接失败，请前往系统打开蓝牙");
            }
        });
        rv.setAdapter(seviceManageAdapter);
        tv_search.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The tag is shown and the old rows are cleared before searching again;
                // onSearchStopped or a Bluetooth-off check hides the tag.
                tag.setVisibility(View.VISIBLE);
                mDevices.clear();
                seviceManageAdapter.notifyDataSetChanged();
                searchDevice();
            }
        });
        // A search starts as soon as the view is built.
        searchDevice();
        // This listener only logs, and it is not kept in a field.
        ClientManager.getClient().registerBluetoothStateListener(new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                LogUtils.e("ssssssssssssss  onBluetoothStateChanged"+openOrClosed);
            }
        });
        ClientManager.getClient().registerBluetoothBondListener(mBluetoothBondListener);

    }

    @Override
    protected void initData() {

    }


    private void searchDevice() {
        // With Bluetooth off there is no search, so the tag is hidden here; otherwise
        // onSearchStopped would never hide it.
        if (!ClientManager.getClient().isBluetoothOpened()){
            ToastUtil.toast("您的蓝牙没有开启");
            tag.setVisibility(View.GONE);
            return;
        }

        // Stages run in order: a 3000 ms LE scan three times, a 3000 ms classic scan, then a 2000
        // ms LE scan.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(3000, 3)
                .searchBluetoothClassicDevice(3000)
                .searchBluetoothLeDevice(2000)
                .build();
        ClientManager.getClient().search(request, mSearchResponse);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the mac saved by the bond listener, with "" when none has been saved yet.
        String mac=SpUtil.getString("bluename","");
        LogUtils.e("ssssssssssssssssss  "+mac);
        if (2==ClientManager.getClient().getConnectStatus(mac)) {
            startActivity(new Intent(getContext(),FrgActivity.class).putExtra("fragment",AiBedFragment.class));
        }
    }

    private void connectDeviceIfNeeded() {
        // Once a connected status has arrived, further taps start no new connection.
        if (!mConnected) {
            connectDevice();
        }
    }

    private void connectDevice() {
        // The status listener follows the tapped device, so its connection opens the bed screen.
        ClientManager.getClient().unregisterConnectStatusListener(address, mConnectStatusListener);
        address=mDevices.get(pos).getAddress();
        ClientManager.getClient().registerConnectStatusListener(address, mConnectStatusListener);
        // The response only logs; opening the bed screen is left to the status and bond listeners.
        ClientManager.getClient().connect(address, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                // 0: 请求成功
                if (code == 0) {
                    LogUtils.e("ssssssssssssss  REQUEST_SUCCESS");
                } else {
                    LogUtils.e("ssssssssssssss  REQUEST_FAILED");
                }
            }
        });
    }



    @Override
    public void onPause() {
        super.onPause();
        // The search is stopped when leaving the screen and is not restarted on resume; only the
        // search button starts another.
        ClientManager.getClient().stopSearch();
    }

    @Override
    public void onDestroy() {
        // The connect-status listener is removed for the held address (the tapped device, or the
        // one that bonded). The bond listener is removed here too, so a later bond cannot start an
        // activity from a destroyed fragment.
        ClientManager.getClient().unregisterBluetoothBondListener(mBluetoothBondListener);
        ClientManager.getClient().unregisterConnectStatusListener(address, mConnectStatusListener);
        super.onDestroy();
    }
}
