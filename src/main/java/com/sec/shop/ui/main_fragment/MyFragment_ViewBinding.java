/*
 * Binds sixteen views of the fragment after inflation and later releases them. Each view is found
 * by id in source, cast to the field's type and assigned to the target fragment. A lookup fails if
 * the layout lacks that id. Eleven of the views also get a debouncing click listener. Every one of
 * those listeners forwards the clicked view to the same target.onViewClicked(View), so the
 * fragment must tell the sources apart by the view it receives, for example by its id. unbind
 * reverses all of this and may run only once per binding.
 */
package com.sec.shop.ui.main_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.sec.shop.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; null here means the bindings are
   * already gone.
   */
  private MyFragment target;

  /**
   * One field per clickable view, kept separately from the fragment's own fields. This lets unbind
   * still detach each listener after those fields have been nulled.
   */
  private View ivHeadViewView;
  private View tvPayView;
  private View tvShipmentsView;
  private View tvIncomeView;
  private View tvChangeView;
  private View stvMyOrderView;
  private View stvMyVipView;
  private View stvMyAddressView;
  private View stvMyModifyPasswordView;
  private View stvMyServiceView;
  private View stvMyLogoutView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for every clickable view in turn: fetched uncast, cast into the fragment's field,
    // remembered in its own field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_headView, "field 'ivHeadView' and method 'onViewClicked'");
    target.ivHeadView = Utils.castView(view, R.id.iv_headView, "field 'ivHeadView'", ImageView.class);
    ivHeadViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped here, the head image. The fragment uses it to decide what
        // this click means.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched straight into their typed fields and get no listener, so they
    // need no separate reference.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shipments, "field 'tvShipments' and method 'onViewClicked'");
    target.tvShipments = Utils.castView(view, R.id.tv_shipments, "field 'tvShipments'", TextView.class);
    tvShipmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
    target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    tvIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four count labels sit beside the four clickable order-state labels, but only the labels
    // above carry clicks.
    target.tvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tvPayCount'", TextView.class);
    target.tvShipmentsCount = Utils.findRequiredViewAsType(source, R.id.tv_shipments_count, "field 'tvShipmentsCount'", TextView.class);
    target.tvIncomeCount = Utils.findRequiredViewAsType(source, R.id.tv_income_count, "field 'tvIncomeCount'", TextView.class);
    target.tvChangeCount = Utils.findRequiredViewAsType(source, R.id.tv_change_count, "field 'tvChangeCount'", TextView.class);
    // The six SuperTextView rows follow the same pattern as the text labels. A row whose layout
    // view is not a SuperTextView fails in castView rather than later.
    view = Utils.findRequiredView(source, R.id.stv_my_order, "field 'stvMyOrder' and method 'onViewClicked'");
    target.stvMyOrder = Utils.castView(view, R.id.stv_my_order, "field 'stvMyOrder'", SuperTextView.class);
    stvMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_my_vip, "field 'stvMyVip' and method 'onViewClicked'");
    target.stvMyVip = Utils.castView(view, R.id.stv_my_vip, "field 'stvMyVip'", SuperTextView.class);
    stvMyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_my_address, "field 'stvMyAddress' and method 'onViewClicked'");
    target.stvMyAddress = Utils.castView(view, R.id.stv_my_address, "field 'stvMyAddress'", SuperTextView.class);
    stvMyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_my_modify_password, "field 'stvMyModifyPassword' and method 'onViewClicked'");
    target.stvMyModifyPassword = Utils.castView(view, R.id.stv_my_modify_password, "field 'stvMyModifyPassword'", SuperTextView.class);
    stvMyModifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_my_service, "field 'stvMyService' and method 'onViewClicked'");
    target.stvMyService = Utils.castView(view, R.id.stv_my_service, "field 'stvMyService'", SuperTextView.class);
    stvMyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_my_logout, "field 'stvMyLogout' and method 'onViewClicked'");
    target.stvMyLogout = Utils.castView(view, R.id.stv_my_logout, "field 'stvMyLogout'", SuperTextView.class);
    stvMyLogoutView = view;
    // The last of the eleven listeners. Each new clickable view needs a matching field, a listener
    // here and a removal in unbind, or the listener outlives the binding.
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
    MyFragment target = this.target;
    // Reading target into a local before nulling the field lets the rest of unbind clear the
    // fragment's views while a repeated call still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps it from holding a destroyed view hierarchy after its
    // view is torn down.
    target.ivHeadView = null;
    target.tvPhone = null;
    target.tvPay = null;
    target.tvShipments = null;
    target.tvIncome = null;
    target.tvChange = null;
    target.tvPayCount = null;
    target.tvShipmentsCount = null;
    target.tvIncomeCount = null;
    target.tvChangeCount = null;
    target.stvMyOrder = null;
    target.stvMyVip = null;
    target.stvMyAddress = null;
    target.stvMyModifyPassword = null;
    target.stvMyService = null;
    target.stvMyLogout = null;

    // Listeners are removed one by one using the saved references. Without this the views would
    // keep pointing back at the fragment through the anonymous listeners.
    ivHeadViewView.setOnClickListener(null);
    ivHeadViewView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvShipmentsView.setOnClickListener(null);
    tvShipmentsView = null;
    tvIncomeView.setOnClickListener(null);
    tvIncomeView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    stvMyOrderView.setOnClickListener(null);
    stvMyOrderView = null;
    stvMyVipView.setOnClickListener(null);
    stvMyVipView = null;
    stvMyAddressView.setOnClickListener(null);
    stvMyAddressView = null;
    stvMyModifyPasswordView.setOnClickListener(null);
    stvMyModifyPasswordView = null;
    stvMyServiceView.setOnClickListener(null);
    stvMyServiceView = null;
    stvMyLogoutView.setOnClickListener(null);
    stvMyLogoutView = null;
  }
}
