/*
 * Fixed width and height pairs, plus a zero-sized CUSTOM entry; sizes live in mutable fields of
 * the enum constants.
 */
package com.landenix.business.wpx.util.bean;

public enum LableSize {

	TMT(30, 30),
	TMFO(30, 40),
	TMFI(30, 50),
	FOMT(40, 30),
	FOMFO(40, 40),
	FOMFI(40, 50),
	FIMT(50, 30),
	FIMFO(50, 40),
	FIMFI(50, 50),
	
	/**
	 * 自定义尺寸，通过 resetSize 设置
	 */
	CUSTOM(0, 0);
	
	private int width = 0;
	private int height = 0;

	LableSize(int width, int height) {
		this.initSize(width, height);
	}
	
	/**
	 * Enum constants are single shared instances, so a new size is seen by every caller of this
	 * constant.
	 */
	public void resetSize(int width, int height) {
		this.initSize(width, height);
	}
	
	public void initSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
	
}
