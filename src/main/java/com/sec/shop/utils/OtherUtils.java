/*
 * Assorted static helpers: app version lookup, a shared double-click guard, phone number and URL
 * formatting, rounding, date formatting, a network check and JPEG recompression.
 */
package com.sec.shop.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用工具
 */
public class OtherUtils {
    private static long lastClickTime;

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name or a code of 0 means the app's own package info could not be read.
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * @return 距上次调用不足ms毫秒时为true
     */
    public static boolean isFastDoubleClick(int ms) {
        long now = SystemClock.elapsedRealtime();
        // The timer is static and shared by every caller. The first call returns false because
        // lastClickTime starts at 0. With ms 500, calls at 1000 and 1300 make the second return
        // true, and the time is recorded even then.
        boolean fast = lastClickTime > 0 && now - lastClickTime < ms;
        lastClickTime = now;
        return fast;
    }

    /**
     * 11位手机号
     */
    public static boolean isMobilePhone(String phone) {
        // Needs the whole string to be 1, then a digit from 3 to 9, then nine more digits. A null
        // phone throws.
        return phone.matches("^1[3-9]\\d{9}$");
    }

    public static String toURLEncoded(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 四舍五入保留两位小数
     */
    public static double getDouble(double d) {
        // BigDecimal.valueOf goes through the decimal text of d, so 2.675 rounds to 2.68 instead
        // of falling below the half.
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static String getDateString(long time) {
        // Formats in the device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    public static boolean isNetworkAvailable(Context context) {
        return HttpImpl.isNetworkConnected(context);
    }

    /**
     * 按quality重新压缩成JPEG写到dst，src与dst可以相同
     *
     * @return dst
     */
    public static String compressImage(String src, String dst, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        if (bitmap == null) {
            // If src cannot be decoded, nothing is written and src is returned in place of dst.
            return src;
        }
        try {
            // Writing back to src works because the bitmap is fully decoded into memory before
            // this stream truncates the file.
            FileOutputStream out = new FileOutputStream(dst);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dst;
    }
}
