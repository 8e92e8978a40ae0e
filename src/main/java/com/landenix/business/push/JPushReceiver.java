/*
 * Receives JPush broadcasts and branches on the intent action. Registration-ID broadcasts get only
 * the first log line. Custom messages and received notifications are logged. An opened
 * notification is reported through JPushManager and then routed by PushUtils.isDeal. Any other
 * action is logged as unhandled.
 */
package com.landenix.business.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.core.common.tool.LogManager;

public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        LogManager.d("onReceive - " + intent.getAction());
        if (!JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                LogManager.d("收到了自定义消息。消息内容是：" + extras.getString(JPushInterface.EXTRA_MESSAGE));
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                LogManager.d("收到了通知");
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                LogManager.d("用户点击打开了通知");
                // The EXTRA_EXTRA payload, which PushUtils.isDeal parses as PushMessage JSON.
                String extra = extras.getString(JPushInterface.EXTRA_EXTRA);
                String msgId = extras.getString(JPushInterface.EXTRA_MSG_ID);
                JPushManager.reportNotificationOpened(context, msgId);
                LogManager.e("JPush  type=" + extra + "|||||JPush  msgID=" + msgId);
                // isDeal maps type "order" to tab "1" and anything else, including unreadable
                // extras, to tab "0". It starts an activity only when PhoneUtils reports the app
                // is in the background.
                PushUtils.isDeal(context, extra);
            } else {
                LogManager.e("Unhandled intent - " + intent.getAction());
            }
        }
    }
}
