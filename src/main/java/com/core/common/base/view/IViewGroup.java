/*
 * Two construction hooks, called in order by the base layouts.
 */
package com.core.common.base.view;

public interface IViewGroup {
	/**
	 * 设置视图和获取数据前的准备工作
	 * <p>可以在这里先初始化变量
	 */
	public void onCreateProxyPrepare();
	
	/**
	 * 初始化界面
	 */
	public void onCreateProxy();
}
