/*
 * Holds an item's type and text size, both read-only here.
 */
package com.landenix.business.wpx.util.bean;

/**
 * 标签上的一项内容
 */
public class LableItem {

	private int type;
	private int textSize;

	public int getType() {
		return type;
	}

	public int getTextSize() {
		return textSize;
	}
}
