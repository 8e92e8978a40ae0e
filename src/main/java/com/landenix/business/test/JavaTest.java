/*
 * main prints a parsed float and a double product; calUseCouponMax counts how many fixed-value
 * coupons it takes to cover a total.
 */
package com.landenix.business.test;

public class JavaTest {
    public static void main(String[] args) {
        String t = "34.00";
        System.out.println(Float.parseFloat(t));

        double a = 0.1;
        int b = 2 ;
        double pp = a * b ;
        System.out.println(pp);
    }

    private static int calUseCouponMax(){
        int couponSize = 2;
        int oneMon = 50;
        int selTotal = 60;
        // For 60 at 50 each, i=0 leaves 10 and i=1 reaches -40, so it returns 2.
        for (int i = 0; i < couponSize; i++) {
            // 计算依次减去每一个
            if (selTotal - (i + 1) * oneMon <= 0) {
                return i + 1;
            }
        }
        return 0;
    }
}
