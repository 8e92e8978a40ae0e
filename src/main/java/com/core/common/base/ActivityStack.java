/*
 * Keeps one process-wide list of activities that callers register and unregister, and finishes
 * them in bulk; finishAll also ends the process.
 */
package com.core.common.base;

import android.app.Activity;
import android.util.Log;

import com.core.common.tool.LogManager;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity管理栈
 */
public class ActivityStack implements IActivityStack {

    private static ActivityStack mActivityStack;
    /**
     * A plain LinkedList with no locking. An activity added twice is held twice, and one remove
     * drops only the first copy.
     */
    private List<Activity> mList = new LinkedList<>();

    private ActivityStack() {
    }

    /**
     * Double-checked creation locks on BaseApplication.class, so the first caller creates the
     * instance and later calls skip the lock.
     */
    public static ActivityStack getInstance() {
        if (mActivityStack == null) {
            synchronized (BaseApplication.class) {
                if (mActivityStack == null) {
                    mActivityStack = new ActivityStack();
                }
            }
        }
        return mActivityStack;
    }

    @Override
    public void add(Activity activity) {
        mList.add(activity);
    }

    @Override
    public void remove(Activity activity) {
        mList.remove(activity);
    }

    @Override
    public void finishAll() {
        // The finally block calls System.exit(0) even when a finish throws, so the process ends
        // whether or not every activity finished.
        try {
            for (Activity activity : mList) {
                if (null != activity) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.w("finish error : " + Log.getStackTraceString(e));
        } finally {
            //保证退出彻底
            System.exit(0);
        }
    }

    @Override
    public void finishExcept(Activity activity) {
        // Activities are finished but stay in the list until remove is called for each of them.
        try {
            for (Activity act : mList) {
                if (null != act && act != activity) {
                    act.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.w("finish error : " + Log.getStackTraceString(e));
        }
    }
}
