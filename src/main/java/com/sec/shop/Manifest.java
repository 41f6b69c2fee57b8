/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.sec.shop;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.sec.shop.permission.JPUSH_MESSAGE";
    }
}
