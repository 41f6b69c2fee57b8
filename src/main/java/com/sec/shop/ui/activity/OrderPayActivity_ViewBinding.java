/*
 * Butter Knife binding for OrderPayActivity: the constructor finds each annotated view by id under
 * source, casts it and writes it into the activity's field, and sends pay-button clicks to
 * onViewClicked through a debouncing listener. unbind undoes this and may run only once.
 */
package com.sec.shop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
 private OrderPayActivity target;

 /**
  * Kept so unbind can detach the click listener after the activity's field is cleared.
  */
 private View nowGoPayView;

 @UiThread
 public OrderPayActivity_ViewBinding(OrderPayActivity target) {
  // With no source view given, lookups start at the window's decor view, so the content view must
  // already be set.
  this(target, target.getWindow().getDecorView());
 }

 @UiThread
 public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
  this.target = target;

  View view;
  // A missing id makes the lookup throw, with the quoted field name in the message.
  target.goPayTvMoney = Utils.findRequiredViewAsType(source, R.id.goPay_tv_money, "field 'goPayTvMoney'", TextView.class);
  view = Utils.findRequiredView(source, R.id.NowGoPay, "field 'NowGoPay' and method 'onViewClicked'");
  target.NowGoPay = Utils.castView(view, R.id.NowGoPay, "field 'NowGoPay'", Button.class);
  nowGoPayView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View view) {
    target.onViewClicked(view);
   }
  });
  target.oredrPayTvCount = Utils.findRequiredViewAsType(source, R.id.oredr_pay_tv_count, "field 'oredrPayTvCount'", TextView.class);
  target.oredrPayTvMoney = Utils.findRequiredViewAsType(source, R.id.oredr_pay_tv_money, "field 'oredrPayTvMoney'", TextView.class);
  target.oredrPayTvDiscount = Utils.findRequiredViewAsType(source, R.id.oredr_pay_tv_discount, "field 'oredrPayTvDiscount'", TextView.class);
  target.oredrPayTvMoneySum = Utils.findRequiredViewAsType(source, R.id.oredr_pay_tv_moneySum, "field 'oredrPayTvMoneySum'", TextView.class);
 }

 @Override
 @CallSuper
 public void unbind() {
  OrderPayActivity target = this.target;
  // A second call fails at once, because the first call sets target to null.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.goPayTvMoney = null;
  target.NowGoPay = null;
  target.oredrPayTvCount = null;
  target.oredrPayTvMoney = null;
  target.oredrPayTvDiscount = null;
  target.oredrPayTvMoneySum = null;

  nowGoPayView.setOnClickListener(null);
  nowGoPayView = null;
 }
}
