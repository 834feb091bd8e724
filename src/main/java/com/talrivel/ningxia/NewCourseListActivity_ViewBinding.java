/*
 * Connects NewCourseListActivity's title, filter icon and back row to views under a root. Clicks
 * on the icon and the back row are routed to back_layout through debouncing listeners. unbind
 * clears the fields and listeners, and fails if called twice.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewCourseListActivity_ViewBinding implements Unbinder {
  private NewCourseListActivity target;

  private View rightBtnView;
  private View backLayoutView;

  @UiThread
  public NewCourseListActivity_ViewBinding(NewCourseListActivity target) {
    // Binds against the activity's decor view, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCourseListActivity_ViewBinding(final NewCourseListActivity target, View source) {
    this.target = target;

    View view;
    // The call throws if title_text is missing or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    // A single lookup serves both the rightImg field and the click handler. castView throws if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightImg' and method 'back_layout'");
    target.rightImg = Utils.castView(view, R.id.right_btn, "field 'rightImg'", ImageView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back_layout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'back_layout' and method 'back_layout'");
    target.back_layout = Utils.castView(view, R.id.back_layout, "field 'back_layout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back_layout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields again.
    this.target = null;

    target.title = null;
    target.rightImg = null;
    target.back_layout = null;

    // Dropping the listeners releases the references to the activity that they captured.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
