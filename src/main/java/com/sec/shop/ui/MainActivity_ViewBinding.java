/*
 * Binds MainActivity's three clickable TextViews (homepage, shopcart, mine), the content frame,
 * the count TextView, the network-error image and the shopcart RelativeLayout. Taps on the three
 * TextViews all go to one onViewClicked(View), which tells them apart by the view it receives.
 * Lookups start from the decor view unless a source is given, and each one throws if its id is
 * missing or has the wrong type. unbind clears the fields and the listeners, and may run only once
 * per binding.
 */
package com.sec.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each clickable view is held here only so unbind can remove its listener.
   */
  private View tvHomepageView;
  private View tvShopcartView;
  private View tvMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The same local variable is reused for each clickable view, so its reference is saved to a
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_homepage, "field 'tvHomepage' and method 'onViewClicked'");
    target.tvHomepage = Utils.castView(view, R.id.tv_homepage, "field 'tvHomepage'", TextView.class);
    tvHomepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the activity can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopcart, "field 'tvShopcart' and method 'onViewClicked'");
    target.tvShopcart = Utils.castView(view, R.id.tv_shopcart, "field 'tvShopcart'", TextView.class);
    tvShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    tvMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.networkError = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'networkError'", ImageView.class);
    target.menuShopcartRl = Utils.findRequiredViewAsType(source, R.id.menu_shopcart_rl, "field 'menuShopcartRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a double unbind: target is cleared before the fields, so a repeat call throws
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomepage = null;
    target.tvShopcart = null;
    target.tvMine = null;
    target.frameLayout = null;
    target.tvCount = null;
    target.networkError = null;
    target.menuShopcartRl = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, which they
    // hold through the final target parameter.
    tvHomepageView.setOnClickListener(null);
    tvHomepageView = null;
    tvShopcartView.setOnClickListener(null);
    tvShopcartView = null;
    tvMineView.setOnClickListener(null);
    tvMineView = null;
  }
}
