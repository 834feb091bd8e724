/*
 * Connects MyCourseNewActivity's two view fields and its back-click handler to views found in a
 * layout, and undoes this in unbind. Each lookup fails at once if the id is missing or the view
 * has another type. The back view is kept in a field only so that unbind can detach its listener.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCourseNewActivity_ViewBinding implements Unbinder {
  private MyCourseNewActivity target;

  private View view2131231975;

  @UiThread
  public MyCourseNewActivity_ViewBinding(MyCourseNewActivity target) {
    // This form searches the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseNewActivity_ViewBinding(final MyCourseNewActivity target, View source) {
    this.target = target;

    View view;
    target.myCourseTabLayout = Utils.findRequiredViewAsType(source, R.id.my_course_tab_layout, "field 'myCourseTabLayout'", MagicIndicator.class);
    target.myCourseViewPager = Utils.findRequiredViewAsType(source, R.id.my_course_view_pager, "field 'myCourseViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.my_course_back, "method 'onViewClicked'");
    view2131231975 = view;
    // The debouncing listener ignores a click that follows another too quickly before calling
    // onViewClicked.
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
    MyCourseNewActivity target = this.target;
    // Unbinding may happen only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCourseTabLayout = null;
    target.myCourseViewPager = null;

    view2131231975.setOnClickListener(null);
    view2131231975 = null;
  }
}
