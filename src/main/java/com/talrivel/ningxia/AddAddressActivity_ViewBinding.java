/*
 * Binds AddAddressActivity's seven view fields and routes its back, city-select and save views to
 * onViewClicked. Each view is found by id under the given root, and construction fails if one is
 * missing or of the wrong type. The clicked views are kept so unbind can detach their listeners.
 * unbind clears all fields and listeners and throws if it is called a second time.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Held only for unbind; the same view is also stored in the activity as addressSelectCityTv.
   */
  private View selectCityClickView;

  private View backClickView;

  private View saveClickView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches the whole window content through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.addressNameEdit = Utils.findRequiredViewAsType(source, R.id.address_name_edit, "field 'addressNameEdit'", EditText.class);
    target.addressPhoneEdit = Utils.findRequiredViewAsType(source, R.id.address_phone_edit, "field 'addressPhoneEdit'", EditText.class);
    target.addressDetailEdit = Utils.findRequiredViewAsType(source, R.id.address_detail_edit, "field 'addressDetailEdit'", EditText.class);
    target.addressPostEdit = Utils.findRequiredViewAsType(source, R.id.address_post_edit, "field 'addressPostEdit'", EditText.class);
    target.addressDefaultSwitch = Utils.findRequiredViewAsType(source, R.id.address_default_switch, "field 'addressDefaultSwitch'", Switch.class);
    // The city selector is looked up once and serves as both a text field and a click target.
    view = Utils.findRequiredView(source, R.id.address_select_city, "field 'addressSelectCityTv' and method 'onViewClicked'");
    target.addressSelectCityTv = Utils.castView(view, R.id.address_select_city, "field 'addressSelectCityTv'", TextView.class);
    selectCityClickView = view;
    // Each DebouncingOnClickListener ignores a click that arrives before the previous one has
    // finished being processed, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'addressTitle'", TextView.class);
    // Back and save have no fields, so they are looked up only to attach their listeners.
    view = Utils.findRequiredView(source, R.id.address_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_address, "method 'onViewClicked'");
    saveClickView = view;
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
    AddAddressActivity target = this.target;
    // Fails on a second call, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressNameEdit = null;
    target.addressPhoneEdit = null;
    target.addressDetailEdit = null;
    target.addressPostEdit = null;
    target.addressDefaultSwitch = null;
    target.addressSelectCityTv = null;
    target.addressTitle = null;

    // Detaching the listeners drops the anonymous listeners and the activity reference they hold.
    selectCityClickView.setOnClickListener(null);
    selectCityClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
