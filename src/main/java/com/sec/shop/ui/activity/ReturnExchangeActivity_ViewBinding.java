/*
 * Connects a ReturnExchangeActivity's view fields to the views of its layout and sends clicks on
 * five image views to the activity's onViewClicked. The constructor looks up each view by id in
 * the given root, casts it to the field's type and stores it on the activity. The clickable views
 * are also kept here so their listeners can be removed later. unbind reverses all of this by
 * clearing the activity's fields and the listeners, and it works once per binding because the
 * target it checks is dropped on the first call.
 */
package com.sec.shop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class ReturnExchangeActivity_ViewBinding implements Unbinder {
  private ReturnExchangeActivity target;

  /**
   * The five clickable views are held here as well as on the activity, because unbind still needs
   * them to detach listeners after the activity's own references are cleared.
   */
  private View exchangeGoodsRemoveView;
  private View exchangeGoodsAddView;
  private View spoilageImageView;
  private View barImageView;
  private View spoilageBarImageView;

  @UiThread
  public ReturnExchangeActivity_ViewBinding(ReturnExchangeActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id, so
    // the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnExchangeActivity_ViewBinding(final ReturnExchangeActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is absent from the layout
    // or the view has another type, so a layout change fails at bind time.
    target.exchangeOrderNum = Utils.findRequiredViewAsType(source, R.id.exchange_order_num, "field 'exchangeOrderNum'", TextView.class);
    target.exchangeOrderDate = Utils.findRequiredViewAsType(source, R.id.exchange_order_date, "field 'exchangeOrderDate'", TextView.class);
    target.exchangeGoodsImage = Utils.findRequiredViewAsType(source, R.id.exchange_goods_image, "field 'exchangeGoodsImage'", ImageView.class);
    target.exchangeGoodsName = Utils.findRequiredViewAsType(source, R.id.exchange_goods_name, "field 'exchangeGoodsName'", TextView.class);
    target.exchangeGoodsNum = Utils.findRequiredViewAsType(source, R.id.exchange_goods_num, "field 'exchangeGoodsNum'", TextView.class);
    target.promptingTv = Utils.findRequiredViewAsType(source, R.id.prompting_Tv, "field 'promptingTv'", TextView.class);
    // For clickable views the view is found first and then cast, so one lookup serves both the
    // field and the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.exchange_goods_remove, "field 'exchangeGoodsRemove' and method 'onViewClicked'");
    target.exchangeGoodsRemove = Utils.castView(view, R.id.exchange_goods_remove, "field 'exchangeGoodsRemove'", ImageView.class);
    exchangeGoodsRemoveView = view;
    // Each clickable view gets its own debouncing listener that passes the clicked view on to the
    // one onViewClicked method, while the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exchangeGoodsCount = Utils.findRequiredViewAsType(source, R.id.exchange_goods_count, "field 'exchangeGoodsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_goods_add, "field 'exchangeGoodsAdd' and method 'onViewClicked'");
    target.exchangeGoodsAdd = Utils.castView(view, R.id.exchange_goods_add, "field 'exchangeGoodsAdd'", ImageView.class);
    exchangeGoodsAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spoilage_Image, "field 'spoilageImage' and method 'onViewClicked'");
    target.spoilageImage = Utils.castView(view, R.id.spoilage_Image, "field 'spoilageImage'", ImageView.class);
    spoilageImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Bar_Image, "field 'BarImage' and method 'onViewClicked'");
    target.BarImage = Utils.castView(view, R.id.Bar_Image, "field 'BarImage'", ImageView.class);
    barImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spoilage_Bar_Image, "field 'spoilageBarImage' and method 'onViewClicked'");
    target.spoilageBarImage = Utils.castView(view, R.id.spoilage_Bar_Image, "field 'spoilageBarImage'", ImageView.class);
    spoilageBarImageView = view;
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
    ReturnExchangeActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchangeOrderNum = null;
    target.exchangeOrderDate = null;
    target.exchangeGoodsImage = null;
    target.exchangeGoodsName = null;
    target.exchangeGoodsNum = null;
    target.promptingTv = null;
    target.exchangeGoodsRemove = null;
    target.exchangeGoodsCount = null;
    target.exchangeGoodsAdd = null;
    target.spoilageImage = null;
    target.BarImage = null;
    target.spoilageBarImage = null;

    // Removing the listeners cuts the link from each view back to the activity that the anonymous
    // listeners hold, and only then are the view fields nulled.
    exchangeGoodsRemoveView.setOnClickListener(null);
    exchangeGoodsRemoveView = null;
    exchangeGoodsAddView.setOnClickListener(null);
    exchangeGoodsAddView = null;
    spoilageImageView.setOnClickListener(null);
    spoilageImageView = null;
    barImageView.setOnClickListener(null);
    barImageView = null;
    spoilageBarImageView.setOnClickListener(null);
    spoilageBarImageView = null;
  }
}
