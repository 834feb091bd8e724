// Generated code from Butter Knife. Do not modify!
package com.talrivel.expert.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talrivel.ningxia.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExpertHomeFragment_ViewBinding implements Unbinder {
  private ExpertHomeFragment target;

  /**
   * Keeps the home_search view so unbind can detach its listener; this view has no field on the
   * fragment.
   */
  private View view2131231474;

  /**
   * Keeps the shaixuan view for the same purpose.
   */
  private View view2131232355;

  /**
   * Only this two-argument form exists, so the fragment must pass its own inflated root view as
   * source.
   */
  @UiThread
  public ExpertHomeFragment_ViewBinding(final ExpertHomeFragment target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // home_search and shaixuan are looked up only to attach clicks, both routed to the fragment's
    // single onClick, which must switch on the view id.
    view = Utils.findRequiredView(source, R.id.home_search, "method 'onClick'");
    view2131231474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shaixuan, "method 'onClick'");
    view2131232355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertHomeFragment target = this.target;
    // A second unbind throws since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listeners releases the anonymous listeners that refer to the fragment.
    view2131231474.setOnClickListener(null);
    view2131231474 = null;
    view2131232355.setOnClickListener(null);
    view2131232355 = null;
  }
}
