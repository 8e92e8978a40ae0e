/*
 * Reads this app's own version code and name from the package manager. A failed lookup, or a null
 * version name, gives the caller's default instead.
 */
package com.core.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用包信息工具类
 */
public class PackageUtils {

    /**
     * 获取版本号
     *
     * @param defaultValue 获取失败时的默认值
     */
    public static int getVersionCode(Context context, int defaultValue) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? defaultValue : info.versionCode;
    }

    /**
     * 获取版本名称，获取失败时返回""
     */
    public static String getVersionName(Context context) {
        // With an empty-string default this overload never returns null.
        return getVersionName(context, "");
    }

    /**
     * 获取版本名称
     *
     * @param defaultValue 获取失败时的默认值
     */
    public static String getVersionName(Context context, String defaultValue) {
        PackageInfo info = getPackageInfo(context);
        return (info == null || info.versionName == null) ? defaultValue : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for basic package info only, which already includes versionCode and
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
