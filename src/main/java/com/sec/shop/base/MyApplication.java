/*
 * Application singleton that loads the saved login state into LastLoginInfo at start and keeps a
 * list of live activities, which BaseActivity adds to and removes from. exit and exitAndKeepOne
 * finish activities from that list.
 */
package com.sec.shop.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口，管理所有打开的Activity
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; getInstance and getContext return null before that.
     */
    private static MyApplication instance;
    private List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 读取LoginActivity保存的登录状态
        SharedPreferences sp = getSharedPreferences(Declare.IBACXX, MODE_PRIVATE);
        LastLoginInfo.IS_LOGIN = sp.getBoolean("isLogin", false);
        LastLoginInfo.LL_TRACEID = sp.getString("trackId", "");
        LastLoginInfo.LL_PhoneNumber = sp.getString("phone", "");
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有Activity
     */
    public void exit() {
        // The copy keeps the loop valid if removeActivity changes the list while it iterates.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * 关闭除cls以外的所有Activity
     */
    public void exitAndKeepOne(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match, so subclasses of cls are finished too.
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }
}
