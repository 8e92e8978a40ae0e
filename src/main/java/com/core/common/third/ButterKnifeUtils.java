/*
 * Static pass-throughs to ButterKnife that keep view-binding calls in one place; bind a target
 * before using its bound fields, and unbind it when its views go away.
 */
package com.core.common.third;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * ButterKnife 工具类
 */
public class ButterKnifeUtils {

    public static void setDebug(boolean debug) {
        ButterKnife.setDebug(debug);
    }

    public static void bind(Activity target) {
        ButterKnife.bind(target);
    }

    public static void bind(Object target, View source) {
        ButterKnife.bind(target, source);
    }

    public static void unbind(Object target) {
        ButterKnife.unbind(target);
    }
}
