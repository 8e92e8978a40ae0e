/*
 * Contract for screens that send a request and then refresh their views.
 */
package com.landenix.business.request;

/**
 * 网络数据请求、界面更新接口
 * 
 */
public interface IRequest {

	// 发送请求，更新界面数据
	public void request();


	public void updateUi();

}
