/*
 * Wires the views of OpenVIPCardActivity's layout into its fields and routes their clicks to
 * onViewClicked, for the activity's ButterKnife.bind call. The constructor finds each view by id
 * under the given root, casts it and stores it in the activity field. For each of the eight
 * clickable views it also sets a DebouncingOnClickListener that forwards the click, and keeps the
 * view in a field. unbind undoes both: it first sets the activity's view fields to null, then
 * removes each kept view's listener; a second unbind throws because target is already null.
 */
package com.sec.shop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class OpenVIPCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how a repeated unbind is caught.
   */
  private OpenVIPCardActivity target;

  /**
   * Each clickable view is kept only so unbind can clear its listener.
   */
  private View sendcodeView;

  private View reduceView;

  private View increaseView;

  private View weixinLayoutView;

  private View payLayoutView;

  private View weixinRadioButtonView;

  private View payRadioButtonView;

  private View openButtonView;

  @UiThread
  public OpenVIPCardActivity_ViewBinding(OpenVIPCardActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVIPCardActivity_ViewBinding(final OpenVIPCardActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id throws with the quoted description in the message, and a view
    // of the wrong type throws on the cast.
    target.vipOpenCardActivityNameText = Utils.findRequiredViewAsType(source, R.id.vip_open_card_activity_name_text, "field 'vipOpenCardActivityNameText'", EditText.class);
    target.vipOpenCardActivityPhoneText = Utils.findRequiredViewAsType(source, R.id.vip_open_card_activity_phone_text, "field 'vipOpenCardActivityPhoneText'", EditText.class);
    target.vipOpenCardActivityCodeText = Utils.findRequiredViewAsType(source, R.id.vip_open_card_activity_code_text, "field 'vipOpenCardActivityCodeText'", EditText.class);
    // Clickable views are first found as a plain View, so the same reference can get the listener
    // and be kept for unbind, and are then cast for the field.
    view = Utils.findRequiredView(source, R.id.vip_open_card_activity_sendcode_text, "field 'vipOpenCardActivitySendcodeText' and method 'onViewClicked'");
    target.vipOpenCardActivitySendcodeText = Utils.castView(view, R.id.vip_open_card_activity_sendcode_text, "field 'vipOpenCardActivitySendcodeText'", TextView.class);
    sendcodeView = view;
    // Debouncing drops a click that comes too soon after another debounced click, so fast repeat
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onViewClicked, which tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    target.vipOpenCardActivityPasswordText = Utils.findRequiredViewAsType(source, R.id.vip_open_card_activity_password_text, "field 'vipOpenCardActivityPasswordText'", EditText.class);
    target.vipOpenCardActivityConfirmPasswordText = Utils.findRequiredViewAsType(source, R.id.vip_open_card_activity_confirm_password_text, "field 'vipOpenCardActivityConfirmPasswordText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.vip_open_card_activity_reduce_TextView, "field 'vipOpenCardActivityReduceTextView' and method 'onViewClicked'");
    target.vipOpenCardActivityReduceTextView = Utils.castView(view, R.id.vip_open_card_activity_reduce_TextView, "field 'vipOpenCardActivityReduceTextView'", TextView.class);
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipOpenCardActivityMoneyNumberTextView = Utils.findRequiredViewAsType(source, R.id.vip_open_card_activity_money_Number_TextView, "field 'vipOpenCardActivityMoneyNumberTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_open_card_activity_increase_TextView, "field 'vipOpenCardActivityIncreaseTextView' and method 'onViewClicked'");
    target.vipOpenCardActivityIncreaseTextView = Utils.castView(view, R.id.vip_open_card_activity_increase_TextView, "field 'vipOpenCardActivityIncreaseTextView'", TextView.class);
    increaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_open_card_activity_Weixin_layout, "field 'vipOpenCardActivityWeixinLayout' and method 'onViewClicked'");
    target.vipOpenCardActivityWeixinLayout = Utils.castView(view, R.id.vip_open_card_activity_Weixin_layout, "field 'vipOpenCardActivityWeixinLayout'", LinearLayout.class);
    weixinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textView is bound but gets no listener.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_open_card_activity_Pay_layout, "field 'vipOpenCardActivityPayLayout' and method 'onViewClicked'");
    target.vipOpenCardActivityPayLayout = Utils.castView(view, R.id.vip_open_card_activity_Pay_layout, "field 'vipOpenCardActivityPayLayout'", LinearLayout.class);
    payLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_open_card_activity_Weixin_RadioButton, "field 'vipOpenCardActivityWeixinRadioButton' and method 'onViewClicked'");
    target.vipOpenCardActivityWeixinRadioButton = Utils.castView(view, R.id.vip_open_card_activity_Weixin_RadioButton, "field 'vipOpenCardActivityWeixinRadioButton'", RadioButton.class);
    weixinRadioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_open_card_activity_Pay_RadioButton, "field 'vipOpenCardActivityPayRadioButton' and method 'onViewClicked'");
    target.vipOpenCardActivityPayRadioButton = Utils.castView(view, R.id.vip_open_card_activity_Pay_RadioButton, "field 'vipOpenCardActivityPayRadioButton'", RadioButton.class);
    payRadioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_open_card_activity_open_button, "field 'vipOpenCardActivityOpenButton' and method 'onViewClicked'");
    target.vipOpenCardActivityOpenButton = Utils.castView(view, R.id.vip_open_card_activity_open_button, "field 'vipOpenCardActivityOpenButton'", Button.class);
    openButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last field bound: the gift reply shows, hides or fills this view.
    target.OpenCardTvGive = Utils.findRequiredViewAsType(source, R.id.OpenCardTvGive, "field 'OpenCardTvGive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy, so the activity's fields can still be cleared after the target field is set to
    // null.
    OpenVIPCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before clearing, so any later call fails the check above.
    this.target = null;

    // Clears all sixteen view fields, including those that have no listener.
    target.vipOpenCardActivityNameText = null;
    target.vipOpenCardActivityPhoneText = null;
    target.vipOpenCardActivityCodeText = null;
    target.vipOpenCardActivitySendcodeText = null;
    target.vipOpenCardActivityPasswordText = null;
    target.vipOpenCardActivityConfirmPasswordText = null;
    target.vipOpenCardActivityReduceTextView = null;
    target.vipOpenCardActivityMoneyNumberTextView = null;
    target.vipOpenCardActivityIncreaseTextView = null;
    target.vipOpenCardActivityWeixinLayout = null;
    target.textView = null;
    target.vipOpenCardActivityPayLayout = null;
    target.vipOpenCardActivityWeixinRadioButton = null;
    target.vipOpenCardActivityPayRadioButton = null;
    target.vipOpenCardActivityOpenButton = null;
    target.OpenCardTvGive = null;

    // Listeners are removed from the kept views so the views no longer hold the listeners, which
    // capture the activity; then the references are dropped.
    sendcodeView.setOnClickListener(null);
    sendcodeView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;
    weixinLayoutView.setOnClickListener(null);
    weixinLayoutView = null;
    payLayoutView.setOnClickListener(null);
    payLayoutView = null;
    weixinRadioButtonView.setOnClickListener(null);
    weixinRadioButtonView = null;
    payRadioButtonView.setOnClickListener(null);
    payRadioButtonView = null;
    openButtonView.setOnClickListener(null);
    openButtonView = null;
  }
}
