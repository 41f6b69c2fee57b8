/*
 * Static login state that MyApplication fills from SharedPreferences at start; it lasts until the
 * process ends.
 */
package com.sec.shop.constant;

/**
 * 当前登录信息
 */
public class LastLoginInfo {
    public static boolean IS_LOGIN;
    /**
     * 登录凭证，""表示未登录
     */
    public static String LL_TRACEID = "";
    public static String LL_PhoneNumber = "";
    public static int shopCartCount;
    public static boolean isSelectAddress;
}
