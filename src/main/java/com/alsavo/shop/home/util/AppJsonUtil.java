/*
 * Reads the reply envelope shared by every endpoint. Each public method parses the raw text afresh
 * through parse, which turns any parse exception into null. Each then falls back to a fixed value:
 * code "-1" with a failure message, a null object, an empty list or a null string.
 */
package com.alsavo.shop.home.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsavo.shop.home.domain.ResultInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有接口共用一个回复外壳：{"code":200,"message":"...","data":对象、数组、字符串或 null}。
 * code 为 200（数字或字符串）即成功。
 */
public class AppJsonUtil {

    public static boolean isSuccess(String result) {
        // fastjson's getString turns a numeric 200 into "200", so both forms pass; a missing code
        // gives null and fails.
        return "200".equals(getResultInfo(result).getCode());
    }

    /**
     * 外壳的 code 和 message；不是 JSON 时 code 为 "-1"
     */
    public static ResultInfo getResultInfo(String result) {
        ResultInfo info = new ResultInfo();
        JSONObject object = parse(result);
        if (object == null) {
            info.setCode("-1");
            info.setMessage("数据解析失败");
        } else {
            info.setCode(object.getString("code"));
            info.setMessage(object.getString("message"));
        }
        return info;
    }

    /**
     * data 作为对象
     */
    public static <T> T getObject(String result, Class<T> clazz) {
        JSONObject object = parse(result);
        return object == null ? null : object.getObject("data", clazz);
    }

    /**
     * data 作为数组；data 为空或不是数组时返回空列表
     */
    public static <T> List<T> getArrayList(String result, Class<T> clazz) {
        JSONObject object = parse(result);
        // Anything other than a JSON array under data, such as an object or null, yields a new
        // empty list instead.
        Object data = object == null ? null : object.get("data");
        if (data instanceof JSONArray) {
            return ((JSONArray) data).toJavaList(clazz);
        }
        return new ArrayList<>();
    }

    /**
     * data 对象里 key 的值
     */
    public static String getString(String result, String key) {
        JSONObject object = parse(result);
        Object data = object == null ? null : object.get("data");
        // Returns null when data is absent, a string or an array.
        if (data instanceof JSONObject) {
            return ((JSONObject) data).getString(key);
        }
        return null;
    }

    private static JSONObject parse(String result) {
        try {
            return JSON.parseObject(result);
        } catch (Exception e) {
            return null;
        }
    }
}
