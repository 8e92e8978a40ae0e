/*
 * Reads the screen width and height in pixels from the display metrics of the given context's
 * resources.
 */
package com.core.common.utils;

import android.content.Context;

/**
 * 手机屏幕工具类
 */
public class PhoneUtils {

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
