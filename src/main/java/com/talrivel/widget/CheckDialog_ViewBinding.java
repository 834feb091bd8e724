/*
 * ButterKnife binding for CheckDialog: the constructor fills the checkEdit and checkImage fields
 * and sends debounced clicks on the refresh and confirm views to onViewClicked. unbind() nulls
 * those fields, detaches both listeners and clears its own references, so the dialog must not
 * touch checkEdit or checkImage after onDestroyView.
 */
package com.talrivel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class CheckDialog_ViewBinding implements Unbinder {
  private CheckDialog target;

  private View view2131230959;

  private View view2131230955;

  @UiThread
  public CheckDialog_ViewBinding(final CheckDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.checkEdit = Utils.findRequiredViewAsType(source, R.id.check_edit, "field 'checkEdit'", EditText.class);
    target.checkImage = Utils.findRequiredViewAsType(source, R.id.check_image, "field 'checkImage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_refresh, "method 'onViewClicked'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_confirm, "method 'onViewClicked'");
    view2131230955 = view;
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
    // The target is copied to a local before the field is cleared, so its bound views can still be
    // nulled afterwards.
    CheckDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkEdit = null;
    target.checkImage = null;

    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
  }
}
