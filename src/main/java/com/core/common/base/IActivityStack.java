/*
 * Operations offered by a stack of activities: register, unregister, finish all, or finish all but
 * one.
 */
package com.core.common.base;

import android.app.Activity;

/**
 * Activity栈管理
 */
public  interface IActivityStack {
    void add(Activity activity);
    void remove(Activity activity);
    void finishAll();
    void finishExcept(Activity activity);
}
