/*
 * Stand-in for part of the JPush core (cn.jiguang), which no registry here serves. Only so that the push SDK's
 * handler src/main/java/cn/jiguang/b/b/f.java (referenced by nothing) compiles unchanged; the members are the ones
 * f.java calls, with plain behaviour of a local service that has no server.
 * h: a single instance; asked to run, it has nothing to do.
 */
package cn.jiguang.b.d;

import android.content.Context;

public class h {
    private static final h instance = new h();

    public static h a() {
        return instance;
    }

    public void a(Context context) {
    }
}
