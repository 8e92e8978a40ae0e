/*
 * Stand-in for part of the JPush core (cn.jiguang), which no registry here serves. Only so that the push SDK's
 * handler src/main/java/cn/jiguang/b/b/f.java (referenced by nothing) compiles unchanged; the members are the ones
 * f.java calls, with plain behaviour of a local service that has no server.
 * h: the requests in flight, by id; an answer is dropped.
 */
package cn.jiguang.b.b;

import java.util.HashMap;
import java.util.Map;

class h {
    private static final h instance = new h();
    final Map<Long, i> requests = new HashMap<>();

    static h a() {
        return instance;
    }

    synchronized void a(i request) {
        requests.put(request.id, request);
    }

    synchronized void b(i request) {
        requests.remove(request.id);
    }

    synchronized void a(long id, String name, Object payload) {
        a(new i(id, name, payload));
    }

    synchronized void b(byte[] body, String name, int code) {
    }
}
