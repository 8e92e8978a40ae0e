/*
 * Starts BluetoothService in two cases: the app's connect broadcast arrives while a device MAC is
 * saved, or an ACL link drops.
 */
package com.landenix.business.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.core.common.tool.LogManager;
import com.core.common.tool.Preferences;
import com.landenix.business.service.BluetoothService;
import com.landenix.business.utils.KeyList;

/**
 * 通过监听蓝牙变化启动蓝牙监听服务
 */
public class BluetoothReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The saved MAC is read on every broadcast, but an empty or missing value blocks only the
		// connect case.
		String device_mac = new Preferences(context).getPrefString(KeyList.IKEY_BLUETOOTH_DEVICE_STR);
		if (KeyList.AKEY_BLUETOOTH_CONN.equals(action) && !TextUtils.isEmpty(device_mac)) {
			Intent startIntent = new Intent(context, BluetoothService.class);
			context.startService(startIntent);
		}
		// This is a separate if, not an else-if, so a disconnect starts the service even when no
		// device is saved.
		if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
			LogManager.e("蓝牙失去连接-----》ACTION_ACL_DISCONNECTED");
			Intent startIntent = new Intent(context, BluetoothService.class);
			context.startService(startIntent);
		}
	}

}
