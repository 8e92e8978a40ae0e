/*
 * Starts the system dialer with the given number already entered.
 */
package com.core.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 系统功能工具类
 */
public class SystemUtils {

    /**
     * 打开拨号界面(无需拨号权限)
     *
     * @param phone 电话号码
     */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // The new-task flag lets any context, not only an activity, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
