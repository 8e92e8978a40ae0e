/*
 * Mutable set of request settings that the HTTP layer reads: headers, method, url and two body
 * sources. Every field starts null. OkHttpRequest skips a null header or form map and prefers
 * non-empty json over form when both are set.
 */
package com.core.common.request;

import java.util.Map;

/**
 * 请求参数包装类
 */
public class Request {

    /**
     * 请求头
     */
    private Map<String, String> heads;

    /**
     * 请求类型
     */
    private Method method;

    /**
     * 请求地址
     */
    private String url;

    /**
     * json参数
     */
    private String json;

    /**
     * 表单数据
     */
    private Map<String, String> form;

    public Map<String, String> getHeads() {
        return heads;
    }

    public void setHeads(Map<String, String> heads) {
        this.heads = heads;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public Map<String, String> getForm() {
        return form;
    }

    public void setForm(Map<String, String> form) {
        this.form = form;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null field prints as null.
        return "Request{" +
                "heads=" + heads +
                ", method=" + method +
                ", url='" + url + '\'' +
                ", json='" + json + '\'' +
                ", form=" + form +
                '}';
    }
}
