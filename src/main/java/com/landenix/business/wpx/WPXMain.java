/*
 * Exposes a static Bluetooth printer facade over one private instance held in Bean.wpx, which
 * routes every call to either the classic control (wbc) or the BLE control (wblec) chosen by init.
 * Discovery results come from the broadcast receiver in classic mode or from bleScanCallback in
 * BLE mode, pass through addDevice's name and address filters, and are stored in bondMap or
 * unBondMap while the registered SearchCallBack is notified. init with a non-null context must run
 * first; most methods otherwise only log and return a default. The printCommand methods always
 * write through wbc, whatever the mode.
 */
package com.landenix.business.wpx;

import static com.landenix.business.wpx.util.WPXUtils.log;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.landenix.business.wpx.util.CallBack;
import com.landenix.business.wpx.util.ConnCallBack;
import com.landenix.business.wpx.util.GeneralAttributes;
import com.landenix.business.wpx.util.WPXUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** 
   蓝牙热敏打印机通用类，默认只搜索名称包含NP100、NP58的设备
 */
public class WPXMain {
	public static final String TAG = WPXMain.class.getSimpleName();
	
	public static final String UNICODE = "UNICODE";
	public static final String GBK = "GBK";
	public static final String UTF = "UTF-8";
	
	/**
	 * Set by init. It decides, for every routed call, whether wblec or wbc receives it.
	 */
	private boolean isBleModel = false;//判断是否为低功耗（BLE）模式
	/**
	 * Only init with a non-null context sets this to true, and destroy clears it.
	 */
	private boolean isInit = false;//判断是否初始化,初始化后可以使用下面的功能
	private Context context;//上下文
	private String encoding = GBK;
	
	/**
	 * Copied into filter by init and again by clearFilter.
	 */
	private static final String[] DEFAULT_FILTERS = new String[]{"NP100", "NP58"};//默认只过滤NP100、NP58
	/**
	 * Holds name substrings. An empty list makes addDevice and getBondedDevices accept any name.
	 */
	private ArrayList<String> filter = new ArrayList<String>();/** 默认使用过滤包含 "NP100"或"NP58"的设备，可自行增减过滤 */
	/**
	 * Holds exact address matches, checked only after no name filter has matched.
	 */
	private ArrayList<String> addressFilter = new ArrayList<String>();/** 按地址过滤 */
	
	/**
	 * Both of these are overwritten by each connectDevice call, before the connection result is
	 * known.
	 */
	private String macAddress;//mac地址
	private BluetoothDevice device;//本次连接/当前连接的设备
	
	private WPXBluetoothControl wbc;
	private WPXBleControl wblec;//低功耗（BLE）
	
	private SearchCallBack callBack;//搜索回调
	/**
	 * In BLE mode each scan result reaches addDevice with isBle true. The same instance is passed
	 * to both start and stop of a BLE search.
	 */
	private BluetoothAdapter.LeScanCallback bleScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi,
				byte[] scanRecord) {
			log(TAG,"onLeScan");
			addDevice(device,true);
		}
	};
	

	/**
	 * BroadcastReceiver.
	 * Enables receiving the broadcast intent to find devices while scanning and find bonded devices.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Registered only in classic mode. Found devices go to addDevice, and discovery
			// start/finish and adapter on/off events are forwarded to callBack if one is set.
			String action = intent.getAction();
			log(TAG, "onReceive action:" + action);
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// 从Intent中获取设备对象
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				addDevice(device,false);
			} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
				log(TAG,"搜索蓝牙设备中...");
				if(callBack!=null){
					callBack.startSearch();
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				System.out.println("设备搜索完毕");
				log(TAG,"init");
				if(callBack!=null){
					callBack.stopSearch();
				}
			}else if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){//蓝牙打开或关闭
				if(callBack!=null){
					callBack.onStateChange();
				}
			}
		}
	};
	
	/**
	 * Keyed by address. Only the first device object seen for an address is kept. The getters
	 * return these same map objects, and no method in this class clears them.
	 */
	private HashMap<String,BluetoothDevice> bondMap = new HashMap<String,BluetoothDevice>();
	/**
	 * Holds every accepted BLE result plus the classic results that are not bonded.
	 */
	private HashMap<String,BluetoothDevice> unBondMap = new HashMap<String,BluetoothDevice>();
	
	/**
	 * startSearch and stopSearch arrive from discovery broadcasts, and stopSearch also from
	 * stopSearchDevices. searching fires once for each accepted device, and onStateChange fires
	 * when the adapter is turned on or off.
	 */
	public static interface SearchCallBack {
		public void startSearch();
		public void searching(BluetoothDevice bd);
		public void stopSearch();
		public void onStateChange();
	}
	
	/**
	 * Static and always acts on the singleton. A device needs both a name and an address to be
	 * kept. Devices that the mode's control reports as bonded skip all filtering. Any other
	 * device must have a name containing one filter string, or an address listed in addressFilter.
	 */
	private static void addDevice(BluetoothDevice device, boolean isBle){
		log(TAG, "addDevice");
		// With no callback registered, found devices are dropped and never reach the maps.
		if(Bean.wpx.callBack==null)return;
		if(device==null)return;
		String name = device.getName();
		final String address = device.getAddress();
		if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(address)){
			// The bond state is read here but used only on the classic path below, to choose
			// between bondMap and unBondMap.
			int state = device.getBondState();
			// In BLE mode a device counts as bonded if wblec's bonded set contains it. In classic
			// mode wbc is asked by address. A bonded device is accepted without filtering.
			boolean isCanAdd = Bean.wpx.isBleModel?Bean.wpx.wblec.getBondedDevices().contains(device):Bean.wpx.wbc.isBondDevice(address);
			// 未绑定的设备按名称过滤，再按地址过滤
			if(!isCanAdd&&!TextUtils.isEmpty(name)){
				if(Bean.wpx.filter.size()>0){
					for(String s : Bean.wpx.filter){
						// Example: with filter [NP100, NP58], the name "NP58-X" gives
						// indexOf("NP58") = 0, so the device is accepted.
						if(name.indexOf(s)!=-1){
							isCanAdd = true;
							break;
						}
					}
				}else{
					isCanAdd = true;
				}
				if(!isCanAdd){
					if(Bean.wpx.addressFilter.contains(address)){
						isCanAdd = true;
					}
				}
			}
			if(isCanAdd){
				Bean.wpx.callBack.searching(device);
				// BLE results always go to unBondMap whatever their bond state. Classic results
				// are split by the state read above.
				if(isBle){
					if(!Bean.wpx.unBondMap.keySet().contains(address)){
						Bean.wpx.unBondMap.put(address, device);
					}
				}else{
					if(state==BluetoothDevice.BOND_BONDED){
						if(!Bean.wpx.bondMap.keySet().contains(address)){
							Bean.wpx.bondMap.put(address, device);
						}
					}else{
						if(!Bean.wpx.unBondMap.keySet().contains(address)){
							Bean.wpx.unBondMap.put(address, device);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Description:初始化，默认过滤NP100与NP58，使用默认编码格式GBK<br/> 
	 *     初始蓝牙设备上下文
	 * @param context 上下文
	 */
	public static void init(Context context) {
		// Defaults to classic Bluetooth mode.
		init(context, false);
	}
	
	/**
	 * Description: <br/> 
	 *     初始蓝牙设备上下文<br/>
	 *     true ： BLE模式; false ： 经典蓝牙模式 <br/>
	 * @param context  上下文
	 * @param isBleModel
	 */
	public static void init(Context context, boolean isBleModel) {
		log(TAG, "init");
		// This runs before the null check, so the defaults are appended even when context is null.
		// A repeated init appends them again, which does not change any match.
		for(String s : DEFAULT_FILTERS){
			Bean.wpx.filter.add(s);
		}
		
		
		// With a null context isInit stays false, and the other methods only log.
		if(context!=null){
			Bean.wpx.isInit = true;
			Bean.wpx.isBleModel = isBleModel;
			Bean.wpx.context = context;
			if(isBleModel){
				Bean.wpx.wblec = WPXBleControl.Bean.getInstance();
				Bean.wpx.wblec.init(context);
			}else{
				Bean.wpx.wbc = WPXBluetoothControl.Bean.getInstance();
				Bean.wpx.wbc.init(context);
				// Only classic mode listens for broadcasts. BLE results arrive through
				// bleScanCallback instead.
				regReceiver();
			}
		}
	}

	public static String getEncoding() {
		return Bean.wpx.encoding;
	}

	/**
	 * 设置编码格式
	 */
	public static void setEncoding(String encoding) {
		// The value is only stored here. sendSelfData encodes with the GBK constant, not with this
		// field.
		Bean.wpx.encoding = encoding;
	}

	/**
	 * Description: <br/> 
	 *     注册蓝牙消息侦听器<br/>
	 */
	public static void regReceiver() {
		log(TAG, "regReceiver");
		IntentFilter intentFilter = new IntentFilter();  
		intentFilter.addAction(BluetoothDevice.ACTION_FOUND);	   
		intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		// Needs the context stored by init. Before init, context is null and this call throws.
		Bean.wpx.context.registerReceiver(Bean.wpx.receiver, intentFilter);
	}
	
	/**
	 * Description: <br/> 
	 * 注销蓝牙消息侦听器<br/>
	 */
	public static void unregReceiver(){
		log(TAG, "unregReceiver");
		if(Bean.wpx.context!=null){
			Bean.wpx.context.unregisterReceiver(Bean.wpx.receiver);
		}
	}

	/**
	 * Description: <br/> 
	 * 蓝牙地址是否合法<br/>
	 * @param address  
	 * @return 
	 */
	public static boolean checkBluetoothAddress(String address){
		log(TAG, "checkBluetoothAddress");
		return BluetoothAdapter.checkBluetoothAddress(address);
	}
	
	/**
	 * Description: <br/> 
	 * 销毁<br/>
	 */
	public static void destroy(){
		log(TAG, "destroy");
		// The order matters: unregReceiver needs context, so context is cleared last, after the
		// receiver is removed and the device disconnected.
		Bean.wpx.isInit = false;
		if(Bean.wpx.isBleModel){
			if(Bean.wpx.wblec!=null){
				Bean.wpx.wblec.disconnectDevice();
			}
		}else{
			unregReceiver();
			if(Bean.wpx.wbc!=null){
				Bean.wpx.wbc.disconnectDevice();
			}
		}
		Bean.wpx.context = null;
	}
	
	/**
	 * Description: <br/> 
	 *     添加搜索蓝牙设备回调<br/>
	 * @param callBack  搜索的回调对象
	 */
	public static void addSearchDeviceCallBack(SearchCallBack callBack){
		log(TAG, "addSearchDeviceCallBack");
		if(Bean.wpx.isInit){
			// Before init the callback is not stored, so no search events will be reported.
			Bean.wpx.callBack = callBack;
		}else{
			log(TAG, "未初始化！");
		}
	}
	
	/**
	 * Description: <br/> 
	 *     添加自定义蓝牙设备过滤器 此方法为追加过滤器<br/>
	 * @param filter 要过滤的设备名称（包含）
	 */
	public static void addFilter(String[] filter){
		log(TAG, "addFilter");
		if(Bean.wpx.isInit){
			if(filter!=null&&filter.length>0){
				for(String f : filter){
					// Strings already present are skipped, so repeated calls do not grow the list.
					if(!Bean.wpx.filter.contains(f)){
						Bean.wpx.filter.add(f);
					}
				}
			}
		}else{
			log(TAG, "未初始化！");
		}
	}
	
	/**
	 * Description: <br/> 
	 *     清除过滤器，恢复默认过滤<br/>
	 */
	public static void clearFilter(){
		log(TAG, "clearFilter");
		if(Bean.wpx.isInit){
			// The list is reset to the defaults rather than left empty, so the accept-any-name
			// case does not return.
			Bean.wpx.filter.clear();
			for(String s : DEFAULT_FILTERS){
				Bean.wpx.filter.add(s);
			}
		}else{
			log(TAG, "未初始化！");
		}
	}
	
	/**
	 * Description: <br/> 
	 *     按地址过滤 此方法为追加过滤器<br/>
	 * @param addressFilter
	 */
	public static void addAddressFilter(String[] addressFilter){
		log(TAG, "addAddressFilter");
		if(Bean.wpx.isInit){
			if(addressFilter!=null&&addressFilter.length>0){
				for(String add : addressFilter){
					if(!Bean.wpx.addressFilter.contains(add)){
						Bean.wpx.addressFilter.add(add);
					}
				}
			}
		}else{
			log(TAG, "未初始化！");
		}
	}
	
	/**
	 * Description: <br/> 
	 *     清除地址过滤器<br/>
	 */
	public static void clearAddressFilter(){
		log(TAG, "clearAddressFilter");
		if(Bean.wpx.isInit){
			// Address filters have no defaults, so this leaves the list empty.
			Bean.wpx.addressFilter.clear();
		}else{
			log(TAG, "未初始化！");
		}
	}
	
	/**
	 * Description: <br/> 
	 *     打开蓝牙设备<br/>
	 */
	public static void openBluetooth(){
		log(TAG, "openBluetooth");
		if(Bean.wpx.isInit){
			if(Bean.wpx.isBleModel){
				Bean.wpx.wblec.openBluetooth();
			}else{
				Bean.wpx.wbc.openBluetooth();
			}
		}else{
			log(TAG, "未初始化！");
		}
	}
	
	/**
	 * Description: <br/> 
	 * 开始搜索<br/>
	 */
	public static void startSearchDevices(){
		log(TAG, "startSearchDevices");
		if(Bean.wpx.isInit){
			if(Bean.wpx.isBleModel){
				// The same callBack and bleScanCallback objects are handed to stopSearchDevices.
				Bean.wpx.wblec.startSearchBleDevices(Bean.wpx.callBack, Bean.wpx.bleScanCallback);
			}else{
				Bean.wpx.wbc.startSearchDevices();
			}
		}else{
			log(TAG, "未初始化！");
		}
	}

	/**
	 * Description: <br/> 
	 *     停止搜索<br/>
	 */
	public static void stopSearchDevices(){
		log(TAG, "stopSearchDevices");
		if(Bean.wpx.isInit){
			if(Bean.wpx.isBleModel){
				Bean.wpx.wblec.stopSearchBleDevices(Bean.wpx.callBack, Bean.wpx.bleScanCallback);
			}else{
				// The classic stop path forwards its completion to callBack.stopSearch through
				// this CallBack.
				Bean.wpx.wbc.stopSearchDevices(new CallBack() {
					@Override
					public void doSomeThing() {
						if(Bean.wpx.callBack!=null){
							Bean.wpx.callBack.stopSearch();
						}
					}
				});
			}
		}else{
			log(TAG, "未初始化！");
		}
	}
	
	/**
	 * Returns the same map as getSearchUnBondDevices. Without init it still returns the map after
	 * logging.
	 */
	public static HashMap<String, BluetoothDevice> getSearchBleDevices(){
		log(TAG, "closeBluetooth");
		if(!Bean.wpx.isInit){
			log(TAG, "未初始化！");
		}
		return Bean.wpx.unBondMap;
	}
	
	public static HashMap<String, BluetoothDevice> getSearchBondDevices(){
		log(TAG, "closeBluetooth");
		if(!Bean.wpx.isInit){
			log(TAG, "未初始化！");
		}
		return Bean.wpx.bondMap;
	}
	
	public static HashMap<String, BluetoothDevice> getSearchUnBondDevices(){
		log(TAG, "closeBluetooth");
		if(!Bean.wpx.isInit){
			log(TAG, "未初始化！");
		}
		return Bean.wpx.unBondMap;
	}
	
	public static int getAdapterState(){
		log(TAG, "getAdapterState");
		// Stays -1 when init has not run. Otherwise it holds the value the active control reports.
		int state = -1;
		if(Bean.wpx.isInit){
			if(Bean.wpx.isBleModel){
				state = Bean.wpx.wblec.getAdapterState();
			}else{
				state = Bean.wpx.wbc.getAdapterState();
			}
		}else{
			log(TAG, "未初始化！");
		}
		return state;
	}
	
	/**
	 * Description: <br/> 
	 *     关闭蓝牙设备<br/>
	 */
	public static void closeBluetooth(){
		log(TAG, "closeBluetooth");
		if(Bean.wpx.isInit){
			if(Bean.wpx.isBleModel){
				Bean.wpx.wblec.closeBluetooth();
			}else{
				Bean.wpx.wbc.closeBluetooth();
			}
		}else{
			log(TAG, "未初始化！");
		}
	}
	
	public static boolean isBluetoothEnabled(){
		log(TAG, "isBluetoothEnabled");
		boolean enabled = false;
		if(Bean.wpx.isInit){
			if(Bean.wpx.isBleModel){
				enabled = Bean.wpx.wblec.isBluetoothEnabled();
			}else{
				enabled = Bean.wpx.wbc.isBluetoothEnabled();
			}
		}else{
			log(TAG, "未初始化！");
		}
		return enabled;
	}
	
	/**
	 * Description: <br/> 
	 * 获得已绑定的设备<br/>
	 * @return  
	 */
	public static Set<BluetoothDevice> getBondedDevices(){
		// Returns null when init has not run, and an empty set when the control returns null.
		Set<BluetoothDevice> lists = null;
		if(Bean.wpx.isInit){
			Set<BluetoothDevice> set = null;
			if(Bean.wpx.isBleModel){
				set = Bean.wpx.wblec.getBondedDevices();
			}else{
				set = Bean.wpx.wbc.getBondedDevices();
			}
			lists = new LinkedHashSet<BluetoothDevice>();
			String name;
			BluetoothDevice bd;
			if(set!=null){
				Iterator<BluetoothDevice> it = set.iterator();
				while(it.hasNext()){
					bd = it.next();
					if(bd!=null){
						name = bd.getName();
						if(Bean.wpx.filter.size()>0){
							// A name that matches several filters is added more than once, but the
							// LinkedHashSet keeps one copy and preserves the control's order.
							for(String s : Bean.wpx.filter){
								if(name!=null&&name.indexOf(s)!=-1){
									lists.add(bd);
								}
							}
						}else{
							lists.add(bd);
						}
						// Example: "Printer-1" matches no default filter, but it is kept if its
						// address was added with addAddressFilter.
						if(!lists.contains(bd)){
							if(Bean.wpx.addressFilter.contains(bd.getAddress())){
								lists.add(bd);
							}
						}
					}
				}
			}
		}else{
			log(TAG, "未初始化！");
		}
		return lists;
	}
	
	public static void connectDeviceBackground(String address, final ConnCallBack ccb) {
		// Resolves the address through the active control, then uses the device overload with its
		// 100 ms main-thread delay.
		BluetoothDevice device = getDeviceByMacAddress(address);
		connectDeviceBackground(device, ccb);
	}
	
	public static boolean connectDevice(String address) {
		
		boolean isSuccess = false;
		if(!TextUtils.isEmpty(address)){
			if(Bean.wpx.isInit){
				// These are set before the attempt, so after a failure they still name the last
				// target.
				Bean.wpx.macAddress = address;
				Bean.wpx.device = getDeviceByMacAddress(address);
				if(Bean.wpx.isBleModel){
					isSuccess = Bean.wpx.wblec.connectDevice(address);
				}else{
					isSuccess = Bean.wpx.wbc.connectDevice(address);
				}
			}else{
				log(TAG, "未初始化！");
			}
		}
		return isSuccess;
	}
	
	public static boolean isConnected() {
		boolean connected = false;
		if(Bean.wpx.isInit){
			if(Bean.wpx.isBleModel){
				connected = Bean.wpx.wblec.isConnected();
			}else{
				connected = Bean.wpx.wbc.isConnected();
			}
		}else{
			log(TAG, "未初始化！");
		}
		return connected;
	}
	
	/**
	 * Description: <br/> 
	 * 延迟进行连接操作<br/>
	 * @param device
	 * @param ccb  
	 */
	public static void connectDeviceBackground(final BluetoothDevice device, final ConnCallBack ccb) {
		// Returns at once. The connect runs on the main thread's looper after 100 ms, and the
		// result is reported only through ccb.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			
			@Override
			public void run() {
				boolean isConn = connectDevice(device);
				if(ccb!=null){
					if(isConn){
						// doSucceeded always receives true and doFailed always receives false.
						ccb.doSucceeded(isConn);
					}else{
						ccb.doFailed(isConn);
					}
				}
			}
		}, 100);
	}
	
	/**
	 * Description: <br/> 
	 *     建立蓝牙连接<br/>
	 * @param bluetoothDevice 连接的设备
	 */
	public static boolean connectDevice(BluetoothDevice bluetoothDevice) {
		
		log(TAG, "connectDevice");
		boolean isSuccess = false;
		if(bluetoothDevice!=null){
			if(Bean.wpx.isInit){
				// Goes through the address overload, which sets device again from
				// getDeviceByMacAddress.
				Bean.wpx.device = bluetoothDevice;
				Bean.wpx.macAddress = Bean.wpx.device.getAddress();
				isSuccess = connectDevice(Bean.wpx.macAddress);
			}else{
				log(TAG, "未初始化！");
			}
		}else{
			log(TAG, "设备为null！");
		}
		return isSuccess;
	}
	
	/**
	 * Description: <br/> 
	 *     获得本次连接的设备<br/>
	 * @return 
	 */
	public static BluetoothDevice getConnDevice(){
		return Bean.wpx.device;
	}
	
	/**
	 * Description: <br/> 
	 *     获得连接重命名后的设备<br/>
	 * @return  
	 */
	public static BluetoothDevice getReNameAfterConnDevice(){
		// Resolves the device again from the stored address, so the name read after a rename comes
		// from a fresh lookup, and the result replaces device.
		Bean.wpx.device = getDeviceByMacAddress(Bean.wpx.macAddress);
		return Bean.wpx.device;
	}
	
	/**
	 * Description: <br/> 
	 *     根据mac地址得到BluetoothDevice<br/>
	 * @param address
	 * @return 
	 */
	public static BluetoothDevice getDeviceByMacAddress(String address){
		// There is no isInit check. Before init both controls are null, so this throws.
		return Bean.wpx.isBleModel?Bean.wpx.wblec.getDeviceByAddress(address):Bean.wpx.wbc.getDeviceByAddress(address);
	}
	
	/**
	 * Description: <br/> 
	 * 获得本次操作的mac地址<br/>
	 * @return 
	 */
	public static String getConnMacAddress(){
		return Bean.wpx.macAddress;
	}
	
	/**
	 * Description: <br/> 
	 *     取消连接<br/>
	 */
	public static void disconnectDevice() {
		log(TAG, "disconnectDevice");
		if(Bean.wpx.isInit){
			if(Bean.wpx.isBleModel){
				Bean.wpx.wblec.disconnectDevice();
			}else{
				Bean.wpx.wbc.disconnectDevice();
			}
		}else{
			log(TAG, "未初始化！");
		}
		
	}
	
	/**
	 * Description: <br/> 
	 * 重命名设备<br/>
	 * @param name 设置的新名称
	 * @return 
	 */
	public static boolean renameDevice(final String name) {
		log(TAG, "renameDevice");
		boolean isOk = false;
		if(Bean.wpx.isInit){
			// isOk only reports that the name passed WPXUtils.isLength and the request was handed
			// on. It does not confirm the rename.
			if(WPXUtils.isLength(name)){
				if(Bean.wpx.isBleModel){
					Bean.wpx.wblec.renameDevice(name);
				}else{
					Bean.wpx.wbc.renameDevice(name);
				}
				isOk = true;
			}
		}else{
			log(TAG, "未初始化！");
		}
		return isOk;
	}
	
	/**
	 * Description: <br/> 
	 *     重命名设备，密码为空时使用0000<br/>
	 * @param name 设置新的名称
	 * @param pin  打印机固件临时密码
	 * @return 
	 */
	public static boolean renameDevice(String name, String pin) {
		log(TAG, "renameDevice");
		boolean isOk = false;
		if(Bean.wpx.isInit){
			if(WPXUtils.isLength(name)){
				// A null or empty pin is replaced with "0000" before dispatch.
				if(TextUtils.isEmpty(pin)){
					pin = "0000";
				}
				if(Bean.wpx.isBleModel){
					Bean.wpx.wblec.renameDevice(name, pin);
				}else{
					Bean.wpx.wbc.renameDevice(name, pin);
				}
				isOk = true;
			}
		}else{
			log(TAG, "未初始化！");
		}
		return isOk;
	}
	
	public static void printCommand(byte[] buffer){
		log(TAG, "printCommon");
		if(Bean.wpx.isInit){
			// The connection check asks the active mode's control, but the bytes are always sent
			// through wbc.
			if(isConnected()){
				Bean.wpx.wbc.printByteArray(buffer);
			}else{
				log(TAG, "设备未连接，请重新连接！");
			}
		}else{
			log(TAG, "未初始化！");
		}
	}
	
	public static void printCommand(boolean isEnter, byte[] buffer){
		log(TAG, "printCommon");
		if(Bean.wpx.isInit){
			if(isConnected()){
				Bean.wpx.wbc.printByteArray(isEnter, buffer);
			}else{
				log(TAG, "设备未连接，请重新连接！");
			}
		}else{
			log(TAG, "未初始化！");
		}
	}
	
	public static void printCommand(byte[] buffer, byte[]... param) {
		log(TAG, "printCommon");
		if(Bean.wpx.isInit){
			if(isConnected()){
				Bean.wpx.wbc.print(buffer, param);
			}else{
				log(TAG, "设备未连接，请重新连接！");
			}
		}else{
			log(TAG, "未初始化！");
		}
	}
	
	public static void sendSelfData(){
		log(TAG, "sendSelfData");
		// Checks only wbc and its connection, not isInit. It builds a fixed test page by joining
		// GeneralAttributes command entries with GBK-encoded text, then prints it.
		if(Bean.wpx.wbc!=null){
			if(Bean.wpx.wbc.isConnected()){
				try {
					byte[] buffer = WPXUtils.sumByteArray
							(
								GeneralAttributes.byteCommands[0],
								GeneralAttributes.byteCommands[4],
								GeneralAttributes.byteCommands[6],
								GeneralAttributes.byteCommands[15],
								
								("\nNYEAR").getBytes(GBK),
								
								GeneralAttributes.byteCommands[3],
								GeneralAttributes.byteCommands[5],
								
								GeneralAttributes.byteCommands[15],
								

								("\n"+"无限移动互联网"+"+\n智能蓝牙热敏打印机\n\nINTERFACE  INFORMATION\n").getBytes(GBK),
								
								GeneralAttributes.byteCommands[13],
								
								("\nNAME:"+"NP100"+"\nADDR:"+"D8:ED:DD:58:4D:00"+"\nMODE:"+"BLE4.0"+" & "+"BT3.00"+"\n").getBytes(GBK),
								
								GeneralAttributes.byteCommands[15],
								
								("\n**COMPLETED**\n\n\n").getBytes(GBK),

								GeneralAttributes.byteCommands[0]
								
							);
					// Builds a log line of the bytes. Example: bytes {27, 64} give "27, 64, ", and
					// the two deleteCharAt calls trim it to "27, 64".
					StringBuffer sb = new StringBuffer();
					for(byte b : buffer){
						sb.append(WPXUtils.getInt2Byte(b)+", ");
					}
					sb.deleteCharAt(sb.length()-1);
					sb.deleteCharAt(sb.length()-1);
					log(TAG, "buffer={"+sb.toString()+"}");
					
					Bean.wpx.wbc.printByteArray(buffer);
					
				} catch (IOException e) {
					// getBytes with a charset name declares UnsupportedEncodingException, a
					// subclass of IOException, which is why this catch is needed. When it is
					// thrown, nothing is printed.
					e.printStackTrace();
					log(TAG, "设置指令失败！");
				}
			}else{
				log(TAG, "设备未连接，请重新连接！");
			}
		}
		
	}
	
	/**
	 * Description: <br/> 
	 * 获取经典蓝牙模式的操作类，未初始化时为null<br/>
	 * @return  
	 */
	public static IBluetoothPrint getBluetoothPrint(){
		// Returns null in BLE mode unless an earlier classic-mode init has set wbc.
		return Bean.wpx.wbc;
	}
	
	/**
	 * Holder for the single WPXMain, created when Bean is first loaded. Every static method reads
	 * Bean.wpx directly.
	 */
	private static final class Bean {  
		private final static WPXMain wpx = new WPXMain();  
		private static synchronized WPXMain getInstance() {  
			return wpx;  
		}  
	}  
}
