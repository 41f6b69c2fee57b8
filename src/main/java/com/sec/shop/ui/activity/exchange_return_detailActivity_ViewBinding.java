/*
 * Connects seven view fields of exchange_return_detailActivity to their views by id in the given
 * root, casting each one to the field's type, and unbind clears them again. No click listeners are
 * set here.
 */
package com.sec.shop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class exchange_return_detailActivity_ViewBinding implements Unbinder {
  private exchange_return_detailActivity target;

  @UiThread
  public exchange_return_detailActivity_ViewBinding(exchange_return_detailActivity target) {
    // Given only the activity, ids are searched in its window's decor view, so binding must come
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public exchange_return_detailActivity_ViewBinding(exchange_return_detailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws with the field name
    // in the message.
    target.TimeTv = Utils.findRequiredViewAsType(source, R.id.Time_Tv, "field 'TimeTv'", TextView.class);
    target.StateTv = Utils.findRequiredViewAsType(source, R.id.State_Tv, "field 'StateTv'", TextView.class);
    target.returnMoneyTv = Utils.findRequiredViewAsType(source, R.id.return_Money_Tv, "field 'returnMoneyTv'", TextView.class);
    target.returnMoneyLL = Utils.findRequiredViewAsType(source, R.id.return_Money_LL, "field 'returnMoneyLL'", LinearLayout.class);
    target.styleName = Utils.findRequiredViewAsType(source, R.id.styleName, "field 'styleName'", TextView.class);
    target.SumNumberTv = Utils.findRequiredViewAsType(source, R.id.SumNumberTv, "field 'SumNumberTv'", TextView.class);
    target.SubsidNumberTv = Utils.findRequiredViewAsType(source, R.id.SubsidNumber_Tv, "field 'SubsidNumberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    exchange_return_detailActivity target = this.target;
    // The target is dropped before its fields are cleared, so a second unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TimeTv = null;
    target.StateTv = null;
    target.returnMoneyTv = null;
    target.returnMoneyLL = null;
    target.styleName = null;
    target.SumNumberTv = null;
    target.SubsidNumberTv = null;
  }
}
