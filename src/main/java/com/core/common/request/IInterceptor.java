package com.core.common.request;

/**
 * HttpRequest calls onInterceptorCode first and onInterceptorMessage second, both before any
 * listener callback.
 */
public interface IInterceptor {
    /**
     * 根据返回码判断是否丢弃回调
     * @param code 返回码
     * @return true:丢弃回调 false:无需丢弃
     */
    boolean onInterceptorCode(int code);

    /**
     * 过滤返回结果
     *  @param result
     */
    void onInterceptorMessage(String result);
}
