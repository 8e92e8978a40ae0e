/*
 * getList returns a new list of twenty strings, from "item 0" to "item 19".
 */
package com.landenix.business.test;

import java.util.ArrayList;
import java.util.List;

public class Test {
    public static List<String> getList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add("item " + i);
        }
        return list;
    }
}
