/*
 * Declares the print operations of a Bluetooth printer client: text, one- and two-dimensional
 * codes, images from a URL, a resource id or a Bitmap, left-right single-line drawing, and raw
 * byte commands. Most content methods come in pairs, one plain and one taking a Describe that
 * carries per-item options. The TYPE_, TEXT_SIZE_ and GRAVITY_ constants are the value sets meant
 * for Describe's type, textSize and gravity fields.
 */
package com.landenix.business.wpx;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.landenix.business.wpx.util.bean.Lable;

import java.util.ArrayList;

public interface IBluetoothPrint {
	/**
	 * Interface fields are implicitly public static final, so these codes are shared constants
	 * reachable as IBluetoothPrint.TYPE_TEXT and so on.
	 */
	static final int TYPE_TEXT = 0;		//文本
	static final int TYPE_IMG = 1;		//图片
	static final int TYPE_ONE = 2;		//一维码
	static final int TYPE_TWO = 3;		//二维码
	static final int TYPE_DRAW = 4;		//单行绘制
	static final int TYPE_EXCEL = 5;	//Excel

	static final int TEXT_SIZE_S = 0;//小型字体
	static final int TEXT_SIZE_N = 1;//标准字体
	static final int TEXT_SIZE_B = 2;//大型字体

	/**
	 * These are ints while Describe stores gravity as a byte, so callers cast, e.g.
	 * setGravity((byte) GRAVITY_CENTER); all three values fit in a byte.
	 */
	static final int GRAVITY_LEFT = 0;
	static final int GRAVITY_CENTER = 1;
	static final int GRAVITY_RIGHT = 2;

	/**
	 * Per-item print options. The size, gravity and setting methods return this for chaining;
	 * setType, setDefault, setTextSize and setBold return void, so they cannot sit inside a chain.
	 */
	class Describe {

		private int type = TYPE_TEXT;
		private boolean isDefault = false;
		private int textSize = TEXT_SIZE_N;
		private boolean isBold = false;
		private float widthP;
		private float heightP;
		/**
		 * Defaults to 0, which equals GRAVITY_LEFT.
		 */
		private byte gravity;
		private int width;
		private int height;
		/**
		 * Raw command byte arrays for this item, kept in insertion order by addSetting.
		 */
		private ArrayList<byte[]> setting = new ArrayList<>();

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public boolean isDefault() {
			return isDefault;
		}

		public void setDefault(boolean isDefault) {
			this.isDefault = isDefault;
		}


		public int getTextSize() {
			return textSize;
		}

		public void setTextSize(int textSize) {
			this.textSize = textSize;
		}

		public boolean isBold() {
			return isBold;
		}

		public void setBold(boolean bold) {
			isBold = bold;
		}

		public float getWidthP() {
			return widthP;
		}

		public Describe setWidthP(float widthP) {
			this.widthP = widthP;
			return this;
		}

		public float getHeightP() {
			return heightP;
		}

		public Describe setHeightP(float heightP) {
			this.heightP = heightP;
			return this;
		}

		public byte getGravity() {
			return gravity;
		}

		public Describe setGravity(byte gravity) {
			this.gravity = gravity;
			return this;
		}

		public int getWidth() {
			return width;
		}

		public Describe setWidth(int width) {
			this.width = width;
			return this;
		}

		public int getHeight() {
			return height;
		}

		public Describe setHeight(int height) {
			this.height = height;
			return this;
		}

		/**
		 * Returns the live list, so changes made through it show up in this Describe.
		 */
		public ArrayList<byte[]> getSetting() {
			return setting;
		}
		public Describe addSetting(byte[] data){
			setting.add(data);
			return this;
		}
		/**
		 * Replaces the list reference rather than copying it, so later addSetting calls append to
		 * the caller's list; passing null makes a following addSetting throw NullPointerException.
		 */
		public Describe setSetting(ArrayList<byte[]> setting) {
			this.setting = setting;
			return this;
		}
	}

	void printText(String mes);
	void printText(String mes,Describe describe);
	void printText(String mes, boolean isSerial);
	void printText(String mes,Describe describe, boolean isSerial);

	/**
	 * 打印一维码
	 * @param mes
	 */
	void printOne(String mes);

	void printOne(String mes,Describe describe);

	/**
	 * 打印二维码
	 * @param mes
	 */
	void printTwo(String mes);

	void printTwo(String mes,Describe describe);

	/**
	 * 打印图片
	 * @param url
	 */
	void printImage(String url);

	void printImage(String url,Describe describe);

	/**
	 * 打印图片
	 * @param r
	 * @param id
	 */
	void printImage(Resources r, int id);
	void printImage(Resources r, int id,Describe describe);

	/**
	 * 单行绘制（左右式）
	 * @param mes
	 */
	void printDraw(String mes);
	void printDraw(String mes,Describe describe);

	void print(boolean subPackage,byte[] start, byte[]... data);

	void print(byte[] start, byte[]... data);
	@Deprecated
	void printLableBitmap(Lable lable);

	void printBitmap(Bitmap bitmap);
	void printBitmap(Bitmap bitmap,Describe describe);
}
