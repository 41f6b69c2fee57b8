/*
 * Connects ShopCartFragment's view fields to the views in the given source layout and sends clicks
 * on tv_goPay to the fragment's onViewClicked; unbind undoes all of it.
 */
package com.sec.shop.ui.main_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.sec.shop.R;

/**
 * target stays non-null from construction until unbind, and null marks the bindings as cleared.
 */
public class ShopCartFragment_ViewBinding implements Unbinder {
  private ShopCartFragment target;

  private View tvGoPayView;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has another type, and the quoted
    // field name goes into the error message.
    target.shopCartRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_cart_recyclerView, "field 'shopCartRecyclerView'", RecyclerView.class);
    target.shopCartSpringview = Utils.findRequiredViewAsType(source, R.id.shop_cart_springview, "field 'shopCartSpringview'", SpringView.class);
    target.tvTotleMoney = Utils.findRequiredViewAsType(source, R.id.tv_totle_money, "field 'tvTotleMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_goPay, "field 'tvGoPay' and method 'onViewClicked'");
    target.tvGoPay = Utils.castView(view, R.id.tv_goPay, "field 'tvGoPay'", TextView.class);
    // Keeps the button view so unbind can remove its listener after the target's own field has
    // been cleared.
    tvGoPayView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.shopCartCount = Utils.findRequiredViewAsType(source, R.id.shop_cart_count, "field 'shopCartCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopCartRecyclerView = null;
    target.shopCartSpringview = null;
    target.tvTotleMoney = null;
    target.tvGoPay = null;
    target.shopCartCount = null;

    // Clearing the listener stops the view from holding the fragment through the anonymous class.
    tvGoPayView.setOnClickListener(null);
    tvGoPayView = null;
  }
}
