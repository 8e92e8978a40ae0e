/*
 * Stand-in for BasicPushNotificationBuilder of the JPush SDK (cn.jpush.android), which no registry here serves.
 * The app only makes one and hands it to JPushInterface.setDefaultPushNotificationBuilder, which keeps it.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public BasicPushNotificationBuilder(Context context) {
    }
}
