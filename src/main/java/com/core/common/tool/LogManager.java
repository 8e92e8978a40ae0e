/*
 * Static logging switch: every level method writes to the Android log under one shared tag, but
 * only while debug mode is on, and it stays off until setDebugMode is called with true.
 */
package com.core.common.tool;

import android.util.Log;

/**
 * 日志管理类，调试模式关闭时不输出日志
 */
public class LogManager {

    /**
     * 日志TAG
     */
    private static String tagName = "LogManager";

    /**
     * 是否调试模式,默认false
     */
    private static boolean isDebug = false;

    /**
     * 设置日志TAG
     */
    public static void setTagName(String tag) {
        // The tag is static, so it applies to all later log calls from every class.
        tagName = tag;
    }

    /**
     * 设置调试模式
     *
     * @param debug  是否输出日志
     * @param unused 保留参数，未使用
     */
    public static void setDebugMode(boolean debug, boolean unused) {
        isDebug = debug;
    }

    public static void d(String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into the text null, because Log does not accept
            // a null message.
            Log.d(tagName, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(tagName, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        if (isDebug) {
            Log.w(tagName, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(tagName, String.valueOf(msg));
        }
    }
}
