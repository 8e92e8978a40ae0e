/*
 * Stand-in for part of the JPush core (cn.jiguang), which no registry here serves. Only so that the push SDK's
 * handler src/main/java/cn/jiguang/b/b/f.java (referenced by nothing) compiles unchanged; the members are the ones
 * f.java calls, with plain behaviour of a local service that has no server.
 * a_3: the name of this app's own process target, set by cn.jiguang.b.b.e; messages for any other target are relayed.
 */
package cn.jiguang.b;

public class a_2 {
    public static String a_3 = "";
}
