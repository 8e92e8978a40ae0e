/*
 * Stand-in for JPushLocalNotification of the JPush SDK (cn.jpush.android), which no registry here serves.
 * The app only passes it through JPushManager.addLocalNotification; JPushInterface keeps the added ones until
 * clearLocalNotifications.
 */
package cn.jpush.android.data;

public class JPushLocalNotification {
}
