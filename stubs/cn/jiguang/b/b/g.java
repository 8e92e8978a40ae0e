/*
 * Stand-in for part of the JPush core (cn.jiguang), which no registry here serves. Only so that the push SDK's
 * handler src/main/java/cn/jiguang/b/b/f.java (referenced by nothing) compiles unchanged; the members are the ones
 * f.java calls, with plain behaviour of a local service that has no server.
 * g: one connection; b_3 tells whether a connection is open, c() closes it.
 */
package cn.jiguang.b.b;

import java.util.concurrent.atomic.AtomicBoolean;

class g {
    static final AtomicBoolean b_3 = new AtomicBoolean(false);

    g() {
        b_3.set(true);
    }

    void c() {
        b_3.set(false);
    }
}
