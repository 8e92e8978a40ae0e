/*
 * Turns numbers and numeric strings into display text, dropping a zero fraction so 34.0 shows as
 * 34. The price helpers truncate or scale a value first and then pass it through one of the format
 * overloads. The remaining helpers reshape comma-separated text.
 */
package com.landenix.business.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FormatData {
    public static String format(float value){
        int whole = (int) value;
        String result;
        if(value == 0){
            result = "0";
        }else {
            // whole / value equals 1 only when the value has no fraction: 34.0 gives "34", while
            // 34 / 34.5 is not 1, so 34.5 is printed as is. Past the int range the cast saturates,
            // the ratio is no longer 1, and the float text is kept.
            result = whole / value == 1 ? String.valueOf(whole) : String.valueOf(value);
        }
        return  result;
    }

    public static String format(double value){
        int whole = (int) value;
        String result;
        if(value == 0){
            result = "0";
        }else {
            result = whole / value == 1 ? String.valueOf(whole) : String.valueOf(value);
        }
        return  result;
    }

    public static String format(String value){
        try {
            if(TextUtils.isEmpty(value)){
                // Null or empty input becomes an empty string. Text that does not parse is
                // returned unchanged, because the exception is thrown before value is reassigned.
                value = "";
            }else {
                double number = Double.valueOf(value);
                int whole = (int) number;
                if(number == 0){
                    value = "0";
                }else {
                    value = whole / number == 1 ? String.valueOf(whole) : String.valueOf(number);
                }
            }
        }catch (Exception e){
        }
        return  value;
    }

    public static String format2(String value){
        try {
            if(TextUtils.isEmpty(value)){
                // This is the only difference from format(String): empty input becomes "0".
                value = "0";
            }else {
                double number = Double.valueOf(value);
                int whole = (int) number;
                if(number == 0){
                    value = "0";
                }else {
                    value = whole / number == 1 ? String.valueOf(whole) : String.valueOf(number);
                }
            }
        }catch (Exception e){
        }
        return  value;
    }


    public static final String getPrice(String price, int decimals) {
        String formatPrice = null;
        // Null input or an unparseable string gives null. Because floor rounds downward, negatives
        // move away from zero: "-1.235" with 2 decimals gives -1.24.
        if (price != null) {
            try {
                double pri = Double.parseDouble(price);
                // 防止造成的进一
                double v = Math.pow(10, decimals);
                // Truncates downward to that many decimals: "12.349" with 2 gives floor(1234.9)
                // / 100 = 12.34. The product is taken in decimal, so "0.29" stays 29 and not 28.99….
                pri = Math.floor(BigDecimal.valueOf(pri).multiply(BigDecimal.valueOf(v)).doubleValue()) / v;
                formatPrice = format(pri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formatPrice;
    }

    /**
     * 将价格除以10000后保留两位小数
     * @param price
     * @return
     */
    public static final String getPrice2(String price) {
        String formatPrice = null;
        if (!TextUtils.isEmpty(price)) {
            try {
                double pri = Double.parseDouble(price) / 10000;
                // The ".##" pattern keeps at most two decimals, rounded half-even, and drops the
                // leading zero, so 1500 gives 0.15 and then ".15". format(String) then parses that
                // back to "0.15". Locale.ROOT keeps the dot as the separator.
                DecimalFormat df = new DecimalFormat( ".##", DecimalFormatSymbols.getInstance(Locale.ROOT));
                formatPrice = format(df.format(pri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formatPrice;
    }


    public static String getTag(String tags){
        if(tags!=null){
            // replaceAll takes a regex, and "," matches a literal comma, so every comma becomes a
            // space.
            tags = tags.replaceAll(",", " ");
        }
        return tags;
    }

    /**
     * 根据 "," split 字符串
     * @param words
     * @return
     */
    public static List<String> splitWithComma(String words) {
        List<String> result = null;
        try {
            if (TextUtils.isEmpty(words)) {
                result = new ArrayList<>();
            } else {
                String[] strs = words.split(",");
                // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add
                // or remove items, while empty input gets a fresh ArrayList. split drops trailing
                // empty strings, so "a,b," gives [a, b].
                result = Arrays.asList(strs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new ArrayList<>();
        }
        return result;
    }

}
