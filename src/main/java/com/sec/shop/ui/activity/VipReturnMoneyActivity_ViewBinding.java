/*
 * Connects VipReturnMoneyActivity's order list field to the RecyclerView with id order_list in the
 * given root, and fails at bind time if that view is missing or has another type. unbind clears
 * the field once.
 */
package com.sec.shop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class VipReturnMoneyActivity_ViewBinding implements Unbinder {
  private VipReturnMoneyActivity target;

  @UiThread
  public VipReturnMoneyActivity_ViewBinding(VipReturnMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipReturnMoneyActivity_ViewBinding(VipReturnMoneyActivity target, View source) {
    this.target = target;

    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipReturnMoneyActivity target = this.target;
    // Calling unbind twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderList = null;
  }
}
