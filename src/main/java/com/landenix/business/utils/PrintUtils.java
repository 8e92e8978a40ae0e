/*
 * Builds one receipt line of two or three columns, padding with spaces by measuring each piece in
 * bytes of the printer's current encoding through WPXUtils. A three-column line first shortens an
 * overlong left column, then places the middle column, then pushes the right one to the end of the
 * line.
 */
package com.landenix.business.utils;

import com.landenix.business.wpx.WPXMain;
import com.landenix.business.wpx.util.WPXUtils;

/**
 * 58mm 小票排版：一行 32 个字节宽（按打印机编码计算，汉字占 2 个字节），返回的行不带换行
 */
public class PrintUtils {

    /**
     * 倍高倍宽 GS ! 0x11
     */
    public static final byte[] DOUBLE_HEIGHT_WIDTH = {0x1D, 0x21, 0x11};
    /**
     * 正常字号 GS ! 0x00
     */
    public static final byte[] NORMAL = {0x1D, 0x21, 0x00};

    /**
     * 一行的宽度
     */
    private static final int LINE_WIDTH = 32;
    /**
     * 三列时左侧最多占的宽度，超出截断并加 ".."
     */
    private static final int LEFT_MAX_WIDTH = 16;
    /**
     * 三列时中间一列的中心位置
     */
    private static final int MIDDLE_CENTER = 20;

    /**
     * 左右两列：左边靠左，右边靠右
     */
    public static String printTwoData(String left, String right) {
        StringBuilder sb = new StringBuilder(left);
        // If each character counts one byte, "Total" and "12.00" get 32 - 5 - 5 = 22 spaces; when
        // the two together reach 32 or more, one space is still added and the line runs past the
        // width.
        appendSpaces(sb, LINE_WIDTH - width(left) - width(right));
        sb.append(right);
        return sb.toString();
    }

    /**
     * 三列：左边靠左，中间居中于第 20 个字节，右边靠右
     */
    public static String printThreeData(String left, String middle, String right) {
        if (width(left) > LEFT_MAX_WIDTH) {
            left = cut(left, LEFT_MAX_WIDTH - 2) + "..";
        }
        StringBuilder sb = new StringBuilder(left);
        // If each character counts one byte, "Cola", "2" and "6.00" get 20 - 4 - 0 = 16 spaces,
        // then 32 - 4 - 16 - 1 - 4 = 7 before the right column, 32 in all.
        int leftSpaces = appendSpaces(sb, MIDDLE_CENTER - width(left) - width(middle) / 2);
        sb.append(middle);
        appendSpaces(sb, LINE_WIDTH - width(left) - leftSpaces - width(middle) - width(right));
        sb.append(right);
        return sb.toString();
    }

    private static int width(String s) {
        return WPXUtils.getBytesLength(s, WPXMain.getEncoding());
    }

    /**
     * 按整字截取，宽度不超过 maxWidth
     */
    private static String cut(String s, int maxWidth) {
        int end = 0;
        // Steps one code point at a time so a surrogate pair is never split, and stops before the
        // first one that would push the prefix past maxWidth; an empty string gives "".
        while (end < s.length()) {
            int next = s.offsetByCodePoints(end, 1);
            if (width(s.substring(0, next)) > maxWidth) {
                break;
            }
            end = next;
        }
        return s.substring(0, end);
    }

    /**
     * 至少补一个空格，返回补的个数
     */
    private static int appendSpaces(StringBuilder sb, int count) {
        if (count < 1) {
            count = 1;
        }
        for (int i = 0; i < count; i++) {
            sb.append(' ');
        }
        return count;
    }
}
