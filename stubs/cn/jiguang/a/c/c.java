/*
 * Stand-in for part of the JPush core (cn.jiguang), which no registry here serves. Only so that the push SDK's
 * handler src/main/java/cn/jiguang/b/b/f.java (referenced by nothing) compiles unchanged; the members are the ones
 * f.java calls, with plain behaviour of a local service that has no server.
 * c.a: a report asked for; there is no server to send it to.
 */
package cn.jiguang.a.c;

import android.content.Context;

public class c {
    public static void a(Context context) {
    }
}
