package com.android.library.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * fastjson helpers for the reply objects. A key that is absent or null gives null.
 */
public class FastJsonUtils {

    /**
     * The array under key of a JSON object, each element as a map, e.g. "list" of
     * {"list":[{"id":1},{"id":2}]}.
     */
    public static List<Map<String, Object>> getList(String json, String key) {
        JSONObject object = JSON.parseObject(json);
        String array = object.getString(key);
        if (array == null) {
            return null;
        }
        return JSON.parseObject(array, new TypeReference<List<Map<String, Object>>>() {
        });
    }

    /**
     * The array under key of a JSON object, each element as a string (objects as their JSON
     * text), e.g. "cfg" of {"cfg":[{"name":"a","list":[]}]}.
     */
    public static List<String> getStringList(String json, String key) {
        JSONObject object = JSON.parseObject(json);
        String array = object.getString(key);
        if (array == null) {
            return null;
        }
        return getStringList(array);
    }

    /**
     * A JSON array, each element as a string (objects as their JSON text), e.g. ["10","20"].
     */
    public static List<String> getStringList(String json) {
        JSONArray array = JSON.parseArray(json);
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
