/*
 * Binds the views of an address-editing screen to fields of AddressModifyActivity and routes
 * clicks on three of them to the activity's single onViewClicked handler. The constructor finds
 * every view by resource ID under a root view and fails if a view is missing or has the wrong
 * type. It also keeps the three clickable views so that unbind can detach their listeners. unbind
 * clears the activity's view fields, and calling it a second time throws.
 */
package com.sec.shop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sec.shop.R;

public class AddressModifyActivity_ViewBinding implements Unbinder {
  private AddressModifyActivity target;

  /**
   * Kept only so unbind can still reach this view and remove its listener after the activity's own
   * field has been set to null.
   */
  private View addressLlView;
  private View defaultRbView;
  private View addButtonView;

  @UiThread
  public AddressModifyActivity_ViewBinding(AddressModifyActivity target) {
    // Uses the window's decor view as the search root, so every bound ID must exist in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressModifyActivity_ViewBinding(final AddressModifyActivity target, View source) {
    this.target = target;

    View view;
    target.addAddressActivityNameEdit = Utils.findRequiredViewAsType(source, R.id.add_address_activity_Name_Edit, "field 'addAddressActivityNameEdit'", EditText.class);
    target.addAddressActivityPhoneEdit = Utils.findRequiredViewAsType(source, R.id.add_address_activity_Phone_Edit, "field 'addAddressActivityPhoneEdit'", EditText.class);
    target.addAddressActivityCityAddressText = Utils.findRequiredViewAsType(source, R.id.add_address_activity_City_Address_Text, "field 'addAddressActivityCityAddressText'", TextView.class);
    target.addAddressActivityCityAddressImage = Utils.findRequiredViewAsType(source, R.id.add_address_activity_City_Address_Image, "field 'addAddressActivityCityAddressImage'", ImageView.class);
    // Clickable views are found as plain Views first so the untyped reference can take the
    // listener, while castView gives the field its typed view.
    view = Utils.findRequiredView(source, R.id.add_address_activity_Address_ll, "field 'addAddressActivityAddressLl' and method 'onViewClicked'");
    target.addAddressActivityAddressLl = Utils.castView(view, R.id.add_address_activity_Address_ll, "field 'addAddressActivityAddressLl'", LinearLayout.class);
    addressLlView = view;
    // A debouncing listener drops rapid repeat clicks, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view, so the activity has to
        // tell the views apart by their IDs.
        target.onViewClicked(p0);
      }
    });
    target.addAddressActivityAddressEdit = Utils.findRequiredViewAsType(source, R.id.add_address_activity_Address_Edit, "field 'addAddressActivityAddressEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_address_activity_Default_Rb, "field 'addAddressActivityDefaultRb' and method 'onViewClicked'");
    target.addAddressActivityDefaultRb = Utils.castView(view, R.id.add_address_activity_Default_Rb, "field 'addAddressActivityDefaultRb'", AppCompatCheckBox.class);
    defaultRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address_activity_Add_Address_Button, "field 'addAddressActivityAddAddressButton' and method 'onViewClicked'");
    target.addAddressActivityAddAddressButton = Utils.castView(view, R.id.add_address_activity_Add_Address_Button, "field 'addAddressActivityAddAddressButton'", TextView.class);
    addButtonView = view;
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
    AddressModifyActivity target = this.target;
    // A null target marks the binding as already cleared, so a second unbind fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addAddressActivityNameEdit = null;
    target.addAddressActivityPhoneEdit = null;
    target.addAddressActivityCityAddressText = null;
    target.addAddressActivityCityAddressImage = null;
    target.addAddressActivityAddressLl = null;
    target.addAddressActivityAddressEdit = null;
    target.addAddressActivityDefaultRb = null;
    target.addAddressActivityAddAddressButton = null;

    // Removing the listeners stops the anonymous classes, which capture the activity, from staying
    // reachable through these views.
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    defaultRbView.setOnClickListener(null);
    defaultRbView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
