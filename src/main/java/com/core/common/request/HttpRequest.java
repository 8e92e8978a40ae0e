/*
 * Runs HTTP requests off the caller's thread. Each performRequest overload funnels into one of two
 * five-argument versions, one per listener type. That version checks connectivity, wraps method,
 * url, headers and json or form in a Request, and hands it to an OkHttpRequest. It then consults
 * the optional interceptor and reports success or failure to the listener. The show-result and
 * show-toast flags, the headers and the interceptor are instance state read when each queued task
 * runs, not when it is submitted.
 */
package com.core.common.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.core.common.third.GsonUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.core.common.utils.NetWorkUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All instances and ImageUpload share the static pool of three threads, so at most three requests
 * run at once and the rest wait in its queue.
 */
public class HttpRequest implements IHttpRequest {

    /**
     * 线程池
     */
    public static ExecutorService mThreadPool = Executors.newFixedThreadPool(3);

    /**
     * 拦截器
     */
    protected IInterceptor mIInterceptor;

    /**
     * 请求接口对象
     */
    protected ICommonRequest mCommonRequest;

    /**
     * 是否显示数出结果,默认true
     */
    public boolean isShowResult = true;

    /**
     * 是否显示发生错误吐司,默认true
     */
    public boolean isShowErrorToast = true;

    /**
     * 上下文对象
     */
    private Context context;
    /**
     * Read through getHeads inside the worker, so a setHeads call made after submitting but before
     * the task starts still affects that request.
     */
    public Map<String, String> heads;

    public HttpRequest(Context context) {
        // Keeps the application context, so an instance does not hold on to the Activity that
        // created it; toasts and network checks use this context.
        this.context = context.getApplicationContext();
        // Each instance owns its own request object, so cancelRequest and isCancelRequest concern
        // only this instance's requests.
        mCommonRequest = new OkHttpRequest();
    }

    /**
     * 设置拦截器
     */
    public void setInterceptor(IInterceptor mIInterceptor) {
        this.mIInterceptor = mIInterceptor;
    }

    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param requestListener 回调接口监听
     */
    @Override
    public void performRequest(Method method, String url, final RequestListener requestListener) {
        // Sends no json and no form, so only method, url and headers go out.
        performRequest(method, url, (String) null, null, requestListener);
    }

    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param json            json参数
     * @param requestListener 回调接口监听
     */
    @Override
    public void performRequest(Method method, String url, String json, final RequestListener requestListener) {
        // An empty or null json leaves the request with no body data, because form is null here.
        performRequest(method, url, json, null, requestListener);
    }

    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param form            表单数据
     * @param requestListener 回调接口监听
     */
    @Override
    public void performRequest(Method method, String url, Map<String, String> form, final RequestListener requestListener) {
        // Json is null here, so the form map is used whenever it is non-null.
        performRequest(method, url, (String) null, form, requestListener);
    }

    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param json            json参数
     * @param form            表单数据
     * @param requestListener 回调接口监听
     */
    @Override
    public void performRequest(final Method method, final String url, final String json, final Map<String, String> form, final RequestListener requestListener) {
        // Returns at once. The network check, the blocking call and every listener callback run on
        // a pool thread, not the caller's thread.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // When offline, no Request is built and the listener gets code -400 with the
                // network error text.
                if (!NetWorkUtils.isNetworkAvailable(context)) {
                    if (isShowErrorToast) {
                        ToastUtils.show(context, "网络异常，请检查网络");
                    }
                    if (requestListener != null) {
                        requestListener.onFailure(-400, "网络异常，请检查网络");
                    }
                } else {
                    // 包装请求
                    Request request = new Request();
                    request.setHeads(getHeads());
                    request.setMethod(method);
                    request.setUrl(url);
                    // 是否传入 json 参数
                    if (!TextUtils.isEmpty(json)) {
                        request.setJson(json);
                    } else {
                        if (form != null) {
                            request.setForm(form);
                        }
                    }
                    LogManager.i("request--> : " + request.toString());
                    // 发起请求
                    Response response = mCommonRequest.performRequest(request);
                    if (isShowResult) {
                        LogManager.i("result--> : " + response.toString());
                    }
                    // Checked only after the response arrives; when cancellation is reported,
                    // neither the interceptor nor the listener is called.
                    if (mCommonRequest.isCancelRequest()) {
                        LogManager.w("cancel request");
                    } else {
                        // 拦截请求
                        boolean isInterceptor = false;
                        // A true result from onInterceptorCode suppresses the listener callback,
                        // yet onInterceptorMessage still receives the body either way.
                        if (mIInterceptor != null) {
                            isInterceptor = mIInterceptor.onInterceptorCode(response.getCode());
                            mIInterceptor.onInterceptorMessage(response.getResult());
                        }
                        // 回调
                        if (requestListener != null && !isInterceptor) {
                            String res = response.getResult();
                            // On failure the raw body is both toasted, if enabled, and passed with
                            // the response code to onFailure.
                            if (response.isSuccessful()) {
                                requestListener.onSuccess(response.getCode(), res);
                            } else {
                                if (isShowErrorToast) {
                                    ToastUtils.show(context, res);
                                }
                                requestListener.onFailure(response.getCode(), res);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param requestListener 回调接口监听
     */
    @Override
    public void performRequest(Method method, String url, final RequestListener2 requestListener) {
        performRequest(method, url, (String) null, null, requestListener);
    }

    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param json            json参数
     * @param requestListener 回调接口监听
     */
    @Override
    public void performRequest(Method method, String url, String json, final RequestListener2 requestListener) {
        performRequest(method, url, json, null, requestListener);
    }

    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param form            表单数据
     * @param requestListener 回调接口监听
     */
    @Override
    public void performRequest(Method method, String url, Map<String, String> form, final RequestListener2 requestListener) {
        performRequest(method, url, (String) null, form, requestListener);
    }

    /**
     * 发起请求
     *
     * @param url             请求地址
     * @param method          请求类型
     * @param json            json参数
     * @param form            表单数据
     * @param requestListener 回调接口监听
     */
    @Override
    public void performRequest(final Method method, final String url, final String json, final Map<String, String> form, final RequestListener2 requestListener) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Same flow as the RequestListener version, except that failures also carry an
                // ErrorInfo built from the body.
                if (!NetWorkUtils.isNetworkAvailable(context)) {
                    if (isShowErrorToast) {
                        ToastUtils.show(context, "网络异常，请检查网络");
                    }
                    if (requestListener != null) {
                        // Offline failures carry an empty ErrorInfo alongside code -400.
                        requestListener.onFailure(-400, "网络异常，请检查网络", new ErrorInfo());
                    }
                } else {
                    // 包装请求
                    Request request = new Request();
                    request.setHeads(getHeads());
                    request.setMethod(method);
                    request.setUrl(url);
                    // 是否传入 json 参数
                    if (!TextUtils.isEmpty(json)) {
                        request.setJson(json);
                    } else {
                        if (form != null) {
                            request.setForm(form);
                        }
                    }
                    LogManager.i("request--> : " + request.toString());
                    // 发起请求
                    Response response = mCommonRequest.performRequest(request);
                    if (isShowResult) {
                        LogManager.i("result--> : " + response.toString());
                    }
                    if (mCommonRequest.isCancelRequest()) {
                        LogManager.w("cancel request");
                    } else {
                        // 拦截请求
                        boolean isInterceptor = false;
                        if (mIInterceptor != null) {
                            isInterceptor = mIInterceptor.onInterceptorCode(response.getCode());
                            mIInterceptor.onInterceptorMessage(response.getResult());
                        }
                        // 回调
                        if (requestListener != null && !isInterceptor) {
                            if (response != null) {
                                String info = response.getResult();
                                if (response.isSuccessful()) {
                                    requestListener.onSuccess(response.getCode(), info);
                                } else {
                                    ErrorInfo errorInfo = null;
                                    String msg = "";
                                    try {
                                        // 转换结果
                                        errorInfo = GsonUtils.fromJson(info, ErrorInfo.class);
                                        if (errorInfo != null) {
                                            msg = errorInfo.getMessage();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogManager.w(Log.getStackTraceString(e));
                                    } finally {
                                        // 转换失败
                                        if (errorInfo == null) {
                                            // Reached when parsing threw or gave null. For
                                            // example, a body of "Bad gateway" becomes both msg
                                            // and the ErrorInfo message.
                                            errorInfo = new ErrorInfo();
                                            msg = info;
                                            errorInfo.setMessage(info);
                                        }
                                    }
                                    // 空信息判断
                                    if (TextUtils.isEmpty(msg)) {
                                        // Covers parsed ErrorInfo with a null or empty message and
                                        // an empty body: both fall back to NO_RESPONSE, e.g. a
                                        // body of "{}" yields NO_RESPONSE.
                                        msg = NO_RESPONSE;
                                        errorInfo.setMessage(msg);
                                        LogManager.w(NO_RESPONSE);
                                    }
                                    // Code 401 never shows a toast, but the listener still gets
                                    // onFailure.
                                    if (isShowErrorToast && response.getCode() != 401) {
                                        ToastUtils.show(context, msg);
                                    }
                                    requestListener.onFailure(response.getCode(), msg, errorInfo);
                                }
                            } else {
                                ErrorInfo errorInfo = new ErrorInfo();
                                errorInfo.setMessage(NO_RESPONSE);
                                // A null response reaches the listener as code -1 with
                                // NO_RESPONSE.
                                requestListener.onFailure(-1, errorInfo.getMessage(), errorInfo);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 取消请求
     */
    @Override
    public void cancelRequest() {
        // What gets cancelled is decided by the ICommonRequest implementation.
        mCommonRequest.cancelRequest();
    }

    /**
     * 取消所有请求
     */
    @Override
    public void cancelAllRequest() {
        mCommonRequest.cancelAllRequest();
    }

    /**
     * 置否显示结果
     *
     * @param isShowResult 是否显示
     */
    @Override
    public void setShowResult(boolean isShowResult) {
        // Only gates logging of the response; the request itself is logged on every call.
        this.isShowResult = isShowResult;
    }

    @Override
    public void setShowErrorToast(boolean isShow) {
        this.isShowErrorToast = isShow;
    }

    @Override
    public void setHeads(Map<String, String> heads) {
        // Stored as given; null leaves requests with null headers.
        this.heads = heads;
    }

    @Override
    public Map<String, String> getHeads() {
        return heads;
    }

    @Override
    public ICommonRequest getRequest() {
        return mCommonRequest;
    }

    /**
     * Fallback failure text for empty or unparseable-to-message error responses; public and
     * mutable, so changing it affects every instance.
     */
    public static String NO_RESPONSE = "请求服务器，无响应";
}
