/*
 * Binds NXCourseIntroduceFragment's view fields to views inside a given root and routes clicks on
 * the buy button to buyCourse. The constructor looks up each view by id and assigns it to the
 * target. unbind undoes this once, nulling the fields and removing the click listener.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;

public class NXCourseIntroduceFragment_ViewBinding implements Unbinder {
  private NXCourseIntroduceFragment target;

  /**
   * Kept so unbind can detach the listener after the target's field has been nulled.
   */
  private View courseBuyView;

  @UiThread
  public NXCourseIntroduceFragment_ViewBinding(NXCourseIntroduceFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.course_buy_btn, "field 'course_buy_btn' and method 'buyCourse'");
    target.course_buy_btn = Utils.castView(view, R.id.course_buy_btn, "field 'course_buy_btn'", Button.class);
    courseBuyView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buyCourse();
      }
    });
    target.courseWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'courseWebView'", TextView.class);
    target.teacherEmpty = Utils.findRequiredViewAsType(source, R.id.teacher_empty, "field 'teacherEmpty'", TextView.class);
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.teacher_list_view, "field 'teacherListView'", NoScrollListView.class);
    target.buy_layout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'buy_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NXCourseIntroduceFragment target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_buy_btn = null;
    target.courseWebView = null;
    target.teacherEmpty = null;
    target.teacherListView = null;
    target.buy_layout = null;

    courseBuyView.setOnClickListener(null);
    courseBuyView = null;
  }
}
