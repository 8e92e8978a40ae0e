/*
 * Like RequestListener, except that failure also receives an ErrorInfo with the message.
 */
package com.core.common.request;

/**
 * 请求回调接口，失败时带有错误信息
 */
public interface RequestListener2 {

    void onSuccess(int code, String result);

    void onFailure(int code, String msg, ErrorInfo errorInfo);
}
