/*
 * Static helpers for starting activities. startNewActivity builds an explicit intent for the class
 * and copies any bundle extras. It adds the new-task flag when the context is not an Activity,
 * because startActivity from such a context requires that flag.
 */
package com.core.common.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity 跳转工具类
 */
public class ActivityUtils {

    /**
     * 启动新的Activity
     */
    public static void startNewActivity(Context context, Class<?> cls) {
        startNewActivity(context, cls, null);
    }

    /**
     * 启动新的Activity并传递参数
     *
     * @param bundle 参数，可为null
     */
    public static void startNewActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // 非Activity的上下文需要新任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 启动Activity并等待返回结果
     */
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        // The result arrives in this activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
