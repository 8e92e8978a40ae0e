/*
 * Runs one HTTP request on the calling thread with OkHttp. performRequest copies the url, headers,
 * method and body of a Request into an OkHttp request tagged with this instance, executes it, and
 * wraps the status, the body text and the 2xx flag in a Response. Because every call carries the
 * same tag, cancelRequest stops all of this instance's calls together.
 */
package com.core.common.request;

import android.text.TextUtils;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OkHttp 同步请求实现；任何异常都返回返回码-1的失败响应
 */
public class OkHttpRequest implements ICommonRequest {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    public OkHttpClient mOkHttpClient;

    /**
     * 是否取消请求
     */
    private volatile boolean isCancel = false;

    public OkHttpRequest() {
        mOkHttpClient = new OkHttpClient();
        // Connecting, reading and writing each time out after 30 seconds.
        mOkHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
    }

    @Override
    public void cancelAllRequest() {
        cancelRequest();
    }

    @Override
    public void cancelRequest() {
        isCancel = true;
        // Cancels every in-flight call whose tag is this instance; performRequest tags each
        // request with this object.
        mOkHttpClient.cancel(this);
    }

    @Override
    public boolean isCancelRequest() {
        return isCancel;
    }

    @Override
    public Response performRequest(Request request) {
        try {
            com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.getUrl()).tag(this);
            if (request.getHeads() != null) {
                for (Map.Entry<String, String> entry : request.getHeads().entrySet()) {
                    // header replaces any earlier value with the same name, so each map entry
                    // yields exactly one header.
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
            switch (request.getMethod()) {
                case GET:
                    builder.get();
                    break;
                case HEAD:
                    builder.head();
                    break;
                case DELETE:
                    builder.delete();
                    break;
                case POST:
                    builder.post(getBody(request));
                    break;
                case PUT:
                    builder.put(getBody(request));
                    break;
                case PATCH:
                    builder.patch(getBody(request));
                    break;
                default:
                    // Methods not listed above are sent by name with no body.
                    builder.method(request.getMethod().name(), null);
                    break;
            }
            // execute blocks until a response arrives or a timeout fires, so callers run this off
            // the UI thread.
            com.squareup.okhttp.Response okResponse = mOkHttpClient.newCall(builder.build()).execute();
            // The body is read fully as text even for non-2xx codes; successful is true only for
            // 2xx.
            return new Response(okResponse.code(), okResponse.body().string(), okResponse.isSuccessful());
        } catch (Exception e) {
            // 请求超时或地址错误
            String msg = e.getMessage();
            // When the exception carries no message, a fixed retry prompt becomes the result text.
            return new Response(-1, TextUtils.isEmpty(msg) ? "请求超时,请重新再试" : msg, false);
        }
    }

    /**
     * json 优先，其次表单，都没有时为空请求体
     */
    private RequestBody getBody(Request request) {
        // Example: with both json and form set, only the json is sent, typed application/json in
        // UTF-8.
        if (!TextUtils.isEmpty(request.getJson())) {
            return RequestBody.create(MEDIA_TYPE_JSON, request.getJson());
        }
        if (request.getForm() != null) {
            FormEncodingBuilder formBuilder = new FormEncodingBuilder();
            for (Map.Entry<String, String> entry : request.getForm().entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
            return formBuilder.build();
        }
        // OkHttp requires a body for POST, PUT and PATCH, so an empty one with no media type is
        // supplied.
        return RequestBody.create(null, new byte[0]);
    }
}
