package com.landenix.business.wpx;

import com.landenix.business.wpx.util.GeneralAttributes;
import com.landenix.business.wpx.util.WPXUtils;

public class WPXPrinterSetting {
	public static final String TAG = WPXPrinterSetting.class.getSimpleName();
	public static final class Bean {
		/**
		 * This is created once, when Bean is first loaded, and the same instance is always
		 * returned.
		 */
		private static WPXPrinterSetting setting = new WPXPrinterSetting();

		public synchronized static WPXPrinterSetting getInstance() {
			return setting;
		}
	}
	/**
	 * 初始化设置
	 */
	public static void settingInit(){
		WPXMain.printCommand(GeneralAttributes.INSTRUCTIONS_ESC_INIT);
	}
	/**
	 * 字体加粗
	 * @param flag true:开启  ``` false:关闭
	 */
	public static void settingBold(boolean flag){
		WPXMain.printCommand(flag ? GeneralAttributes.INSTRUCTIONS_ESC_B_ON : GeneralAttributes.INSTRUCTIONS_ESC_B_OFF);
	}
	/**
	 * 字体加宽
	 * @param flag true:开启  ``` false:关闭
	 */
	public static void settingDoubleWidth(boolean flag){
		WPXMain.printCommand(flag ? GeneralAttributes.INSTRUCTIONS_FS_MODEL_DOUBLE_W_ON : GeneralAttributes.INSTRUCTIONS_FS_MODEL_DOUBLE_W_OFF);
	}
	
	/**
	 * 字体加高
	 * @param flag true:开启  ``` false:关闭
	 */
	public static void settingDoubleHeight(boolean flag){
		WPXMain.printCommand(flag ? GeneralAttributes.INSTRUCTIONS_FS_MODEL_DOUBLE_H_ON : GeneralAttributes.INSTRUCTIONS_FS_MODEL_DOUBLE_H_OFF);
	}
	
	/**
	 * 文字加倍
	 * @param flag true:开启  ``` false:关闭
	 */
	public static void settingDoubleSize(boolean flag){
		// This sends two separate commands, width first and then height.
		settingDoubleWidth(flag);
		settingDoubleHeight(flag);
	}
	
	/**
	 * 设置下划线 
	 * @param flag true:开启  ``` false:关闭
	 */
	public static void settingUnderline(boolean flag){
		// Turning underline on always uses the one-dot width; use settingUnderlineBroad for two
		// dots.
		WPXMain.printCommand(flag ? GeneralAttributes.INSTRUCTIONS_ESC_U_ON_ONE : GeneralAttributes.INSTRUCTIONS_ESC_U_OFF);
	}
	/**
	 * 设置下划线的宽度
	 * @param underlineSize 范围：0 - 2 （0 为关闭 ``` 1 为一点宽 ``` 2 为两点宽）
	 */
	public static void settingUnderlineBroad(int underlineSize){
		// Any value other than 0, 1 or 2 sends no command and leaves the underline unchanged.
		if(underlineSize == 0 ){
			WPXMain.printCommand(GeneralAttributes.INSTRUCTIONS_ESC_U_OFF);
		}else if(underlineSize == 1){
			WPXMain.printCommand(GeneralAttributes.INSTRUCTIONS_ESC_U_ON_ONE);
		}else if(underlineSize == 2){
			WPXMain.printCommand(GeneralAttributes.INSTRUCTIONS_ESC_U_ON_TWO);
		}
	}
	/**
	 * 设置行间距
	 * @param spacing 输入要设置行间距的大小（0 为标准行间距）
	 */
	public static void settingSpacing(int spacing){
		if(spacing == 0){
			WPXMain.printCommand(GeneralAttributes.INSTRUCTIONS_ESC_STANDARD_SPACING);
		}else{
			// The cast keeps only the low 8 bits, so values above 255 wrap, e.g. 300 is sent as
			// 44.
			WPXMain.printCommand(WPXUtils.addSuffix2StandardSpacing((byte)spacing));
		}
	}
	/**
	 * 内容居左排列
	 */
	public static void settingAlignLeft(){
		WPXMain.printCommand(GeneralAttributes.INSTRUCTIONS_ESC_ALIGN_LEFT);
	}
	/**
	 * 内容居中排列
	 */
	public static void settingAlignCenter(){
		WPXMain.printCommand(GeneralAttributes.INSTRUCTIONS_ESC_ALIGN_CENTER);
	}
	/**
	 * 内容居右排列
	 */
	public static void settingAlignRight(){
		WPXMain.printCommand(GeneralAttributes.INSTRUCTIONS_ESC_ALIGN_RIGHT);
	}
}
