/*
 * Read-only holder of a push message's type and action, with no setters.
 */
package com.landenix.business.model;

/**
 * 推送附加字段
 */
public class PushMessage {

    private String type;
    private String action;

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }
}
