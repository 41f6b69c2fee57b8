/*
 * Callback that Fragment5 invokes after a submission returns result code 0.
 */
package com.sec.shop.ui.activity.Order_Fragment;

/**
 * 售后申请提交成功回调
 * 刷新列表
 */
public interface OnOrderResultListener{
    void refresh();
}
