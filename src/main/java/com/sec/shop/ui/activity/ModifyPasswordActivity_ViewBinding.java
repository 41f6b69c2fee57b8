/*
 * Connects ModifyPasswordActivity's four EditTexts (phone, code, new password, repeated password)
 * and two clickable TextViews to the layout. Both clickable views share the activity's
 * onViewClicked(View), which gets the clicked view so it can switch on its id. Lookups throw if an
 * id is missing or has the wrong type. unbind nulls all six fields, detaches both listeners and
 * may be called only once.
 */
package com.sec.shop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Held only so unbind can detach their listeners.
   */
  private View tvSendcodeView;
  private View tvModifyView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, and saved to its own field before being overwritten.
    View view;
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_PhoneNum, "field 'etPhoneNum'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_authCode, "field 'etAuthCode'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newPassword, "field 'etNewPassword'", EditText.class);
    target.etAgainPassword = Utils.findRequiredViewAsType(source, R.id.et_againPassword, "field 'etAgainPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'tvSendcode' and method 'onViewClicked'");
    target.tvSendcode = Utils.castView(view, R.id.tv_sendcode, "field 'tvSendcode'", TextView.class);
    tvSendcodeView = view;
    // Debounced, so rapid repeat taps are dropped before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    tvModifyView = view;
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
    ModifyPasswordActivity target = this.target;
    // Throws on a repeat unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;
    target.etAuthCode = null;
    target.etNewPassword = null;
    target.etAgainPassword = null;
    target.tvSendcode = null;
    target.tvModify = null;

    tvSendcodeView.setOnClickListener(null);
    tvSendcodeView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
  }
}
