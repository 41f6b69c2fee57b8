/*
 * Kept at runtime on types, so getAnnotation can read it when an activity is created.
 */
package com.sec.shop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 界面配置，needLogin为true时未登录会先打开登录页（BaseActivity读取）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ModelPanel {
    boolean needLogin();
}
