/*
 * Holds a label's size, CUSTOM by default, and a list of items that starts empty.
 */
package com.landenix.business.wpx.util.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签：尺寸和标签上的内容
 */
public class Lable {

	private LableSize lableSize = LableSize.CUSTOM;
	private List<LableItem> lableItemes = new ArrayList<LableItem>();

	public LableSize getLableSize() {
		return lableSize;
	}

	/**
	 * Returns the list itself, so items are added through it.
	 */
	public List<LableItem> getLableItemes() {
		return lableItemes;
	}

	/**
	 * 标签上没有内容
	 */
	public boolean isEmpty() {
		return lableItemes.isEmpty();
	}
}
