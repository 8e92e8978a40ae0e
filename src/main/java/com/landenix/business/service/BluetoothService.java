/*
 * Started service that reconnects to the printer address saved under IKEY_BLUETOOTH_DEVICE_STR. It
 * stops at once when that address is empty or invalid, or when Bluetooth is off. Otherwise it
 * connects on a new thread and stops itself afterwards. START_NOT_STICKY keeps the system from
 * restarting it after it is killed.
 */
package com.landenix.business.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.core.common.tool.Preferences;
import com.landenix.business.utils.KeyList;
import com.landenix.business.wpx.WPXMain;

/**
 * 重新连接保存的蓝牙打印机，连接结果由 WPXBluetoothControl 广播，连接结束后服务自行停止
 */
public class BluetoothService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String mac = new Preferences(this).getPrefString(KeyList.IKEY_BLUETOOTH_DEVICE_STR);
		if (TextUtils.isEmpty(mac) || !WPXMain.checkBluetoothAddress(mac) || !WPXMain.isBluetoothEnabled()) {
			// stopSelf(startId) stops the service only if no later start request has arrived.
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		// 连接会阻塞，放到子线程；断开后 isConnected 仍可能为 true，先断开再连
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (WPXMain.isConnected()) {
					WPXMain.disconnectDevice();
				}
				WPXMain.connectDevice(mac);
				stopSelf(startId);
			}
		}).start();
		return START_NOT_STICKY;
	}
}
