/*
 * Stand-in for part of the JPush core (cn.jiguang), which no registry here serves. Only so that the push SDK's
 * handler src/main/java/cn/jiguang/b/b/f.java (referenced by nothing) compiles unchanged; the members are the ones
 * f.java calls, with plain behaviour of a local service that has no server.
 * a.b: the state code reported when the service starts.
 */
package cn.jiguang.b.b;

class a {
    static final int b = 1;
}
