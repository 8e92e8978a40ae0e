package com.landenix.business.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.core.common.third.GsonUtils;
import com.core.common.tool.LogManager;
import com.landenix.business.MainActivity;
import com.landenix.business.login.controller.LoginActivity;
import com.landenix.business.model.PushMessage;
import com.landenix.business.utils.KeyList;
import com.landenix.business.utils.LoginState;
import com.landenix.business.utils.PhoneUtils;

public class PushUtils {
    /**
     * content is the JSON extras of an opened notification. Only its type picks the tab, for
     * example "order" gives tab "1". Missing or unreadable extras open the first tab.
     */
    public static void isDeal(Context context, String content) {
        PushMessage pushMessage = GsonUtils.fromJson(content, PushMessage.class);
        if (pushMessage == null) {
            pushMessage = new PushMessage();
        }
        String type = pushMessage.getType();
        // "order" messages open the second tab, everything else the first
        String tab = "0";
        if ("order".equals(type)) {
            tab = "1";
        }
        startMain(context, tab);
    }

    public static void startMain(Context context, String tab) {
        // Navigates only when the app is in the background. Otherwise the tap does nothing here.
        if (PhoneUtils.isApplicationBroughtToBackground(context)) {
            if (LoginState.isLogin(context)) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra(KeyList.IKEY_TAB_INDEX, tab);
                // A receiver context needs a new task to start an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
            // A logged-out user gets the login screen, and the requested tab is dropped.
            Intent loginIntent = new Intent(context, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(loginIntent);
        }
    }

    public static void bindPushUser(Context context) {
        String userId = LoginState.getUserId(context);
        // A null or empty id binds nothing. An id "42" becomes alias "B42".
        if (!TextUtils.isEmpty(userId)) {
            JPushManager.setAlias(context, "B" + userId);
            LogManager.d("JPush绑定成功，绑定账号为：B" + userId);
        }
    }

    public static void unBindPushUser(Context context) {
        JPushManager.deleteAlias(context);
        LogManager.e("JPush解除绑定成功");
    }
}
