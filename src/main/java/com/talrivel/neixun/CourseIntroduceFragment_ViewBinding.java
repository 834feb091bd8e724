/*
 * Wires a CourseIntroduceFragment to its layout. The constructor finds the buy button, the
 * TextView stored in courseWebView, the teacher list and the buy bar inside the source view and
 * stores them in the fragment's fields. It also sends taps on the buy button to buyCourse. unbind
 * undoes all of this and may run only once per binding.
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

public class CourseIntroduceFragment_ViewBinding implements Unbinder {
  private CourseIntroduceFragment target;

  /**
   * Holds the buy button so unbind can remove its click listener after the fragment's own fields
   * have been nulled.
   */
  private View view2131231090;

  @UiThread
  public CourseIntroduceFragment_ViewBinding(final CourseIntroduceFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so the error for a missing view
    // mentions both.
    view = Utils.findRequiredView(source, R.id.course_buy_btn, "field 'course_buy_btn' and method 'buyCourse'");
    target.course_buy_btn = Utils.castView(view, R.id.course_buy_btn, "field 'course_buy_btn'", Button.class);
    view2131231090 = view;
    // The debouncing listener ignores taps that come too soon after one it has already handled, so
    // a quick burst of presses does not call buyCourse repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buyCourse();
      }
    });
    target.courseWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'courseWebView'", TextView.class);
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.teacher_list_view, "field 'teacherListView'", NoScrollListView.class);
    target.buy_layout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'buy_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseIntroduceFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching state that was
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_buy_btn = null;
    target.courseWebView = null;
    target.teacherListView = null;
    target.buy_layout = null;

    view2131231090.setOnClickListener(null);
    view2131231090 = null;
  }
}
