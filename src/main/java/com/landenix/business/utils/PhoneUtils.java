/*
 * Two static phone helpers: one asks ActivityManager whether any foreground process belongs to
 * this package, matched by process name or by the process's package list, and the other checks a
 * mainland mobile number with a regular expression.
 */
package com.landenix.business.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class PhoneUtils {

    /**
     * 本应用没有处于前台的进程时返回 true
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list counts as no foreground process, so the method then answers true.
        if (processes != null) {
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && (packageName.equals(info.processName)
                        || (info.pkgList != null && Arrays.asList(info.pkgList).contains(packageName)))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean validatePhoneNumber(String phone) {
        // matches() needs the whole string to fit, so "13800138000" passes while the ten-digit
        // "1380013800" or a number starting "12" fails.
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }
}
