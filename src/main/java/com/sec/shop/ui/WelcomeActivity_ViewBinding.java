/*
 * Binds WelcomeActivity's single TextView field from the layout and clears it on unbind. The
 * one-argument constructor searches the window's decor view, so it must be called after
 * setContentView. A missing id, or a view that is not a TextView, throws.
 */
package com.sec.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.loginCodeName = Utils.findRequiredViewAsType(source, R.id.login_CodeName, "field 'loginCodeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A repeated unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginCodeName = null;
  }
}
