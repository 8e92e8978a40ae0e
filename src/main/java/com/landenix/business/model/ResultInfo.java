/*
 * Read-only holder of a response's success flag and message, with no setters or constructor.
 */
package com.landenix.business.model;

/**
 * 接口返回的外层数据 {"success":true,"message":"","data":...}，data 由 GsonValueUtils 单独取出
 */
public class ResultInfo {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
