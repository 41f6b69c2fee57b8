/*
 * Connects an OrderReturnActivity to its layout. The constructor finds each view by id, casts it
 * and stores it in the activity's fields. It also routes both tab views to onViewClicked through
 * debouncing click listeners. unbind undoes this by clearing those fields and listeners, and works
 * only once per binding.
 */
package com.sec.shop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class OrderReturnActivity_ViewBinding implements Unbinder {
  private OrderReturnActivity target;

  /**
   * Tab views are kept here so unbind can still remove their listeners after the activity's fields
   * are cleared.
   */
  private View returnRbView;

  private View exchangeRbView;

  @UiThread
  public OrderReturnActivity_ViewBinding(OrderReturnActivity target) {
    // When no root view is given, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReturnActivity_ViewBinding(final OrderReturnActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout, and castView throws if the view is
    // not a TextView; each message names the field.
    view = Utils.findRequiredView(source, R.id.Return_rb, "field 'ReturnRb' and method 'onViewClicked'");
    target.ReturnRb = Utils.castView(view, R.id.Return_rb, "field 'ReturnRb'", TextView.class);
    returnRbView = view;
    // Repeated clicks that arrive too quickly are dropped; the rest are passed to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ReturnbackTv = Utils.findRequiredViewAsType(source, R.id.ReturnbackTv, "field 'ReturnbackTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Exchange_rb, "field 'ExchangeRb' and method 'onViewClicked'");
    target.ExchangeRb = Utils.castView(view, R.id.Exchange_rb, "field 'ExchangeRb'", TextView.class);
    exchangeRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ExchangebackTv = Utils.findRequiredViewAsType(source, R.id.ExchangebackTv, "field 'ExchangebackTv'", TextView.class);
    target.orderreturnVP = Utils.findRequiredViewAsType(source, R.id.orderreturn_VP, "field 'orderreturnVP'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReturnActivity target = this.target;
    // target is cleared first, so a second call throws here instead of reaching the
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ReturnRb = null;
    target.ReturnbackTv = null;
    target.ExchangeRb = null;
    target.ExchangebackTv = null;
    target.orderreturnVP = null;

    returnRbView.setOnClickListener(null);
    returnRbView = null;
    exchangeRbView.setOnClickListener(null);
    exchangeRbView = null;
  }
}
