// Generated code from Butter Knife. Do not modify!
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds OrganizationDetailsActivity's views by id and routes the back button to target.back().
 * unbind undoes all of it and may run only once.
 */
public class OrganizationDetailsActivity_ViewBinding implements Unbinder {
  private OrganizationDetailsActivity target;

  /**
   * Holds the back_layout view so that unbind can clear its click listener.
   */
  private View view2131232614;

  @UiThread
  public OrganizationDetailsActivity_ViewBinding(OrganizationDetailsActivity target) {
    // Using the window's decor view makes the whole activity layout the root of every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationDetailsActivity_ViewBinding(final OrganizationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if back_layout is missing from the layout. The description string
    // names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'back_layout' and method 'back'");
    target.back_layout = Utils.castView(view, R.id.back_layout, "field 'back_layout'", LinearLayout.class);
    view2131232614 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call back()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released once the bindings are cleared.
    target.back_layout = null;
    target.title = null;
    target.relative = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listener drops its reference to target.
    view2131232614.setOnClickListener(null);
    view2131232614 = null;
  }
}
