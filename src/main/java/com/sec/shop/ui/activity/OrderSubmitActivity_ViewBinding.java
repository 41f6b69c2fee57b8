/*
 * Connects the order-submit screen's layout to OrderSubmitActivity. The constructor puts four
 * views into the activity's fields and sends clicks from five other views to its
 * onViewClicked(View). unbind() reverses both steps, and a binding can be released only once. The
 * five clicked views are kept here rather than on the activity because unbind() needs them to
 * detach their listeners.
 */
package com.sec.shop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class OrderSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind(), so null means the bindings are
   * already released.
   */
  private OrderSubmitActivity target;

  /**
   * These views only carry a click listener, and are held here so unbind() can remove it.
   */
  private View orderSubmitAddressLlView;
  private View orderSubmitVipRbView;
  private View orderSubmitAliRbView;
  private View orderSubmitWxRbView;
  private View orderSubmitBtnView;

  @UiThread
  public OrderSubmitActivity_ViewBinding(OrderSubmitActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSubmitActivity_ViewBinding(final OrderSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.orderSubmitName = Utils.findRequiredViewAsType(source, R.id.order_submit_name, "field 'orderSubmitName'", TextView.class);
    target.orderSubmitAddress = Utils.findRequiredViewAsType(source, R.id.order_submit_address, "field 'orderSubmitAddress'", TextView.class);
    target.orderSubmitRv = Utils.findRequiredViewAsType(source, R.id.order_submit_rv, "field 'orderSubmitRv'", RecyclerView.class);
    // All five click targets share one handler, which has to tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.order_submit_vip_rb, "method 'onViewClicked'");
    orderSubmitVipRbView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_submit_ali_rb, "method 'onViewClicked'");
    orderSubmitAliRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_submit_wx_rb, "method 'onViewClicked'");
    orderSubmitWxRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderSubmitMoney = Utils.findRequiredViewAsType(source, R.id.order_submit_money, "field 'orderSubmitMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_submit_btn, "method 'onViewClicked'");
    orderSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_submit_address_ll, "method 'onViewClicked'");
    orderSubmitAddressLlView = view;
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
    OrderSubmitActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderSubmitName = null;
    target.orderSubmitAddress = null;
    target.orderSubmitRv = null;
    target.orderSubmitMoney = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    orderSubmitVipRbView.setOnClickListener(null);
    orderSubmitVipRbView = null;
    orderSubmitAliRbView.setOnClickListener(null);
    orderSubmitAliRbView = null;
    orderSubmitWxRbView.setOnClickListener(null);
    orderSubmitWxRbView = null;
    orderSubmitBtnView.setOnClickListener(null);
    orderSubmitBtnView = null;
    orderSubmitAddressLlView.setOnClickListener(null);
    orderSubmitAddressLlView = null;
  }
}
