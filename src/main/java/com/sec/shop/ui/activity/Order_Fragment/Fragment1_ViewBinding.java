/*
 * Binds Fragment1's orderList to the view with id order_list when constructed, and unbind sets the
 * field back to null. Because unbind also clears target, a second unbind throws
 * IllegalStateException.
 */
package com.sec.shop.ui.activity.Order_Fragment;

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

    // Throws if source has no order_list view or if that view is not a RecyclerView.
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderList = null;
  }
}
