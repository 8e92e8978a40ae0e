/*
 * Shared static Gson for converting to and from JSON. Both fromJson overloads end in the Type
 * version, which returns null for empty input and for any exception Gson throws.
 */
package com.core.common.third;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 工具类，解析失败时返回null，不抛出异常
 */
public class GsonUtils {

    /**
     * Gson is thread-safe, so one shared instance serves every caller.
     */
    private static final Gson gson = new Gson();

    /**
     * 对象转json
     */
    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * json转对象
     *
     * @return 空文本、"null"或格式错误时返回null
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        return fromJson(json, (Type) cls);
    }

    /**
     * json转对象，用于泛型类型，如 new TypeToken&lt;List&lt;T&gt;&gt;(){}.getType()
     *
     * @return 空文本、"null"或格式错误时返回null
     */
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
