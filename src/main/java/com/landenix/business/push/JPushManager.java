/*
 * Wraps the JPush SDK's JPushInterface in static methods, so callers such as PushUtils and
 * JPushReceiver reach the SDK through one class. Most methods forward their arguments unchanged.
 * stopPush and resumePush first read the current push state and only log when the requested change
 * would have no effect. The alias and tag overloads without a sequence argument all pass
 * TagAliasOperatorHelper.sequence, so the alias set by PushUtils.bindPushUser and the one removed
 * by unBindPushUser go through the same sequence value. init is the entry point and sets debug
 * mode before starting the SDK.
 */
package com.landenix.business.push;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.android.data.JPushLocalNotification;

import com.core.common.tool.LogManager;

import java.util.Set;

public class JPushManager {
    private static final String TAG = "JPush";

    /**
     * Debug mode is applied before JPushInterface.init so it is already in effect when the SDK
     * starts.
     */
    public static void init(boolean debugMode, Context context) {
        JPushInterface.setDebugMode(debugMode);
        JPushInterface.init(context);
    }

    /**
     * Stopping a service that is already stopped does not call the SDK again; it only logs an
     * error.
     */
    public static void stopPush(Context context) {
        if (!JPushInterface.isPushStopped(context)) {
            JPushInterface.stopPush(context);
        } else {
            LogManager.e("已经停止推送服务，无法重复停止");
        }
    }

    public static boolean isPushStopped(Context context) {
        return JPushInterface.isPushStopped(context);
    }

    /**
     * Works like stopPush in reverse: resuming a service that is still running only logs an error.
     */
    public static void resumePush(Context context) {
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        } else {
            LogManager.e("推送服务没有停止，不需要恢复");
        }
    }

    /**
     * true maps to resumePush and false to stopPush, so setting the same value twice in a row
     * leaves the SDK untouched the second time and only logs.
     */
    public static void setPushable(Context context, boolean pushable) {
        if (pushable) {
            resumePush(context);
        } else {
            stopPush(context);
        }
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.setAliasAndTags(context, alias, tags, callback);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.setAlias(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        JPushInterface.deleteAlias(context, sequence);
    }

    /**
     * Uses the shared TagAliasOperatorHelper.sequence, the same value that setAlias(context,
     * alias) sends, which is how PushUtils.unBindPushUser clears the alias that bindPushUser set.
     */
    public static void deleteAlias(Context context) {
        JPushInterface.deleteAlias(context, TagAliasOperatorHelper.sequence);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.setTags(context, tags, callback);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.setTags(context, sequence, tags);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.addTags(context, sequence, tags);
    }

    public static void setAlias(Context context, String alias) {
        JPushInterface.setAlias(context, TagAliasOperatorHelper.sequence, alias);
    }

    public static void setTags(Context context, Set<String> tags) {
        JPushInterface.setTags(context, TagAliasOperatorHelper.sequence, tags);
    }

    public static String getRegistrationID(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    public static void clearAllNotifications(Context context) {
        JPushInterface.clearAllNotifications(context);
    }

    /**
     * weekDays and the hour range go to the SDK as given; nothing here checks their ranges.
     */
    public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
        JPushInterface.setPushTime(context, weekDays, startHour, endHour);
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        JPushInterface.setSilenceTime(context, startHour, startMinute, endHour, endMinute);
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        JPushInterface.setLatestNotificationNumber(context, maxNum);
    }

    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
        JPushInterface.addLocalNotification(context, notification);
    }

    public static void clearLocalNotifications(Context context) {
        JPushInterface.clearLocalNotifications(context);
    }

    public static void onResume(Activity activity) {
        JPushInterface.onResume(activity);
    }

    public static void onPause(Activity activity) {
        JPushInterface.onPause(activity);
    }

    /**
     * JPushReceiver calls this with the EXTRA_MSG_ID of an opened notification before routing it.
     */
    public static void reportNotificationOpened(Context context, String msgId) {
        JPushInterface.reportNotificationOpened(context, msgId);
    }
}
