/*
 * Dispatches messages for owner e on a given looper. Each message is logged, then either forwarded
 * to cn.jiguang.b.d.b when its bundle names a target other than a_2.a_3, or routed by its what
 * code to the owner's accessors, to h.a(), or to further sends on this same handler. Codes 1006
 * and 1007 only schedule later 1011 and 1010 messages, so the work they start runs on a later pass
 * through handleMessage. Keys and log text come from the table z, which the static initializer
 * fills once when the class loads.
 */
package cn.jiguang.b.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.b.a_2;

final class f extends Handler {
    /**
     * Fifteen strings filled by the static initializer. Indices 0, 4, 6, 9 and 10 serve as bundle
     * keys, 5 as the log tag, and the rest as log text.
     */
    private static final String[] z;
    /**
     * The owner whose context h_1281, field a_3, method e() and static accessors the switch
     * branches work through.
     */
    final e a_3;

    /**
     * Passing the looper ties handleMessage to that looper's thread, so every branch, including
     * the delayed sends, runs there in queue order.
     */
    public f(e owner, Looper looper) {
        super(looper);
        this.a_3 = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Every message is logged with its toString before any routing, including messages that
        // later fail.
        cn.jiguang.c.d.a(z[5], new StringBuilder(z[1]).append(message.toString()).toString());
        // Any exception raised while routing or inside the called code is caught and discarded
        // below, so a failing message never escapes handleMessage and the next one is still
        // handled.
        try {
            String target = "";
            Bundle data = message.getData();
            if (data != null) {
                // A bundle without this key yields null here, and the exception-swallowing catch
                // covers whatever the checks that follow then raise.
                target = data.getString(z[10]);
            }
            // Messages whose target passes this test skip the switch entirely and are passed on
            // with the owner's context and the whole bundle. Targets equal to a_2.a_3, or rejected
            // by cn.jiguang.e.j.a, fall through to the switch.
            if (!cn.jiguang.e.j.a(target) && !target.equals(a_2.a_3)) {
                cn.jiguang.b.d.b.a();
                cn.jiguang.b.d.b.a(this.a_3.h_1281, target, data);
            } else {
                switch (message.what) {
                    // 1001 logs, runs cn.jiguang.e.a_2.h on the application context, then calls
                    // cn.jiguang.b.d.c.a with a.b. Code 1031 runs only the middle step.
                    case 1001:
                        cn.jiguang.c.d.c(z[5], z[2]);
                        cn.jiguang.e.a_2.h(this.a_3.h_1281.getApplicationContext());
                        cn.jiguang.b.d.c.a(this.a_3.h_1281, a.b);
                        return;
                    case 1002:
                        cn.jiguang.a.c.c.a(this.a_3.h_1281);
                        return;
                    case 1003:
                        e.access$3600(this.a_3);
                        return;
                    // 1004 and 1005 call the same owner accessor and differ only in the boolean
                    // they pass.
                    case 1004:
                        e.access$3500(this.a_3, true);
                        return;
                    case 1005:
                        e.access$3500(this.a_3, false);
                        return;
                    case 1006:
                        // Cancelling the pending 1011 and 1010 first acts as a debounce. With 1006
                        // at t=0 and again at t=2000 ms, only one 1011 fires, at t=5000 ms, and a
                        // 1010 queued by a 1007 in between is dropped.
                        removeMessages(1011);
                        removeMessages(1010);
                        sendEmptyMessageDelayed(1011, 3000);
                        return;
                    case 1007:
                        // Nothing is removed here, so two 1007s sent 100 ms apart deliver two
                        // 1010s, at 200 and 300 ms after the first.
                        sendEmptyMessageDelayed(1010, 200);
                        return;
                    case 1010:
                        // When the owner's a_3 is null, a 1010 does nothing.
                        if (this.a_3.a_3 != null) {
                            this.a_3.a_3.c();
                            return;
                        }
                        return;
                    case 1011:
                        this.a_3.e();
                        return;
                    case 1022:
                        e.access$4000(this.a_3);
                        return;
                    case 1031:
                        cn.jiguang.e.a_2.h(this.a_3.h_1281.getApplicationContext());
                        return;
                    case 1032:
                        cn.jiguang.b.d.h.a().a(this.a_3.h_1281);
                        return;
                    case 7301:
                        // 7301, 7303, 7304 and 7306 each read a long under key z[6]; getLong gives
                        // 0 when the key is missing.
                        e.access$3700(this.a_3, message.getData().getLong(z[6]));
                        return;
                    case 7303:
                        e.access$3900(this.a_3, message.getData().getLong(z[6]));
                        return;
                    case 7304:
                        e.access$3300(this.a_3, message.getData().getLong(z[6]));
                        return;
                    case 7306:
                        // 7306 also forwards arg2 alongside the long.
                        e.access$3400(this.a_3, message.getData().getLong(z[6]), message.arg2);
                        return;
                    case 7307:
                        // 7307 only clears the shared flag g.b_3.
                        g.b_3.set(false);
                        return;
                    case 7401: {
                        Bundle extras = message.getData();
                        // A missing bundle is logged and the message is dropped before any key is
                        // read.
                        if (extras == null) {
                            cn.jiguang.c.d.h(z[5], z[3]);
                            return;
                        }
                        int code = extras.getInt(z[0]);
                        byte[] byteArray = extras.getByteArray(z[4]);
                        String name = extras.getString(z[9]);
                        // Absent keys reach h.a().b as defaults: 0 for the int and null for the
                        // array and the name.
                        h.a().b(byteArray, name, code);
                        return;
                    }
                    case 7402: {
                        Bundle extras = message.getData();
                        if (extras == null) {
                            cn.jiguang.c.d.h(z[5], z[11]);
                            return;
                        }
                        String name = extras.getString(z[9]);
                        // The long is read through getData again, and message.obj is passed
                        // through without the type check that 7403 and 7404 apply.
                        h.a().a(message.getData().getLong(z[6]), name, message.obj);
                        return;
                    }
                    case 7403:
                        // 7403 and 7404 accept only an i in obj. A null obj and an obj of any
                        // other type are each logged with their own message and then dropped.
                        if (message.obj != null) {
                            if (message.obj instanceof i) {
                                h.a().b((i) message.obj);
                                return;
                            }
                            cn.jiguang.c.d.g(z[5], z[7]);
                            return;
                        }
                        cn.jiguang.c.d.g(z[5], z[14]);
                        return;
                    case 7404:
                        if (message.obj != null) {
                            if (message.obj instanceof i) {
                                h.a().a((i) message.obj);
                                return;
                            }
                            cn.jiguang.c.d.g(z[5], z[13]);
                            return;
                        }
                        cn.jiguang.c.d.g(z[5], z[12]);
                        return;
                    default:
                        // Unknown codes are logged together with their what value and otherwise
                        // ignored.
                        cn.jiguang.c.d.g(z[5], new StringBuilder(z[8]).append(message.what).toString());
                        return;
                }
            }
        } catch (Exception ignored) {
        }
    }

    // Decodes the XOR-obfuscated string table.
    static {
        // Fifteen slots, one for each index from 0 to 14; handleMessage reads every one of them.
        String[] table = new String[15];
        int index = 0;
        String encoded = "";
        // stage starts at -1, so the default case stores the first string in slot 0. Stages 0
        // through 12 then fill slots 1 through 13, and stage 13 fills slot 14, publishes the table
        // as z and leaves the outer loop.
        int stage = -1;
        decode: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int decoded;
            if (length <= 1) {
                decoded = 0;
            } else {
                decoded = 1;
            }
            while (true) {
                if (decoded == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // Each character is XORed with one of five keys chosen by its position
                        // modulo 5, so the key sequence repeats every five characters.
                        switch (keyPos % 5) {
                            case 0:
                                key = 106;
                                break;
                            case 1:
                                key = 72;
                                break;
                            case 2:
                                key = 115;
                                break;
                            case 3:
                                key = 36;
                                break;
                            default:
                                key = 3;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    decoded = 1;
                    continue;
                }
                if (length <= pos) {
                    // intern makes equal decoded strings share one instance.
                    String value = new String(chars).intern();
                    switch (stage) {
                        case 0:
                            table[index] = value;
                            index = 2;
                            encoded = "";
                            stage = 1;
                            continue decode;
                        case 1:
                            table[index] = value;
                            index = 3;
                            encoded = "";
                            stage = 2;
                            continue decode;
                        case 2:
                            table[index] = value;
                            index = 4;
                            encoded = "";
                            stage = 3;
                            continue decode;
                        case 3:
                            table[index] = value;
                            index = 5;
                            encoded = "";
                            stage = 4;
                            continue decode;
                        case 4:
                            table[index] = value;
                            index = 6;
                            encoded = "";
                            stage = 5;
                            continue decode;
                        case 5:
                            table[index] = value;
                            index = 7;
                            encoded = "";
                            stage = 6;
                            continue decode;
                        case 6:
                            table[index] = value;
                            index = 8;
                            encoded = "";
                            stage = 7;
                            continue decode;
                        case 7:
                            table[index] = value;
                            index = 9;
                            encoded = "";
                            stage = 8;
                            continue decode;
                        case 8:
                            table[index] = value;
                            index = 10;
                            encoded = "";
                            stage = 9;
                            continue decode;
                        case 9:
                            table[index] = value;
                            index = 11;
                            encoded = "";
                            stage = 10;
                            continue decode;
                        case 10:
                            table[index] = value;
                            index = 12;
                            encoded = "";
                            stage = 11;
                            continue decode;
                        case 11:
                            table[index] = value;
                            index = 13;
                            encoded = "";
                            stage = 12;
                            continue decode;
                        case 12:
                            table[index] = value;
                            index = 14;
                            encoded = "";
                            stage = 13;
                            continue decode;
                        case 13:
                            table[index] = value;
                            z = table;
                            break decode;
                        default:
                            table[index] = value;
                            index = 1;
                            encoded = "";
                            stage = 0;
                            continue decode;
                    }
                }
                decoded = 0;
            }
        }
    }
}
