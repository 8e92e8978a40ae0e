/*
 * Stand-in for part of the JPush core (cn.jiguang), which no registry here serves. Only so that the push SDK's
 * handler src/main/java/cn/jiguang/b/b/f.java (referenced by nothing) compiles unchanged; the members are the ones
 * f.java calls, with plain behaviour of a local service that has no server.
 * j.a: whether a string is null or empty.
 */
package cn.jiguang.e;

public class j {
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
