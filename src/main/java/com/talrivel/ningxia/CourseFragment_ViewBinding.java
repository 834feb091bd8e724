/*
 * Binds the views of a CourseFragment layout onto the fragment's fields, sends their clicks to the
 * fragment's methods, and undoes all of it in unbind. The constructor looks up each required view
 * under source and assigns it to the target. For each clickable view it also keeps the view in a
 * field, so unbind can later remove the listener. The subject, teacher and sort headers all call
 * the same onClick with the clicked view, so the fragment tells them apart by id. unbind may run
 * only once, and a second call throws.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.widget.NoScrollListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind clears it, so null here means the binding has already been released.
   */
  private CourseFragment target;

  /**
   * Like the three view fields below, this is kept only so unbind can remove the click listener
   * set on it.
   */
  private View view7f0901ac;

  private View view7f0903aa;

  private View view7f0903f7;

  private View view7f0903fd;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from source or the view has the wrong
    // type, so the layout must contain every one of these views.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.course_search, "field 'courseSearch' and method 'search'");
    target.courseSearch = Utils.castView(view, R.id.course_search, "field 'courseSearch'", ImageView.class);
    view7f0901ac = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not start search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.course_list_view, "field 'courseListView'", NoScrollListView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.subject_layout, "method 'onClick'");
    view7f0903f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_layout, "method 'onClick'");
    view7f0903aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_layout, "method 'onClick'");
    view7f0903fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Order is subject, teacher, sort, matching imageViewList index by index, so one index updates
    // a header's text and its image together.
    target.textViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.subject_text, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.teacher_text, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'textViewList'", TextView.class));
    target.imageViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.subject_image, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.teacher_image, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.sort_image, "field 'imageViewList'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.courseSearch = null;
    target.courseListView = null;
    target.tagFlowLayout = null;
    target.textViewList = null;
    target.imageViewList = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so these
    // views no longer keep it reachable.
    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
    view7f0903f7.setOnClickListener(null);
    view7f0903f7 = null;
    view7f0903aa.setOnClickListener(null);
    view7f0903aa = null;
    view7f0903fd.setOnClickListener(null);
    view7f0903fd = null;
  }
}
