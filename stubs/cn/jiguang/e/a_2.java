/*
 * Stand-in for part of the JPush core (cn.jiguang), which no registry here serves. Only so that the push SDK's
 * handler src/main/java/cn/jiguang/b/b/f.java (referenced by nothing) compiles unchanged; the members are the ones
 * f.java calls, with plain behaviour of a local service that has no server.
 * a_2.h: refreshes the device state; there is none to refresh.
 */
package cn.jiguang.e;

import android.content.Context;

public class a_2 {
    public static void h(Context context) {
    }
}
