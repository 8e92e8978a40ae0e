/*
 * Shows a short toast through the application context and posts it to the main looper when called
 * from another thread.
 */
package com.core.common.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 吐司工具类，任意线程都可调用，吐司总在主线程显示
 */
public class ToastUtils {

    /**
     * 显示吐司，空文本不显示
     *
     * @param context 上下文对象
     * @param msg     提示信息
     */
    public static void show(Context context, final CharSequence msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context outlives the caller, so a posted toast does not keep an activity
        // alive; if it is null, the given context is used instead.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Off the main thread the toast is posted, so it appears after this method has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
