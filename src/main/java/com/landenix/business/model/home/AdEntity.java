/*
 * Read-only holder of a roll notice's type, text and source, with no setters.
 */
package com.landenix.business.model.home;

/**
 * 首页滚动公告
 */
public class AdEntity {

    private String rollType;
    private String rollText;
    private String rollSrc;

    public String getRollType() {
        return rollType;
    }

    public String getRollText() {
        return rollText;
    }

    public String getRollSrc() {
        return rollSrc;
    }
}
