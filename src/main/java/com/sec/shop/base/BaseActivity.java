/*
 * Common activity base. On create it registers with MyApplication and, for a ModelPanel class that
 * needs login while the user is logged out, opens the login page and finishes; on destroy it
 * unregisters. It also offers a class-only startActivity and a two-press exit.
 */
package com.sec.shop.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;

import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.LoginActivity;
import com.sec.shop.utils.ToastFactory;

/**
 * Activity基类
 */
public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private long exitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered before the login check, so an activity finished by that check is still
        // removed in onDestroy.
        MyApplication.getInstance().addActivity(this);
        // 需要登录的界面未登录时先去登录
        ModelPanel panel = getClass().getAnnotation(ModelPanel.class);
        if (panel != null && panel.needLogin() && !LastLoginInfo.IS_LOGIN) {
            startActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 两秒内按两次返回键退出程序
     */
    public void exit() {
        // elapsedRealtime keeps counting across wall-clock changes; presses at 1000 ms and then
        // 2500 ms exit, while 1000 ms and then 3200 ms only show the warning again.
        long now = SystemClock.elapsedRealtime();
        if (exitTime > 0 && now - exitTime < 2000) {
            MyApplication.getInstance().exit();
        } else {
            ToastFactory.showShort(getApplicationContext(), "再按一次退出程序");
            exitTime = now;
        }
    }
}
