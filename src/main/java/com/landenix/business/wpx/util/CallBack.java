/*
 * Defines one callback method that takes no arguments and returns nothing.
 */
package com.landenix.business.wpx.util;

public interface CallBack {
    void doSomeThing();
}
