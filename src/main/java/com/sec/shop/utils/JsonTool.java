/*
 * Reads single values out of JSON text, rounds decimals and builds request JSON. Each getter
 * parses the whole string on every call and catches JSONException. It prints the stack trace and
 * returns a fixed fallback: 1011 for the numeric readers, false for booleans and "解析失败" for
 * strings, so callers must compare against these values. getDouble rounds half-up through
 * BigDecimal. The nested jsonPutBuild class uses chainable calls to collect fields into one object
 * and values into a separate array, and can then wrap the object under reqBody and reqHeader.
 */
package com.sec.shop.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.sec.shop.ui.LoginActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTool {
    /**
     * JSON解析工具
     *
     * @param JsonString 需要解析的JSON串
     * @param name       JSONKEY
     */
    public static String getStringJson(Activity activity, String JsonString, String name) {
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(JsonString);
            // get(name).toString() turns numbers, booleans and nested objects into text too; for
            // example, {"a":5} with name "a" gives "5".
            value = jsonObject.get(name).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // Checks the raw text for "NeedLogin" with a capital N, while the two-argument
            // overload tests for "needLogin".
            if (JsonString.contains("NeedLogin")) {
                //跳转到登录界面
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
            value = "解析失败";
        }
        return value;
    }

    public static String getStringJson(String JsonString, String name) {
        try {
            JSONObject jsonObject = new JSONObject(JsonString);
            // The parameter is reused as the result, so on success it holds the field's text.
            JsonString = jsonObject.get(name).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // If the text contains needLogin, the original input is returned unchanged; otherwise
            // the fallback string is returned.
            if (!JsonString.contains("needLogin"))
                JsonString = "解析失败";
        }

        return JsonString;
    }

    @NonNull
    public static Double getDoubleJson(String JsonString, String name, int qujingdu) {
        Double value = 1011.0;
        try {
            JSONObject jsonObject = new JSONObject(JsonString);
            // A positive qujingdu rounds through getDouble, so 3.14159 with 2 gives 3.14; 0 or
            // less returns the raw value.
            if (qujingdu > 0) {
                value = getDouble(jsonObject.getDouble(name), qujingdu);
            } else {
                value = jsonObject.getDouble(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            value = 1011.0;
        }
        return value;
    }

    @NonNull
    public static Integer getIntegerJson(String JsonString, String name) {
        Integer value = 1011;
        try {
            JSONObject jsonObject = new JSONObject(JsonString);
            // org.json getInt also accepts numeric strings and truncates fractional numbers, so
            // 7.9 yields 7.
            value = jsonObject.getInt(name);
        } catch (JSONException e) {
            e.printStackTrace();
            value = 1011;
        }
        return value;
    }

    @NonNull
    public static Long getLongJson(String JsonString, String name) {
        Long value = 1011L;
        try {
            JSONObject jsonObject = new JSONObject(JsonString);
            value = jsonObject.getLong(name);
        } catch (JSONException e) {
            e.printStackTrace();
            value = 1011L;
        }
        return value;
    }

    @NonNull
    public static Boolean getBooleanJson(String JsonString, String name) {
        // A missing key, or a value that is neither a boolean nor "true"/"false" text, yields
        // false, which cannot be told apart from a real false.
        Boolean value = false;
        try {
            JSONObject jsonObject = new JSONObject(JsonString);
            value = jsonObject.getBoolean(name);
        } catch (JSONException e) {
            e.printStackTrace();
            value = false;
        }
        return value;
    }

    /**
     * Json时间转换
     *
     * @param JsonString 需要解析的JSON串
     * @param name       JSONKEY
     */
    public static Date getTimeJson(String JsonString, String name) {
        Long time = 0L;
        // A missing or unparsable field gives the 1011 fallback from getLongJson, which becomes a
        // Date 1011 ms after the epoch.
        time = getLongJson(JsonString, name);
        //兼容String,instant
        if (time == 0L) {
            time = Long.valueOf(getStringJson(JsonString, name));
        }
        return new Date(time);
    }

    /**
     * JSON数组转为字符串列表
     *
     * @param JsonString 需要解析的JSON串
     */
    public static List<String> getListJson(String JsonString) {
        List<String> list = new ArrayList<String>();
        try {
            // Each element is stored through toString, so nested objects or arrays come back as
            // JSON text; unparsable input yields an empty list.
            JSONArray array = new JSONArray(JsonString);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 四舍五入保留小数
     *
     * @param d              需要转换的小数
     * @param int_d_place_ed 保留几位
     */
    public static double getDouble(String d, int int_d_place_ed) {
        // Text that isn't a number throws NumberFormatException here, and this method does not
        // catch it.
        double value = Double.valueOf(d);
        BigDecimal b = BigDecimal.valueOf(value);
        double f1 = b.setScale(int_d_place_ed, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

    /**
     * 四舍五入保留小数
     *
     * @param int_d_place_ed 保留几位
     */
    public static double getDouble(double d, int int_d_place_ed) {
        double f1 = 0.00;
        // BigDecimal.valueOf uses the double's shortest decimal text, so 2.345 rounds half-up to
        // 2.35 at 2 places, as written, and not according to its binary value.
        BigDecimal b = BigDecimal.valueOf(d);
        f1 = b.setScale(int_d_place_ed, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

    /**
     * Json打包
     */
    public static class jsonPutBuild {
        /**
         * The object and the array are filled independently; arrayAdd entries reach the object
         * only if the array is put under a key.
         */
        private JSONObject jsonObject = null;
        private JSONArray jsonArray = null;

        public jsonPutBuild() {
            jsonObject = new JSONObject();
            jsonArray = new JSONArray();
        }

        public JSONArray getJsonArray() {
            return jsonArray;
        }

        public jsonPutBuild arrayAdd(Object value) {
            jsonArray.put(value);
            return this;
        }

        public jsonPutBuild put(String key, JSONArray value) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public jsonPutBuild put(String key, String value) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public jsonPutBuild put(String key, int value) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * org.json rejects NaN and infinite values; the exception is printed and the key is not
         * added.
         */
        public jsonPutBuild put(String key, double value) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public jsonPutBuild put(String key, JSONObject value) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public jsonPutBuild put(String key, boolean value) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public JSONObject getJson() {
            return jsonObject;
        }

        /**
         * Builds a new {"reqBody": object} wrapper on each call around the builder's current
         * object.
         */
        public JSONObject getReqBodyJson() {
            JSONObject jso = new JSONObject();
            try {
                jso.put("reqBody", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jso;
        }

        /**
         * The result has the form {"reqBody": {...}, "reqHeader": {Key: Value}}, with a one-entry
         * header.
         */
        public JSONObject getreqHeader(String Key, String Value) {
            JSONObject jsonObject = new JSONObject();
            JSONObject reqJson = getReqBodyJson();
            try {
                jsonObject.put(Key, Value);
                reqJson.put("reqHeader", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return reqJson;
        }
    }
}
