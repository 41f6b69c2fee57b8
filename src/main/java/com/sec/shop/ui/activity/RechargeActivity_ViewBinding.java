/*
 * Links RechargeActivity to its layout. Seven views become both fields on the activity and click
 * sources for its onViewClicked(View), while rechargeMoneyTv and rechargeTvGive are fields only.
 * Each clickable view is found, cast to its declared widget type, stored on the activity, kept
 * here, then given a listener, so clicks hand the activity the same object its field holds.
 * unbind() clears the nine fields and detaches the seven listeners, and may run only once.
 */
package com.sec.shop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and it also serves as the already-released flag.
   */
  private RechargeActivity target;

  /**
   * These are raw references to the seven clicked views, kept so unbind() can remove their
   * listeners after the activity's fields are nulled.
   */
  private View rechargeWeixinRadioButtonView;
  private View rechargeWeixinLayoutView;
  private View rechargeAliPayRadioButtonView;
  private View rechargeAliPayLayoutView;
  private View rechargePayButtonView;
  private View rechargeRemoveView;
  private View rechargeAddView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches from the decor view, so it only works after setContentView has run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view is not a
    // RadioButton. The message names both the field and the method, so the error says what needed
    // the view.
    view = Utils.findRequiredView(source, R.id.recharge_Weixin_RadioButton, "field 'rechargeWeixinRadioButton' and method 'onViewClicked'");
    target.rechargeWeixinRadioButton = Utils.castView(view, R.id.recharge_Weixin_RadioButton, "field 'rechargeWeixinRadioButton'", RadioButton.class);
    rechargeWeixinRadioButtonView = view;
    // The radio button and its row both route to the same onViewClicked, so tapping either one
    // reaches the activity with that view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_Weixin_layout, "field 'rechargeWeixinLayout' and method 'onViewClicked'");
    target.rechargeWeixinLayout = Utils.castView(view, R.id.recharge_Weixin_layout, "field 'rechargeWeixinLayout'", LinearLayout.class);
    rechargeWeixinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_aliPay_RadioButton, "field 'rechargeAliPayRadioButton' and method 'onViewClicked'");
    target.rechargeAliPayRadioButton = Utils.castView(view, R.id.recharge_aliPay_RadioButton, "field 'rechargeAliPayRadioButton'", RadioButton.class);
    rechargeAliPayRadioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_aliPay_layout, "field 'rechargeAliPayLayout' and method 'onViewClicked'");
    target.rechargeAliPayLayout = Utils.castView(view, R.id.recharge_aliPay_layout, "field 'rechargeAliPayLayout'", LinearLayout.class);
    rechargeAliPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button is cast to Button here, so a layout that changes it to another widget type
    // fails at bind time instead of at first use.
    view = Utils.findRequiredView(source, R.id.recharge_Pay_button, "field 'rechargePayButton' and method 'onViewClicked'");
    target.rechargePayButton = Utils.castView(view, R.id.recharge_Pay_button, "field 'rechargePayButton'", Button.class);
    rechargePayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_remove, "field 'rechargeRemove' and method 'onViewClicked'");
    target.rechargeRemove = Utils.castView(view, R.id.recharge_remove, "field 'rechargeRemove'", ImageView.class);
    rechargeRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_add, "field 'rechargeAdd' and method 'onViewClicked'");
    target.rechargeAdd = Utils.castView(view, R.id.recharge_add, "field 'rechargeAdd'", ImageView.class);
    rechargeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are looked up and cast in one step, since no listener needs the raw view.
    target.rechargeMoneyTv = Utils.findRequiredViewAsType(source, R.id.recharge_money_tv, "field 'rechargeMoneyTv'", TextView.class);
    target.rechargeTvGive = Utils.findRequiredViewAsType(source, R.id.recharge_tv_give, "field 'rechargeTvGive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Throws on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeWeixinRadioButton = null;
    target.rechargeWeixinLayout = null;
    target.rechargeAliPayRadioButton = null;
    target.rechargeAliPayLayout = null;
    target.rechargePayButton = null;
    target.rechargeRemove = null;
    target.rechargeAdd = null;
    target.rechargeMoneyTv = null;
    target.rechargeTvGive = null;

    // Each listener removal needs its view, which is why the raw references outlive the activity
    // fields cleared just above.
    rechargeWeixinRadioButtonView.setOnClickListener(null);
    rechargeWeixinRadioButtonView = null;
    rechargeWeixinLayoutView.setOnClickListener(null);
    rechargeWeixinLayoutView = null;
    rechargeAliPayRadioButtonView.setOnClickListener(null);
    rechargeAliPayRadioButtonView = null;
    rechargeAliPayLayoutView.setOnClickListener(null);
    rechargeAliPayLayoutView = null;
    rechargePayButtonView.setOnClickListener(null);
    rechargePayButtonView = null;
    rechargeRemoveView.setOnClickListener(null);
    rechargeRemoveView = null;
    rechargeAddView.setOnClickListener(null);
    rechargeAddView = null;
  }
}
