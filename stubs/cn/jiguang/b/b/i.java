/*
 * Stand-in for part of the JPush core (cn.jiguang), which no registry here serves. Only so that the push SDK's
 * handler src/main/java/cn/jiguang/b/b/f.java (referenced by nothing) compiles unchanged; the members are the ones
 * f.java calls, with plain behaviour of a local service that has no server.
 * i: one request: its id, name and payload.
 */
package cn.jiguang.b.b;

class i {
    final long id;
    final String name;
    final Object payload;

    i(long id, String name, Object payload) {
        this.id = id;
        this.name = name;
        this.payload = payload;
    }
}
