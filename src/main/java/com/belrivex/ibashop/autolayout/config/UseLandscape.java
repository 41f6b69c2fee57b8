package com.belrivex.ibashop.autolayout.config;

/**
 * 设置启用横屏的适配
 */
public interface UseLandscape {
}
