/*
 * Binds the order_list RecyclerView from the inflated root into Fragment5.orderList, and on unbind
 * nulls that field and drops its reference to the fragment.
 */
package com.sec.shop.ui.activity.Order_Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class Fragment5_ViewBinding implements Unbinder {
  private Fragment5 target;

  @UiThread
  public Fragment5_ViewBinding(Fragment5 target, View source) {
    this.target = target;

    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment5 target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderList = null;
  }
}
