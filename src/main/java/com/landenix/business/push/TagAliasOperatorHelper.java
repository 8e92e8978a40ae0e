/*
 * Holds one static mutable counter, starting at 1 and shared across the process.
 */
package com.landenix.business.push;

/**
 * 设置别名、标签时使用的序号
 */
public class TagAliasOperatorHelper {
    public static int sequence = 1;
}
