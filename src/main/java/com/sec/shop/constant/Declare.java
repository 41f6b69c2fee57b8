/*
 * Static, mutable application settings: server and image addresses, SharedPreferences file names,
 * and shared flags set by screens.
 */
package com.sec.shop.constant;

/**
 * 全局配置
 */
public class Declare {
    /**
     * 接口地址，运行或测试时可指向别的服务
     */
    public static String SERVER_URL = "http://mobile.shop.example";
    /**
     * 版本检查地址
     */
    public static String UPDATE_URL = "https://m.shop.example/mapp/app/page/7";
    /**
     * 相对图片路径（以"/"开头）的前缀
     */
    public static String IMAGE_URL = "http://mobile.shop.example";
    /**
     * 登录信息的SharedPreferences文件名（isLogin, trackId, phone）
     */
    public static String IBACXX = "IBACXX";
    /**
     * 默认地址的SharedPreferences文件名
     */
    public static String AddressIsDefault = "AddressIsDefault";
    public static boolean IS_TEST_CONFIG = false;
    /**
     * Static and non-final, so any screen may change these and others read them later; they reset
     * when the process restarts.
     */
    public static boolean RELOAD;
    public static int TAB;
    public static boolean ChangeGoodsSuccess;
    /**
     * 选择地区页返回的地区JSON
     */
    public static String Select_Addrss_Json = "";
}
