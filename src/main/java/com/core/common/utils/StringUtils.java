package com.core.common.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * null 返回 ""，其余原样返回
     */
    public static String getValue(String value) {
        return value == null ? "" : value;
    }
}
