/*
 * Turns a JSON string into an instance of a given class using one shared Gson object.
 */
package com.sec.shop.utils;

import com.google.gson.Gson;

/**
 * Gson工具类
 */
public class GsonUtil {
    private static Gson gson = new Gson();

    /**
     * JSON转成实体类
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        // Gson throws a JsonSyntaxException when the string is malformed JSON.
        return gson.fromJson(gsonString, cls);
    }
}
