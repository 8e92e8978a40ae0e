/*
 * Stand-in for JPushInterface of the JPush SDK (cn.jpush.android), which no registry here serves. A local push
 * service with no server: it keeps its state in the app's SharedPreferences file "jpush_stand_in" (keys
 * "stopped", "alias", "tags", "registration_id", push/silence times, "latest_notification_number"), makes a
 * registration id once on init and broadcasts it as ACTION_REGISTRATION_ID to the app's own receiver, and
 * reports every alias/tags request as done (code 0) to a TagAliasCallback where one is passed.
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps push settings only in local preferences and sends nothing to a push server, so no message
 * or notification ever arrives, unlike the JPush SDK.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";

    private static boolean debugMode;
    private static BasicPushNotificationBuilder defaultBuilder;
    private static final List<JPushLocalNotification> localNotifications = new ArrayList<>();

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String message) {
        if (debugMode) Log.d(TAG, message);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * The id is a random local UUID made at once; the JPush SDK gets it from its server after
     * registering.
     */
    public static void init(Context context) {
        if (prefs(context).getString("registration_id", null) != null) return;
        String id = UUID.randomUUID().toString().replace("-", "");
        prefs(context).edit().putString("registration_id", id).apply();
        log("registered " + id);
        String pkg = context.getPackageName();
        context.sendBroadcast(new Intent(ACTION_REGISTRATION_ID).addCategory(pkg).setPackage(pkg)
                .putExtra(EXTRA_REGISTRATION_ID, id));
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    /** A null alias or null tags leaves that part as it is; an empty one clears it. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (alias != null) {
            if (alias.isEmpty()) editor.remove("alias");
            else editor.putString("alias", alias);
        }
        if (tags != null) {
            if (tags.isEmpty()) editor.remove("tags");
            else editor.putStringSet("tags", new HashSet<>(tags));
        }
        editor.apply();
        log("alias=" + alias + " tags=" + tags);
        // The callback runs at once with code 0; the JPush SDK answers later with the server's
        // result code.
        if (callback != null) callback.gotResult(0, alias, tags);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        setAliasAndTags(context, null, tags, callback);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        log("sequence " + sequence);
        setAliasAndTags(context, alias, null, null);
    }

    public static void deleteAlias(Context context, int sequence) {
        setAlias(context, sequence, "");
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        log("sequence " + sequence);
        setAliasAndTags(context, null, tags, null);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = new HashSet<>(prefs(context).getStringSet("tags", new HashSet<String>()));
        all.addAll(tags);
        setTags(context, sequence, all);
    }

    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * Push days and hours are only stored; nothing shown here reads them to hold back delivery.
     */
    public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
        Set<String> days = new HashSet<>();
        for (Integer day : weekDays) {
            days.add(String.valueOf(day));
        }
        prefs(context).edit().putStringSet("push_days", days).putInt("push_start_hour", startHour)
                .putInt("push_end_hour", endHour).apply();
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        prefs(context).edit().putInt("silence_start", startHour * 60 + startMinute)
                .putInt("silence_end", endHour * 60 + endMinute).apply();
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        prefs(context).edit().putInt("latest_notification_number", maxNum).apply();
    }

    /**
     * The notification is only kept in this list and never shown, unlike the JPush SDK, which
     * schedules it.
     */
    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
        localNotifications.add(notification);
    }

    public static void clearLocalNotifications(Context context) {
        localNotifications.clear();
    }

    public static void onResume(Activity activity) {
        log("onResume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        log("onPause " + activity.getClass().getName());
    }

    public static void reportNotificationOpened(Context context, String msgId) {
        log("opened " + msgId);
    }
}
