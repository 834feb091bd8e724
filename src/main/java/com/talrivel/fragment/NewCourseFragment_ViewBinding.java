/*
 * Puts eleven views of NewCourseFragment's layout into its fields and wires five clickable views
 * to its onViewClicked through debouncing listeners. The five clickable views are also kept here,
 * because unbind needs them to remove their listeners. unbind clears the fragment's fields and
 * those listeners, and throws if called a second time.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sliderlibrary.SliderLayout;
import com.talrivel.ningxia.R;

public class NewCourseFragment_ViewBinding implements Unbinder {
  private NewCourseFragment target;

  /**
   * Holds the course_search_tv view so unbind can detach its listener. The four fields below do
   * the same for the new, green, recommend and position "more" views, in that order.
   */
  private View view2131231127;

  private View view2131232038;

  private View view2131231406;

  private View view2131232240;

  private View view2131232164;

  @UiThread
  public NewCourseFragment_ViewBinding(final NewCourseFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given type, and the quoted
    // field name appears in the error message.
    target.courseBannerView = Utils.findRequiredViewAsType(source, R.id.course_banner_view, "field 'courseBannerView'", SliderLayout.class);
    target.newCourseNumTv = Utils.findRequiredViewAsType(source, R.id.new_course_num_tv, "field 'newCourseNumTv'", TextView.class);
    target.newCourseListView = Utils.findRequiredViewAsType(source, R.id.new_course_list_view, "field 'newCourseListView'", RecyclerView.class);
    target.greenCourseNumTv = Utils.findRequiredViewAsType(source, R.id.green_course_num_tv, "field 'greenCourseNumTv'", TextView.class);
    target.greenCourseListView = Utils.findRequiredViewAsType(source, R.id.green_course_list_view, "field 'greenCourseListView'", RecyclerView.class);
    target.recommendCourseNumTv = Utils.findRequiredViewAsType(source, R.id.recommend_course_num_tv, "field 'recommendCourseNumTv'", TextView.class);
    target.recommendCourseListView = Utils.findRequiredViewAsType(source, R.id.recommend_course_list_view, "field 'recommendCourseListView'", RecyclerView.class);
    target.positionCourseNumTv = Utils.findRequiredViewAsType(source, R.id.position_course_num_tv, "field 'positionCourseNumTv'", TextView.class);
    target.shaixuan = Utils.findRequiredViewAsType(source, R.id.shaixuan, "field 'shaixuan'", ImageView.class);
    target.positionCourseListView = Utils.findRequiredViewAsType(source, R.id.position_course_list_view, "field 'positionCourseListView'", RecyclerView.class);
    target.courseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_refresh_layout, "field 'courseRefreshLayout'", SwipeRefreshLayout.class);
    // An uncast lookup is enough here, since only setOnClickListener is needed. The quoted method
    // name appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.course_search_tv, "method 'onViewClicked'");
    view2131231127 = view;
    // Butterknife's debouncing listener suppresses rapid repeated clicks. doClick passes the
    // clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_course_more, "method 'onViewClicked'");
    view2131232038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.green_course_more, "method 'onViewClicked'");
    view2131231406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_course_more, "method 'onViewClicked'");
    view2131232240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.position_course_more, "method 'onViewClicked'");
    view2131232164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind fails at the null check
    // instead of running twice.
    this.target = null;

    target.courseBannerView = null;
    target.newCourseNumTv = null;
    target.newCourseListView = null;
    target.greenCourseNumTv = null;
    target.greenCourseListView = null;
    target.recommendCourseNumTv = null;
    target.recommendCourseListView = null;
    target.positionCourseNumTv = null;
    target.shaixuan = null;
    target.positionCourseListView = null;
    target.courseRefreshLayout = null;

    // Listeners are removed so these views no longer refer to the fragment through the anonymous
    // classes, and the stored references are dropped after.
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131232038.setOnClickListener(null);
    view2131232038 = null;
    view2131231406.setOnClickListener(null);
    view2131231406 = null;
    view2131232240.setOnClickListener(null);
    view2131232240 = null;
    view2131232164.setOnClickListener(null);
    view2131232164 = null;
  }
}
