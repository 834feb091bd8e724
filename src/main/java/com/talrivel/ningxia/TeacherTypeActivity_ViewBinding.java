/*
 * Connects TeacherTypeActivity's annotated fields and handlers to views found under a root view.
 * It finds the subject list, back layout, title and expert grid, and attaches an item-click
 * listener that calls course_listview and a debounced click listener that calls back. unbind
 * reverses this once, nulling the activity's fields and detaching both listeners.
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

public class TeacherTypeActivity_ViewBinding implements Unbinder {
  private TeacherTypeActivity target;

  private View view2131231117;

  private View view2131230878;

  @UiThread
  public TeacherTypeActivity_ViewBinding(TeacherTypeActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherTypeActivity_ViewBinding(final TeacherTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.course_listview, "field 'course_type' and method 'course_listview'");
    target.course_type = Utils.castView(view, R.id.course_listview, "field 'course_type'", ListView.class);
    // Kept so unbind can remove the item-click listener from this same list view.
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
    // A DebouncingOnClickListener drops rapid repeat clicks, so back runs through doClick once per
    // accepted click.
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
    TeacherTypeActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
