/*
 * ButterKnife view binding for ChooseTimeActivity. Construction looks up the seven date views in a
 * source view and stores them in the activity's fields, and unbind clears those fields again.
 */
package com.talrivel.expert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class ChooseTimeActivity_ViewBinding implements Unbinder {
  private ChooseTimeActivity target;

  @UiThread
  public ChooseTimeActivity_ViewBinding(ChooseTimeActivity target) {
    // With no source given, it searches the activity window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTimeActivity_ViewBinding(ChooseTimeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source or if the view is not a
    // TextView.
    target.date1 = Utils.findRequiredViewAsType(source, R.id.date1, "field 'date1'", TextView.class);
    target.date2 = Utils.findRequiredViewAsType(source, R.id.date2, "field 'date2'", TextView.class);
    target.date3 = Utils.findRequiredViewAsType(source, R.id.date3, "field 'date3'", TextView.class);
    target.date4 = Utils.findRequiredViewAsType(source, R.id.date4, "field 'date4'", TextView.class);
    target.date5 = Utils.findRequiredViewAsType(source, R.id.date5, "field 'date5'", TextView.class);
    target.date6 = Utils.findRequiredViewAsType(source, R.id.date6, "field 'date6'", TextView.class);
    target.date7 = Utils.findRequiredViewAsType(source, R.id.date7, "field 'date7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTimeActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date1 = null;
    target.date2 = null;
    target.date3 = null;
    target.date4 = null;
    target.date5 = null;
    target.date6 = null;
    target.date7 = null;
  }
}
