/*
 * Attaches NotVIPActivity's open button to onViewClicked and removes the listener on unbind. The
 * button is looked up only for its click, so the activity gets no field from this binding. The
 * lookup throws if not_vip_open is missing from the searched root.
 */
package com.sec.shop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class NotVIPActivity_ViewBinding implements Unbinder {
  private NotVIPActivity target;

  private View notVipOpenView;

  @UiThread
  public NotVIPActivity_ViewBinding(NotVIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotVIPActivity_ViewBinding(final NotVIPActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.not_vip_open, "method 'onViewClicked'");
    notVipOpenView = view;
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
    // Checks and clears the target field directly, since there are no activity fields to null; a
    // second call still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    notVipOpenView.setOnClickListener(null);
    notVipOpenView = null;
  }
}
