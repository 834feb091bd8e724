/*
 * Binds RequiredFragment to its layout for ButterKnife. The constructor finds the back row, title
 * text, indicator and pager by id, stores them in the fragment's fields, and sends back-row clicks
 * to onclick. unbind nulls those fields and detaches the listener, and can run only once.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RequiredFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as released.
   */
  private RequiredFragment target;

  /**
   * Held so unbind can remove the listener from the exact view that received it.
   */
  private View backLayoutView;

  @UiThread
  public RequiredFragment_ViewBinding(final RequiredFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id; the message names both the field and the click
    // method that need it.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener swallows rapid repeat clicks, so the activity is not asked to finish
    // twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequiredFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Without this, the view's listener would keep a path to the fragment after the fields are
    // cleared.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
