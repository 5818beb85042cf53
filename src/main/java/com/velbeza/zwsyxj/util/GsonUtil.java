/*
 * A wrapper around one shared Gson instance. Gson returns null for null or empty JSON, and it
 * throws JsonSyntaxException on malformed input.
 */
package com.velbeza.zwsyxj.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String objectToString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T stringToObject(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> List<T> stringToListObject(String json, Class<T> cls) {
        // getParameterized builds the List type for cls, so the elements come back as cls objects
        // instead of generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
