package com.common.base.json;

import com.google.gson.Gson;

/** JSON through Gson. */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        try {
            return GSON.toJson(o);
        } catch (RuntimeException | StackOverflowError e) {
            // SDK error objects are not always plain beans
            return String.valueOf(o);
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
