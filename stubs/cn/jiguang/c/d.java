/*
 * Stand-in for part of the JPush core (cn.jiguang), which no registry here serves. Only so that the push SDK's
 * handler src/main/java/cn/jiguang/b/b/f.java (referenced by nothing) compiles unchanged; the members are the ones
 * f.java calls, with plain behaviour of a local service that has no server.
 * d: the log, one method per level (a verbose, c debug, g warning, h error).
 */
package cn.jiguang.c;

import android.util.Log;

public class d {
    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void c(String tag, String message) {
        Log.d(tag, message);
    }

    public static void g(String tag, String message) {
        Log.w(tag, message);
    }

    public static void h(String tag, String message) {
        Log.e(tag, message);
    }
}
