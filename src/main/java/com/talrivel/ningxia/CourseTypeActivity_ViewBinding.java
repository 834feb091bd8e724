/*
 * Links CourseTypeActivity's view fields and handlers to the views under a root view. The
 * constructor finds each required view by id, casts it to the field's type, assigns it to the
 * target and attaches listeners. The one-argument form uses the window's decor view as that root.
 * unbind reverses the work and throws if it is called a second time.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CourseTypeActivity_ViewBinding implements Unbinder {
  private CourseTypeActivity target;

  /**
   * Keeps the list view so unbind can remove its item listener.
   */
  private View view2131231117;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131230878;

  @UiThread
  public CourseTypeActivity_ViewBinding(CourseTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseTypeActivity_ViewBinding(final CourseTypeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing view gives a clear
    // failure message.
    view = Utils.findRequiredView(source, R.id.course_listview, "field 'course_type' and method 'course_listview'");
    target.course_type = Utils.castView(view, R.id.course_listview, "field 'course_type'", ListView.class);
    view2131231117 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.course_listview(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backlayout' and method 'back'");
    target.backlayout = Utils.castView(view, R.id.back_layout, "field 'backlayout'", LinearLayout.class);
    view2131230878 = view;
    // The debouncing listener drops rapid repeat taps, so back is not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_data, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTypeActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.course_type = null;
    target.backlayout = null;
    target.title = null;
    target.recyclerView = null;

    ((AdapterView<?>) view2131231117).setOnItemClickListener(null);
    view2131231117 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
  }
}
