/*
 * Wraps one private SharedPreferences file that holds string and boolean settings. Each instance
 * opens that file through the application context, so a value written through one instance is seen
 * by all of them.
 */
package com.core.common.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，所有实例读写同一个文件
 */
public class Preferences {

    /**
     * 文件名
     */
    private static final String PREFERENCES_NAME = "core_preferences";

    private SharedPreferences mSharedPreferences;

    public Preferences(Context context) {
        // The application context keeps this wrapper from holding on to an activity.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return 不存在时返回null
     */
    public String getPrefString(String key) {
        return getPrefString(key, null);
    }

    public String getPrefString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    /**
     * @return 不存在时返回false
     */
    public boolean getPrefBoolean(String key) {
        return getPrefBoolean(key, false);
    }

    public boolean getPrefBoolean(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public void setPrefString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so an immediate read
        // sees the new value but a disk error is never reported.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public void setPrefBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }
}
