/*
 * Converts between JSON text and Java objects through one shared Gson instance. It reads a single
 * object, a list, a string-keyed map or a list of such maps, and writes any object back. Generic
 * targets are built at runtime with TypeToken so their element types survive erasure.
 */
package com.galdenix.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc  : Json Utils
 * </pre>
 */
public class JsonUtil {

    /**
     * serializeNulls makes toJson write fields that hold null as explicit null entries instead of
     * dropping them.
     */
    private static final Gson gson = new GsonBuilder().serializeNulls().create();

    private JsonUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 将json格式的字符串转成对象
     * 不能转成 list
     */
    public static <T> T fromJson(String jsonString, Class<T> cls) {
        Logi.i("fromJson " + cls.getSimpleName());

        T t = null;
        t = gson.fromJson(jsonString, cls);
        return t;
    }

    /**
     * 转成list
     * 泛型在编译期类型被擦除，所以需要传入数组类型
     */
    public static <T> List<T> fromJsonList(String jsonString, Class<T[]> cls) {
        List<T> list = new ArrayList<>();
        // Gson reads the array type, and the elements are copied into an ArrayList, which can
        // grow, unlike the fixed-size view from Arrays.asList. If Gson yields null, as it does for
        // null input, Arrays.asList throws NullPointerException.
        T[] arr = gson.fromJson(jsonString, cls);
        list.addAll(Arrays.asList(arr));
        return list;
    }

    /**
     * 转成list中有map的
     */
    public static <T> List<Map<String, T>> fromJsonListMap(String jsonString, Class<T> cls) {
        List<Map<String, T>> list = null;
        // Builds List<Map<String, cls>> at runtime, so with cls Integer, [{"a":1}] yields a map
        // whose value is an Integer rather than an untyped value.
        Type type = TypeToken.getParameterized(List.class,
                TypeToken.getParameterized(Map.class, String.class, cls).getType()).getType();
        list = gson.fromJson(jsonString, type);
        return list;
    }

    /**
     * 转成map的
     */
    public static <T> Map<String, T> fromJsonMap(String jsonString, Class<T> cls) {
        Map<String, T> map = null;
        Type type = TypeToken.getParameterized(Map.class, String.class, cls).getType();
        map = gson.fromJson(jsonString, type);
        return map;
    }

    /**
     * 将对象转成json格式
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
