package com.core.common.request;

/**
 * HttpRequest checks isCancelRequest after performRequest returns and drops the callback when it
 * is set.
 */
public interface ICommonRequest {

    /**
     * 取消所有请求
     */
    void cancelAllRequest();

    /**
     * 取消请求
     */
    void cancelRequest();
    /**
     * 是否取消请求
     */
    boolean isCancelRequest();

    /**
     * 发起请求并返回响应
     *
     * @param request 请求
     */
    Response performRequest(Request request);

}
