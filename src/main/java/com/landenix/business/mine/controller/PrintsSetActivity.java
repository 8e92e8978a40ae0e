/*
 * Screen for choosing a Bluetooth printer. The devices list backs the adapter and is filled from
 * two sources. updateUi replaces it with the bonded devices, and search results append devices
 * that are not yet in it. Tapping a row drops any current connection and connects in the
 * background. On success the device address is saved under IKEY_BLUETOOTH_DEVICE_STR, the key
 * BluetoothService reconnects from. The search callback is registered in onCreateProxy and
 * replaced with null in onDestroy.
 */
package com.landenix.business.mine.controller;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.tool.ToastUtils;
import com.landenix.business.R;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.mine.adapter.MyBluetoothAdapter;
import com.landenix.business.utils.KeyList;
import com.landenix.business.wpx.WPXMain;
import com.landenix.business.wpx.util.ConnCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 蓝牙打印设置
 */
public class PrintsSetActivity extends CommonActivity {

    @Bind(R.id.tv_bluetooth_state)
    TextView tv_bluetooth_state;
    @Bind(R.id.tv_open_bluetooth)
    TextView tv_open_bluetooth;
    @Bind(R.id.tv_search_device)
    TextView tv_search_device;
    @Bind(R.id.lv_list)
    ListView lv_list;

    /**
     * The adapter shows this same list, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    List<BluetoothDevice> devices = new ArrayList<>();
    MyBluetoothAdapter adapter;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_prints_set);
        adapter = new MyBluetoothAdapter(context, devices);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes devices directly, because the adapter was built on the
                // same list.
                connect(devices.get(position));
            }
        });
        // onDestroy passes null to this same method to drop the callback.
        WPXMain.addSearchDeviceCallBack(searchCallBack);
        updateUi();
    }

    /**
     * 蓝牙状态与已绑定的打印机
     */
    private void updateUi() {
        if (WPXMain.isBluetoothEnabled()) {
            tv_bluetooth_state.setText("蓝牙已开启");
            tv_open_bluetooth.setVisibility(View.GONE);
        } else {
            tv_bluetooth_state.setText("蓝牙未开启");
            tv_open_bluetooth.setVisibility(View.VISIBLE);
        }
        // Clearing also drops devices found by an earlier search, so after a state change only the
        // bonded devices are listed.
        devices.clear();
        Set<BluetoothDevice> bonded = WPXMain.getBondedDevices();
        // The null check covers a null set of bonded devices, which would otherwise fail in
        // addAll.
        if (bonded != null) {
            devices.addAll(bonded);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 连接打印机，成功后保存其地址
     */
    private void connect(final BluetoothDevice device) {
        WPXMain.stopSearchDevices();
        // 已连接时先断开，否则不会连到新的设备
        if (WPXMain.isConnected()) {
            WPXMain.disconnectDevice();
        }
        // The dialog stays up until one of the two callbacks dismisses it.
        showLoadDialog();
        WPXMain.connectDeviceBackground(device, new ConnCallBack() {
            @Override
            public void doSucceeded(boolean isConnected) {
                dismissLoadDialog();
                // BluetoothService reads this saved address to reconnect later.
                mPreferences.setPrefString(KeyList.IKEY_BLUETOOTH_DEVICE_STR, device.getAddress());
                ToastUtils.show(context, "连接成功");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailed(boolean isConnected) {
                dismissLoadDialog();
                ToastUtils.show(context, "连接失败");
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_open_bluetooth, R.id.tv_search_device})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open_bluetooth:
                //打开蓝牙
                WPXMain.openBluetooth();
                break;
            case R.id.tv_search_device:
                //搜索打印机
                WPXMain.startSearchDevices();
                break;
        }
    }

    WPXMain.SearchCallBack searchCallBack = new WPXMain.SearchCallBack() {
        @Override
        public void startSearch() {
            tv_search_device.setText("搜索中…");
        }

        @Override
        public void searching(BluetoothDevice bd) {
            // BluetoothDevice.equals compares addresses, so a bonded device that shows up in the
            // search is not listed twice.
            if (!devices.contains(bd)) {
                devices.add(bd);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void stopSearch() {
            tv_search_device.setText("搜索打印机");
        }

        @Override
        public void onStateChange() {
            // A state change refreshes the on/off text and resets the list to the bonded devices.
            updateUi();
        }
    };

    @Override
    protected void onDestroy() {
        // Dropping the callback stops search events from updating this screen's views after it is
        // destroyed.
        WPXMain.addSearchDeviceCallBack(null);
        WPXMain.stopSearchDevices();
        super.onDestroy();
    }
}
