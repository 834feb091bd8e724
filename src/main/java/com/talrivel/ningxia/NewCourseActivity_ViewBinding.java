/*
 * Connects NewCourseActivity's annotated view fields and its back_layout click handler to views
 * under a root. The one-argument constructor uses the activity window's decor view as that root.
 * Each required view is looked up by id and cast to its field type. The filter icon and the back
 * row both get a debouncing listener that forwards to back_layout, which tells the two apart by
 * view id. unbind reverses all of this and may run only once.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewCourseActivity_ViewBinding implements Unbinder {
  private NewCourseActivity target;

  private View rightBtnView;
  private View backLayoutView;

  @UiThread
  public NewCourseActivity_ViewBinding(NewCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCourseActivity_ViewBinding(final NewCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    // A single lookup serves both the rightImg field and the click handler, and castView checks
    // that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightImg' and method 'back_layout'");
    target.rightImg = Utils.castView(view, R.id.right_btn, "field 'rightImg'", ImageView.class);
    rightBtnView = view;
    // DebouncingOnClickListener filters out clicks that arrive in quick succession, so a double
    // tap opens the filter screen only once.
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
    NewCourseActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.title = null;
    target.rightImg = null;
    target.back_layout = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
