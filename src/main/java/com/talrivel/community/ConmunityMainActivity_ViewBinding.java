// Generated code from Butter Knife. Do not modify!
package com.talrivel.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talrivel.ningxia.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ConmunityMainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ConmunityMainActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View view2131232615;

  private View view2131232838;

  @UiThread
  public ConmunityMainActivity_ViewBinding(ConmunityMainActivity target) {
    // Binds against the activity's whole window, so the ids are searched in its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConmunityMainActivity_ViewBinding(final ConmunityMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without this
    // view fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.title_text, "field 'title_text' and method 'onViewClicked'");
    target.title_text = Utils.castView(view, R.id.title_text, "field 'title_text'", TextView.class);
    view2131232615 = view;
    // Clicks pass through Butter Knife's debouncing listener and then reach the activity's
    // onViewClicked with the tapped view, which can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_information, "field 'titleInformation' and method 'onViewClicked'");
    target.titleInformation = Utils.castView(view, R.id.title_information, "field 'titleInformation'", TextView.class);
    view2131232838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are only assigned; they get no listener.
    target.titleCommunity = Utils.findRequiredViewAsType(source, R.id.title_community, "field 'titleCommunity'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConmunityMainActivity target = this.target;
    // A second unbind fails with an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.titleInformation = null;
    target.titleCommunity = null;
    target.mViewPager = null;

    // The listeners are removed so that these views no longer refer to the activity through them.
    view2131232615.setOnClickListener(null);
    view2131232615 = null;
    view2131232838.setOnClickListener(null);
    view2131232838 = null;
  }
}
