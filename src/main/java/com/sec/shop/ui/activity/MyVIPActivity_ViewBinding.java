/*
 * Binds MyVIPActivity's balance TextView, top-up RadioButton and record ListView, and forwards
 * clicks from four views: the two record radio buttons and the recharge and refund controls.
 * Recharge, refund and the spending radio button are looked up only for their clicks and are not
 * stored in the activity. All four clicks go to the same onViewClicked(View). unbind clears the
 * three fields, detaches the four listeners and throws if it is called again.
 */
package com.sec.shop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class MyVIPActivity_ViewBinding implements Unbinder {
  private MyVIPActivity target;

  /**
   * Four saved views, one per listener, so unbind can detach each one.
   */
  private View myVipTopUpRbView;
  private View myVipRechargeView;
  private View myVipRefundView;
  private View myVipConsumeRbView;

  @UiThread
  public MyVIPActivity_ViewBinding(MyVIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVIPActivity_ViewBinding(final MyVIPActivity target, View source) {
    this.target = target;

    View view;
    target.myVipBalance = Utils.findRequiredViewAsType(source, R.id.my_vip_balance, "field 'myVipBalance'", TextView.class);
    // The top-up radio button is both a field and a click source, so it is found once and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.my_vip_top_up_rb, "field 'myVipTopUpRb' and method 'onViewClicked'");
    target.myVipTopUpRb = Utils.castView(view, R.id.my_vip_top_up_rb, "field 'myVipTopUpRb'", RadioButton.class);
    myVipTopUpRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myVipList = Utils.findRequiredViewAsType(source, R.id.my_vip_list, "field 'myVipList'", ListView.class);
    // The description has no field part, because this view is needed only for its listener.
    view = Utils.findRequiredView(source, R.id.my_vip_recharge, "method 'onViewClicked'");
    myVipRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_vip_refund, "method 'onViewClicked'");
    myVipRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_vip_consume_rb, "method 'onViewClicked'");
    myVipConsumeRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVIPActivity target = this.target;
    // The same double-unbind guard as the other bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myVipBalance = null;
    target.myVipTopUpRb = null;
    target.myVipList = null;

    myVipTopUpRbView.setOnClickListener(null);
    myVipTopUpRbView = null;
    myVipRechargeView.setOnClickListener(null);
    myVipRechargeView = null;
    myVipRefundView.setOnClickListener(null);
    myVipRefundView = null;
    myVipConsumeRbView.setOnClickListener(null);
    myVipConsumeRbView = null;
  }
}
