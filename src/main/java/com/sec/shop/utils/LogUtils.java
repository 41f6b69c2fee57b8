/*
 * Writes debug log lines under one fixed tag.
 */
package com.sec.shop.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {
    private static final String TAG = "shop";

    public static void d(String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.d.
        Log.d(TAG, String.valueOf(msg));
    }
}
