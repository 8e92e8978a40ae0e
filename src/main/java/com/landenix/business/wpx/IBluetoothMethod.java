package com.landenix.business.wpx;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Set;

/**
 * Bluetooth adapter and device operations. renameDevice takes the new name first, then the
 * printer's pin.
 */
public interface IBluetoothMethod {
	/**
	 * 初始化
	 * @param context
	 */
	void init(Context context);
	/**
	 * 开启蓝牙适配器
	 */
	void openBluetooth();
	/**
	 * 关闭蓝牙适配器
	 */
	void closeBluetooth();
	/**
	 * 获取当前蓝牙适配器状态
	 * @return
	 */
	int getAdapterState();
	/**
	 * 当前适配器是否开启
	 * @return
	 */
	boolean isBluetoothEnabled();
	/**
	 * 获取设备列表
	 * @return
	 */
	Set<BluetoothDevice> getBondedDevices();
	
	/**
	 * 连接设备
	 * @param address
	 * @return
	 */
	boolean connectDevice(String address);
	/**
	 * 链接设备
	 * @param device
	 * @return
	 */
	boolean connectDevice(BluetoothDevice device);
	/**
	 * 设备是否已经连接
	 * @return
	 */
	boolean isConnected();
	/**
	 * 断开设备
	 */
	void disconnectDevice();
	/**
	 * 获取配对信息
	 * @return
	 */
	BluetoothDevice getDeviceByAddress(String address);
	/**
	 * 重命名设备
	 * @param name
	 * @param pin
	 */
	void renameDevice(String name,String pin);
	/**
	 * 重命名设备
	 * @param name
	 */
	void renameDevice(String name);
}
