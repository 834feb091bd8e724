/*
 * Binds the activity's fields to views and routes clicks on the back layout to onclick. The
 * one-argument constructor uses the window's decor view as the root. The back layout is fetched
 * with findRequiredView and then cast, so the same View object can be kept for the click listener.
 * unbind sets every field to null, removes that listener and drops the target. A second unbind
 * throws IllegalStateException.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  private TeacherDetailActivity target;

  /**
   * Keeps the back layout view after binding, so unbind can remove its click listener.
   */
  private View view2131230878;

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    // The whole window is the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description covers both the field and the method, so a missing view reports both in the
    // failure message.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    // castView checks that the view found is a LinearLayout before it is assigned.
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230878 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then forwards each accepted click to
    // onclick on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightImage'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.teacherImage = Utils.findRequiredViewAsType(source, R.id.teacher_image, "field 'teacherImage'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.teacherLevel = Utils.findRequiredViewAsType(source, R.id.teacher_level, "field 'teacherLevel'", TextView.class);
    target.introd = Utils.findRequiredViewAsType(source, R.id.introd, "field 'introd'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    target.teacherCourseNum = Utils.findRequiredViewAsType(source, R.id.teacherCourseNum, "field 'teacherCourseNum'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailActivity target = this.target;
    // Throws if the bindings were already cleared, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightLayout = null;
    target.teacherImage = null;
    target.teacherName = null;
    target.teacherLevel = null;
    target.introd = null;
    target.textView = null;
    target.teacherCourseNum = null;
    target.listView = null;

    // Removes the listener before the reference is dropped, so the view no longer calls back into
    // the activity.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
  }
}
