/*
 * Wraps the platform BluetoothAdapter for BLE use behind IBluetoothMethod, through one shared
 * instance held by the nested Bean class. init must run first: it stores the context and, on API
 * 18 and above, fetches the adapter from BluetoothManager; until then each adapter-backed method
 * logs a not-initialized message and returns a fallback. LE scans are started and stopped as a
 * pair with the same LeScanCallback, with an optional SearchCallBack notified around them.
 */
package com.landenix.business.wpx;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

import com.landenix.business.wpx.util.WPXUtils;

import java.util.Set;

public class WPXBleControl implements IBluetoothMethod {

	public static final String TAG = WPXBluetoothControl.class.getSimpleName();
	private BluetoothAdapter adapter;
	private Context context;
	private boolean isConnection = false;
	/**
	 * Holds the one eagerly created instance; init and every adapter method read and write
	 * Bean.wblec's fields rather than this, so a separately constructed WPXBleControl still acts
	 * on the shared adapter.
	 */
	public static final class Bean{
		private static WPXBleControl wblec= new WPXBleControl();
		public static synchronized WPXBleControl getInstance(){
			return wblec;
		}
	}
	@SuppressLint("InlinedApi")
	@Override
	public void init(Context context) {
		Bean.wblec.context = context;
		// Below API 18 the adapter stays null, so every later adapter call takes its
		// not-initialized branch.
		if(Build.VERSION.SDK_INT>=18){
			BluetoothManager bluetoothManager = (BluetoothManager)Bean.wblec.context.getSystemService(Context.BLUETOOTH_SERVICE);
			Bean.wblec.adapter = bluetoothManager.getAdapter();
		}
	}

	@Override
	public void openBluetooth() {
		WPXUtils.log(TAG, "openBluetooth");
		if (Bean.wblec.adapter != null){
			Bean.wblec.adapter.enable();
		}else {
			WPXUtils.log(TAG, "未初始化！");
		}

	}

	@Override
	public void closeBluetooth() {
		WPXUtils.log(TAG, "closeBluetooth");
		if (Bean.wblec.adapter != null){
			Bean.wblec.adapter.disable();
		}else {
			WPXUtils.log(TAG, "未初始化！");
		}
	}

	@Override
	public boolean isBluetoothEnabled() {
		WPXUtils.log(TAG, "isBluetoothEnabled");
		if (Bean.wblec.adapter != null){
			return Bean.wblec.adapter.isEnabled();
		}else{
			WPXUtils.log(TAG, "未初始化！");
			return false;
		}
	}

	/**
	 * 开始搜索
	 *
	 * @param scb
	 * @param leScanCallback
	 */
	public void startSearchBleDevices(final WPXMain.SearchCallBack scb,final BluetoothAdapter.LeScanCallback leScanCallback) {
		WPXUtils.log(TAG, "startSearchBleDevices");
		if (Bean.wblec.adapter != null){
			// scb is told before scanning begins; it may be null.
			if (scb != null){
				scb.startSearch();
			}
			Bean.wblec.adapter.startLeScan(leScanCallback);
		}else {
			WPXUtils.log(TAG, "未初始化！");
		}

	}

	/**
	 * 停止搜索
	 *
	 * @param scb
	 * @param leScanCallback
	 */
	public void stopSearchBleDevices(final WPXMain.SearchCallBack scb,final BluetoothAdapter.LeScanCallback leScanCallback) {
		WPXUtils.log(TAG, "stopSearchBleDevices");
		if (Bean.wblec.adapter != null){

			// Must be the same LeScanCallback passed to startSearchBleDevices, since the platform
			// identifies the scan by that object; the scan stops before scb is told.
			Bean.wblec.adapter.stopLeScan(leScanCallback);
			if (scb != null){
				scb.stopSearch();
			}
		}else {
			WPXUtils.log(TAG, "未初始化！");
		}
	}



	@Override
	public Set<BluetoothDevice> getBondedDevices() {
		WPXUtils.log(TAG, "getBondedDevices");
		if (Bean.wblec.adapter != null){
			return Bean.wblec.adapter.getBondedDevices();
		}else {
			WPXUtils.log(TAG, "未初始化！");
			// Callers must handle null here when init has not set an adapter.
			return null;
		}
	}

	@Override
	public boolean connectDevice(BluetoothDevice device) {
		WPXUtils.log(TAG, "connectDevice");
		return false;
	}

	@Override
	public boolean connectDevice(String address) {
		WPXUtils.log(TAG, "connectDevice");
		return false;
	}

	/**
	 * isConnection is private and only ever holds its initial false, so this returns false.
	 */
	@Override
	public boolean isConnected() {
		return isConnection;
	}

	@Override
	public void disconnectDevice() {

	}

	@Override
	public int getAdapterState() {
		WPXUtils.log(TAG, "getAdapterState");
		if (Bean.wblec.adapter != null){
			return Bean.wblec.adapter.getState();
		}else {
			WPXUtils.log(TAG, "未初始化！");
			// -1 marks an uninitialized control; it lies outside the platform adapter states such
			// as STATE_ON.
			return -1;
		}
	}

	@Override
	public BluetoothDevice getDeviceByAddress(String address) {
		WPXUtils.log(TAG, "getDeviceByAddress");
		if (Bean.wblec.adapter != null){
			// getRemoteDevice returns a device object for any well-formed address, paired or not,
			// and throws IllegalArgumentException on an invalid one.
			return Bean.wblec.adapter.getRemoteDevice(address);
		}else {
			WPXUtils.log(TAG, "未初始化！");
			return null;
		}
	}

	@Override
	public void renameDevice(String name, String pin) {

	}

	@Override
	public void renameDevice(String name) {

	}


}
