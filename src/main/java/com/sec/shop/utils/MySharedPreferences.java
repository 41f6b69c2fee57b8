/*
 * Opens the named SharedPreferences file in the given mode and exposes it with one Editor created
 * up front. Writes made through GetEdit stay pending until the caller commits or applies them.
 */
package com.sec.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 */
public class MySharedPreferences {
    private SharedPreferences someDate = null;
    private SharedPreferences.Editor edit = null;
    private Context context = null;

    /**
     * 加载文件
     *
     * @param context 上下文
     * @param PATH    文件名
     * @param type    文件形态
     */
    public MySharedPreferences(Context context, String PATH, int type) {
        this.context = context;
        this.someDate = context.getSharedPreferences(PATH, type);
        // Every GetEdit call returns this same Editor, so pending edits from different callers are
        // committed together.
        edit = someDate.edit();
    }

    public SharedPreferences GetSomeDate() {
        return this.someDate;
    }

    public SharedPreferences.Editor GetEdit() {
        return this.edit;
    }
}
