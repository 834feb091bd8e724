/*
 * Generated binding for CourseCommentFragment: finds the swipe layout, the discussion text view,
 * the empty-discussion layout and the discussion list in the inflated view and assigns them to the
 * fragment's fields. The text view is both a field and a click target that calls sendMessage
 * through a debouncing listener. unbind nulls every field, removes that listener, and throws if
 * the bindings were already cleared.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;

public class CourseCommentFragment_ViewBinding implements Unbinder {
  private CourseCommentFragment target;

  /**
   * Held so unbind can remove the listener from the same view it was set on.
   */
  private View view2131231222;

  @UiThread
  public CourseCommentFragment_ViewBinding(final CourseCommentFragment target, View source) {
    this.target = target;

    View view;
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // One lookup serves both the field and the click binding; castView then checks the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.discuss_edit_text, "field 'sendMessage' and method 'sendMessage'");
    target.sendMessage = Utils.castView(view, R.id.discuss_edit_text, "field 'sendMessage'", TextView.class);
    view2131231222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    target.noDiscussLayout = Utils.findRequiredViewAsType(source, R.id.no_discuss_layout, "field 'noDiscussLayout'", LinearLayout.class);
    target.discussListView = Utils.findRequiredViewAsType(source, R.id.discuss_list_view, "field 'discussListView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.swipeToLoadLayout = null;
    target.sendMessage = null;
    target.noDiscussLayout = null;
    target.discussListView = null;

    view2131231222.setOnClickListener(null);
    view2131231222 = null;
  }
}
