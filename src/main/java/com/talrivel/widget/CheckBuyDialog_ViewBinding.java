/*
 * ButterKnife binding for CheckBuyDialog: the constructor finds the close and confirm views in the
 * inflated layout and sends their clicks, through a debouncing listener, to onViewClicked.
 * unbind() detaches both listeners and drops every reference it holds.
 */
package com.talrivel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class CheckBuyDialog_ViewBinding implements Unbinder {
  private CheckBuyDialog target;

  private View view2131230954;

  private View view2131230955;

  @UiThread
  public CheckBuyDialog_ViewBinding(final CheckBuyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so the layout must contain both
    // buttons.
    view = Utils.findRequiredView(source, R.id.check_close, "method 'onViewClicked'");
    view2131230954 = view;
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
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
  }
}
