/*
 * Turns off ButterKnife debug output at startup and lets subclasses set the tag that LogManager
 * writes under.
 */
package com.core.common.base;

import android.app.Application;

import com.core.common.third.ButterKnifeUtils;
import com.core.common.tool.LogManager;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ButterKnifeUtils.setDebug(false);
    }

    /**
     * 设置日志TAG
     */
    public void setLogTag(String tag) {
        LogManager.setTagName(tag);
    }
}
