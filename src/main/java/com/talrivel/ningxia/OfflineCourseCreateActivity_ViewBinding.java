/*
 * Connects OfflineCourseCreateActivity's annotated fields to views in its layout and attaches a
 * single click listener, on submitLayout. The constructor fails if any required view is missing or
 * of the wrong type. unbind clears every field and that one listener, and may run only once per
 * binding.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OfflineCourseCreateActivity_ViewBinding implements Unbinder {
  private OfflineCourseCreateActivity target;

  private View submitLayoutClick;

  @UiThread
  public OfflineCourseCreateActivity_ViewBinding(OfflineCourseCreateActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineCourseCreateActivity_ViewBinding(final OfflineCourseCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // backLayout is only bound as a field; no click listener is attached to it here, so tapping it
    // does nothing through this binding.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.orderInfoTitle = Utils.findRequiredViewAsType(source, R.id.orderInfoTitle, "field 'orderInfoTitle'", LinearLayout.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", TextView.class);
    target.zhiwuEdit = Utils.findRequiredViewAsType(source, R.id.zhiwu_edit, "field 'zhiwuEdit'", TextView.class);
    target.danweiEdit = Utils.findRequiredViewAsType(source, R.id.danwei_edit, "field 'danweiEdit'", TextView.class);
    target.beizhuEdit = Utils.findRequiredViewAsType(source, R.id.beizhu_edit, "field 'beizhuEdit'", TextView.class);
    target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Looked up as a plain View first so the same reference can take the listener and be stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.submitLayout, "field 'submitLayout' and method 'onViewClicked'");
    target.submitLayout = Utils.castView(view, R.id.submitLayout, "field 'submitLayout'", LinearLayout.class);
    submitLayoutClick = view;
    // Calls the no-argument onViewClicked, matching the handler's signature; quick repeat taps are
    // dropped by the debouncing listener.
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
    OfflineCourseCreateActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.orderInfoTitle = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.zhiwuEdit = null;
    target.danweiEdit = null;
    target.beizhuEdit = null;
    target.order_price = null;
    target.titleText = null;
    target.submitLayout = null;

    // Detaching the listener stops the layout from calling back into the activity after unbinding.
    submitLayoutClick.setOnClickListener(null);
    submitLayoutClick = null;
  }
}
