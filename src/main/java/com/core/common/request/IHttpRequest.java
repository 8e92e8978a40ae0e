package com.core.common.request;

import java.util.Map;

/**
 * Each listener type has four overloads that differ only in which of json and form are null, and
 * all of them end in the five-argument form. RequestListener2 failures also receive an ErrorInfo.
 */
public interface IHttpRequest {


    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param requestListener 回调接口监听
     */
    void performRequest(Method method, String url, final RequestListener requestListener);

    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param json            json参数
     * @param requestListener 回调接口监听
     */
    void performRequest(Method method, String url, String json, final RequestListener requestListener);

    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param form            表单数据
     * @param requestListener 回调接口监听
     */
    void performRequest(Method method, String url, Map<String, String> form, final RequestListener requestListener);

    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param json            json参数
     * @param form            表单数据
     * @param requestListener 回调接口监听
     */
    void performRequest(final Method method, final String url, final String json, final Map<String, String> form, final RequestListener requestListener);


    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param requestListener 回调接口监听
     */
    void performRequest(Method method, String url, final RequestListener2 requestListener);

    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param json            json参数
     * @param requestListener 回调接口监听
     */
    void performRequest(Method method, String url, String json, final RequestListener2 requestListener);

    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param form            表单数据
     * @param requestListener 回调接口监听
     */
    void performRequest(Method method, String url, Map<String, String> form, final RequestListener2 requestListener);

    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param json            json参数
     * @param form            表单数据
     * @param requestListener 回调接口监听
     */
    void performRequest(final Method method, final String url, final String json, final Map<String, String> form, final RequestListener2 requestListener);


    void cancelRequest();

    void cancelAllRequest();

    void setShowResult(boolean isShowResult);

    void setShowErrorToast(boolean isShow);

    /**
     * Headers are read when each queued task runs, so calling setHeads later can change requests
     * that were already queued.
     */
    void setHeads(Map<String, String> heads);

    Map<String, String> getHeads();

    /**
     * Returns the shared client whose cancel flag every request checks.
     */
    ICommonRequest getRequest();

}
