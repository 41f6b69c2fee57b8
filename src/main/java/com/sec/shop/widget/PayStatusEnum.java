package com.sec.shop.widget;

/**
 * Status of a load that can be in progress, done or failed.
 */
public enum PayStatusEnum {
    //加载中
    Loading,
    //加载成功
    LoadSuccess,
    //加载失败
    LoadFailure
}
