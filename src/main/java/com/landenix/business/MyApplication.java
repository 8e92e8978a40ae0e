/*
 * Sets up the app once, in the main process only, and keeps a weakly held set of activities.
 * onCreate calls shouldInit first and only then sets the refresh layout's default header and
 * footer, creates the HTTP request proxy, and initialises WPXMain, push and logging. add and
 * remove let other code register activities and later finish every one still held.
 */
package com.landenix.business;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.core.common.base.BaseApplication;
import com.core.common.tool.LogManager;
import com.landenix.business.push.JPushManager;
import com.landenix.business.request.HttpRequestProxy;
import com.landenix.business.wpx.WPXMain;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Description : MyApplication
 */
public class MyApplication extends BaseApplication {

    /**
     * Held weakly, so an activity that has finished leaves this set once it is freed; remove()
     * finishes those still held.
     */
    private static Set<Activity> mList = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    @Override
    public void onCreate() {
        super.onCreate();

        // Without this check the setup below would run again in every process the app starts,
        // since each process creates its own Application.
        if (shouldInit(this)) {
            TwinklingRefreshLayout.setDefaultHeader(ProgressLayout.class.getName());
            TwinklingRefreshLayout.setDefaultFooter(BallPulseView.class.getName());

            //初始化
            new HttpRequestProxy(this);

            WPXMain.init(this);

            JPushManager.init(true, this);
            LogManager.setDebugMode(true, false);
        }
    }

    // 只在主进程中初始化
    public static boolean shouldInit(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        // A process counts as main only when its pid is this process's and its name equals the
        // package name; any other process name gives false.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    //添加到容器中
    public static void add(Activity activity) {
        // Adding an activity that is already in the set leaves it there only once.
        mList.add(activity);
    }

    //遍历所有Activity并finish
    public static void remove() {
        // Finishes every activity still referenced, then clears the set so a later call does not
        // finish the same activities again.
        for (Activity activity : mList) {
            activity.finish();
        }
        mList.clear();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }



}
