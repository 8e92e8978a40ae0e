package com.landenix.business.wpx.util;

/**
 * 连接时的回调函数。
 */
public interface ConnCallBack {
    /**
     * 连接成功，回调
     *
     * @param isConnected 是否成功
     */
    void doSucceeded(boolean isConnected);

    /**
     * 连接失败，回调
     *
     * @param isConnected 是否失败
     */
    void doFailed(boolean isConnected);
}
