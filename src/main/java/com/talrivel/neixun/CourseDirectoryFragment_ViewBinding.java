/*
 * Binds the directory fragment's buy button, expandable list and WebView to its fields, and sends
 * debounced buy button clicks to buyCourse. unbind nulls the fields, removes the click listener,
 * and throws on a second call.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class CourseDirectoryFragment_ViewBinding implements Unbinder {
  private CourseDirectoryFragment target;

  /**
   * Held only so that unbind can clear the buy button's click listener.
   */
  private View view2131231090;

  @UiThread
  public CourseDirectoryFragment_ViewBinding(final CourseDirectoryFragment target, View source) {
    this.target = target;

    View view;
    // The button is found once and reused as both the field and the click source; a missing view
    // throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.course_buy_btn, "field 'course_buy_btn' and method 'buyCourse'");
    target.course_buy_btn = Utils.castView(view, R.id.course_buy_btn, "field 'course_buy_btn'", Button.class);
    view2131231090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCourse();
      }
    });
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'expandableListView'", ExpandableListView.class);
    target.courseWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'courseWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDirectoryFragment target = this.target;
    // Nulling target first makes any later unbind call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_buy_btn = null;
    target.expandableListView = null;
    target.courseWebView = null;

    view2131231090.setOnClickListener(null);
    view2131231090 = null;
  }
}
