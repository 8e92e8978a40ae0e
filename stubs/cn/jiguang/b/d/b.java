/*
 * Stand-in for part of the JPush core (cn.jiguang), which no registry here serves. Only so that the push SDK's
 * handler src/main/java/cn/jiguang/b/b/f.java (referenced by nothing) compiles unchanged; the members are the ones
 * f.java calls, with plain behaviour of a local service that has no server.
 * b: relays a message meant for another target; with no other target here, the message is dropped.
 */
package cn.jiguang.b.d;

import android.content.Context;
import android.os.Bundle;

public class b {
    private static b instance;

    public static synchronized b a() {
        if (instance == null) instance = new b();
        return instance;
    }

    public static synchronized void a(Context context, String target, Bundle data) {
    }
}
