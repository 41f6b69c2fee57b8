/*
 * Binds the fragment's views once its layout exists, and releases them later. The constructor
 * finds each view by id in source, casts it to the field's type and stores it on the target
 * fragment. Any missing id makes the lookup fail. The search text also gets a click listener that
 * calls the fragment's onViewClicked. unbind must then be called once; it nulls every bound field
 * and removes that listener.
 */
package com.sec.shop.ui.main_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Held apart from target.homeSearchText so unbind can still reach the view and remove its
   * listener.
   */
  private View homeSearchTextView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.homepageSwipeLayout = Utils.findRequiredViewAsType(source, R.id.homepage_swipeLayout, "field 'homepageSwipeLayout'", SwipeRefreshLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_Top, "field 'llTop'", LinearLayout.class);
    // Looked up as a plain View first because one view serves both the field and the click
    // handler. The description names both uses, so a failed lookup reports each of them.
    view = Utils.findRequiredView(source, R.id.home_search_text, "field 'homeSearchText' and method 'onViewClicked'");
    target.homeSearchText = Utils.castView(view, R.id.home_search_text, "field 'homeSearchText'", TextView.class);
    homeSearchTextView = view;
    // The debouncing listener ignores clicks that follow too closely on one already handled, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.homepageSwipeLayout = null;
    target.rl = null;
    target.llTop = null;
    target.homeSearchText = null;
    target.rlTitle = null;

    homeSearchTextView.setOnClickListener(null);
    homeSearchTextView = null;
  }
}
