/*
 * Assigns the order_list RecyclerView found in the source view to the target's orderList, and
 * clears both on unbind.
 */
package com.sec.shop.ui.activity.Return_Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class Fragment1_ViewBinding implements Unbinder {
  private Fragment1 target;

  @UiThread
  public Fragment1_ViewBinding(Fragment1 target, View source) {
    this.target = target;

    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment1 target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderList = null;
  }
}
