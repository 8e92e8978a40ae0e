/*
 * Plain error holder; code has no setter, so it stays 0 unless filled reflectively, for example by
 * Gson.
 */
package com.core.common.request;

/**
 * 错误信息，由非2xx响应体解析而来
 */
public class ErrorInfo {

    private int code;

    private String message;

    public ErrorInfo() {
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
