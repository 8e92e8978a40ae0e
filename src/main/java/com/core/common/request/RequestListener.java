/*
 * Callbacks for a finished request: success with body text, or failure with a message.
 */
package com.core.common.request;

/**
 * 请求回调接口
 */
public interface RequestListener {

    void onSuccess(int code, String result);

    void onFailure(int code, String msg);
}
