/*
 * Binds RechargePayActivity's two SuperTextView fields and its next text view, and wires next to
 * the activity's no-argument onViewClicked(). unbind() clears the three fields and next's
 * listener, and it can be called only once.
 */
package com.sec.shop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.sec.shop.R;

public class RechargePayActivity_ViewBinding implements Unbinder {
  private RechargePayActivity target;

  /**
   * Held so unbind() can detach next's listener after target.next is nulled.
   */
  private View nextView;

  @UiThread
  public RechargePayActivity_ViewBinding(RechargePayActivity target) {
    // Starts the search from the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePayActivity_ViewBinding(final RechargePayActivity target, View source) {
    this.target = target;

    View view;
    target.vipTopUpspt1 = Utils.findRequiredViewAsType(source, R.id.vipTopUpspt1, "field 'vipTopUpspt1'", SuperTextView.class);
    target.vipTopUpspt2 = Utils.findRequiredViewAsType(source, R.id.vipTopUpspt2, "field 'vipTopUpspt2'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    // The clicked view p0 is dropped because the target's handler takes no argument, and next is
    // the only view that reaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePayActivity target = this.target;
    // A repeated unbind() fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipTopUpspt1 = null;
    target.vipTopUpspt2 = null;
    target.next = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
