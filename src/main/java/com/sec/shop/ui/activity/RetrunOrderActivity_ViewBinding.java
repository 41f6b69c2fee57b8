/*
 * Binds RetrunOrderActivity's orderList field to the R.id.order_list view and clears it again on
 * unbind. The one-argument constructor looks the view up in the window's decor view.
 */
package com.sec.shop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class RetrunOrderActivity_ViewBinding implements Unbinder {
  private RetrunOrderActivity target;

  @UiThread
  public RetrunOrderActivity_ViewBinding(RetrunOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrunOrderActivity_ViewBinding(RetrunOrderActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, and names the field in the message.
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrunOrderActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderList = null;
  }
}
