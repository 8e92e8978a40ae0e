/*
 * Immutable tab entry that pairs a content class of any type with an icon resource and a title.
 */
package com.landenix.business.model;

/**
 * 底部导航的一项
 */
public class TabInfo {

    private Class<?> content;
    private int iconRes;
    private String title;

    public TabInfo(Class<?> content, int iconRes, String title) {
        this.content = content;
        this.iconRes = iconRes;
        this.title = title;
    }

    public Class<?> getContent() {
        return content;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
