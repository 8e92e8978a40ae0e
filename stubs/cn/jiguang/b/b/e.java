/*
 * Stand-in for part of the JPush core (cn.jiguang), which no registry here serves. Only so that the push SDK's
 * handler src/main/java/cn/jiguang/b/b/f.java (referenced by nothing) compiles unchanged; the members are the ones
 * f.java calls, with plain behaviour of a local service that has no server.
 * e: the service core: its context (h_1281), its connection (a_3), whether it is online, and the request ids sent
 * and not yet answered.
 */
package cn.jiguang.b.b;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

class e {
    final Context h_1281;
    g a_3;
    boolean online;
    final Set<Long> pending = new HashSet<>();

    e(Context context) {
        h_1281 = context.getApplicationContext();
        cn.jiguang.b.a_2.a_3 = context.getPackageName();
    }

    /** Opens a new connection in place of the old one. */
    void e() {
        access$4000(this);
        a_3 = new g();
    }

    static void access$3300(e owner, long id) {
        owner.pending.remove(id);
    }

    static void access$3400(e owner, long id, int code) {
        owner.pending.remove(id);
    }

    static void access$3500(e owner, boolean online) {
        owner.online = online;
    }

    static void access$3600(e owner) {
        if (owner.a_3 == null) owner.e();
    }

    static void access$3700(e owner, long id) {
        owner.pending.add(id);
    }

    static void access$3900(e owner, long id) {
        owner.pending.remove(id);
    }

    static void access$4000(e owner) {
        if (owner.a_3 != null) owner.a_3.c();
        owner.a_3 = null;
    }
}
