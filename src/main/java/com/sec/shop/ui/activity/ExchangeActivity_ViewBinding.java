/*
 * Binds the views of an exchange screen onto an ExchangeActivity's fields and sends clicks on its
 * add and remove images to the activity's onViewClicked. The constructor looks up each view in the
 * given root and throws if one is missing or has the wrong type. unbind later clears those fields
 * and the two click listeners. A binding object serves one target and can be unbound only once.
 */
package com.sec.shop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value afterwards marks the binding as cleared.
   */
  private ExchangeActivity target;

  /**
   * The raw add and remove views are kept so unbind can detach the listeners set on them after the
   * activity's own fields have been nulled.
   */
  private View exchangeGoodsAddView;
  private View exchangeGoodsRemoveView;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // With no root given, lookups run against the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    target.exchangeOrderNum = Utils.findRequiredViewAsType(source, R.id.exchange_order_num, "field 'exchangeOrderNum'", TextView.class);
    target.exchangeOrderDate = Utils.findRequiredViewAsType(source, R.id.exchange_order_date, "field 'exchangeOrderDate'", TextView.class);
    target.exchangeGoodsImage = Utils.findRequiredViewAsType(source, R.id.exchange_goods_image, "field 'exchangeGoodsImage'", ImageView.class);
    target.exchangeGoodsName = Utils.findRequiredViewAsType(source, R.id.exchange_goods_name, "field 'exchangeGoodsName'", TextView.class);
    target.exchangeGoodsNum = Utils.findRequiredViewAsType(source, R.id.exchange_goods_num, "field 'exchangeGoodsNum'", TextView.class);
    // Looked up as a plain View so one reference can be cast into the field, stored for unbind and
    // given a listener. The description names both the field and the method in the error raised
    // when the id is absent.
    View view = Utils.findRequiredView(source, R.id.exchange_goods_add, "field 'exchangeGoodsAdd' and method 'onViewClicked'");
    target.exchangeGoodsAdd = Utils.castView(view, R.id.exchange_goods_add, "field 'exchangeGoodsAdd'", ImageView.class);
    exchangeGoodsAddView = view;
    // The debouncing listener drops clicks that arrive while an earlier one is being handled. It
    // passes the clicked view on, so onViewClicked can tell add from remove by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exchangeGoodsCount = Utils.findRequiredViewAsType(source, R.id.exchange_goods_count, "field 'exchangeGoodsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_goods_remove, "field 'exchangeGoodsRemove' and method 'onViewClicked'");
    target.exchangeGoodsRemove = Utils.castView(view, R.id.exchange_goods_remove, "field 'exchangeGoodsRemove'", ImageView.class);
    exchangeGoodsRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.returnTv = Utils.findRequiredViewAsType(source, R.id.return_Tv, "field 'returnTv'", RadioButton.class);
    target.exchangeTv = Utils.findRequiredViewAsType(source, R.id.exchange_Tv, "field 'exchangeTv'", RadioButton.class);
    target.promptingTv = Utils.findRequiredViewAsType(source, R.id.prompting_Tv, "field 'promptingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeActivity target = this.target;
    // A second unbind fails here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchangeOrderNum = null;
    target.exchangeOrderDate = null;
    target.exchangeGoodsImage = null;
    target.exchangeGoodsName = null;
    target.exchangeGoodsNum = null;
    target.exchangeGoodsAdd = null;
    target.exchangeGoodsCount = null;
    target.exchangeGoodsRemove = null;
    target.recyclerView = null;
    target.returnTv = null;
    target.exchangeTv = null;
    target.promptingTv = null;

    exchangeGoodsAddView.setOnClickListener(null);
    exchangeGoodsAddView = null;
    exchangeGoodsRemoveView.setOnClickListener(null);
    exchangeGoodsRemoveView = null;
  }
}
