/*
 * Wires the course introduction fragment's layout views into its fields and routes four clickable
 * views to its single onViewClicked handler. The constructor looks up each view in the source view
 * by resource id, assigns it to the matching field on target, and keeps the four clickable views
 * in private fields. unbind reverses this: it may run only once per binding, clears every assigned
 * field on the fragment, and detaches the click listeners from the four kept views. The
 * constructor is marked to run on the UI thread, and the fragment's bound fields are filled only
 * once it has run.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;

public class CourseIntroduceFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set by the constructor and cleared by unbind, whose null check uses it to
   * detect a second call.
   */
  private CourseIntroduceFragment target;

  /**
   * Holds the introduce_pay view so unbind can detach its listener; view7f090156, view7f090164 and
   * view7f09015b hold course_collection, course_share and course_add_cart for the same reason.
   */
  private View view7f0904b3;

  private View view7f090156;

  private View view7f090164;

  private View view7f09015b;

  @UiThread
  public CourseIntroduceFragment_ViewBinding(final CourseIntroduceFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent from source or
    // the view is not of the requested class, so a layout change shows up here at bind time rather
    // than as a null field later.
    target.introduceName = Utils.findRequiredViewAsType(source, R.id.introduce_name, "field 'introduceName'", TextView.class);
    target.introducePrice = Utils.findRequiredViewAsType(source, R.id.introduce_price, "field 'introducePrice'", TextView.class);
    target.introduceCount = Utils.findRequiredViewAsType(source, R.id.introduce_count, "field 'introduceCount'", TextView.class);
    target.introduceCompany = Utils.findRequiredViewAsType(source, R.id.introduce_company, "field 'introduceCompany'", TextView.class);
    target.introduceTitle = Utils.findRequiredViewAsType(source, R.id.introduce_title, "field 'introduceTitle'", TextView.class);
    target.introduceContext = Utils.findRequiredViewAsType(source, R.id.introduce_context, "field 'introduceContext'", TextView.class);
    target.introduceTeacherRec = Utils.findRequiredViewAsType(source, R.id.introduce_teacher_rec, "field 'introduceTeacherRec'", NoScrollListView.class);
    target.introduceCourseRec = Utils.findRequiredViewAsType(source, R.id.introduce_course_rec, "field 'introduceCourseRec'", RecyclerView.class);
    // introduce_pay is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.introduce_pay, "field 'introducePay' and method 'onViewClicked'");
    target.introducePay = Utils.castView(view, R.id.introduce_pay, "field 'introducePay'", TextView.class);
    view7f0904b3 = view;
    // The debouncing listener suppresses rapid repeat taps, and every clickable view forwards to
    // the same onViewClicked, so the view passed along is what tells the handler which control
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.introduceLine = Utils.findRequiredViewAsType(source, R.id.introduce_line, "field 'introduceLine'", LinearLayout.class);
    target.introduceOnLine = Utils.findRequiredViewAsType(source, R.id.introduce_onLine, "field 'introduceOnLine'", LinearLayout.class);
    target.lineName = Utils.findRequiredViewAsType(source, R.id.introduce_line_name, "field 'lineName'", TextView.class);
    target.linePrice = Utils.findRequiredViewAsType(source, R.id.introduce_line_price, "field 'linePrice'", TextView.class);
    target.lineProgress = Utils.findRequiredViewAsType(source, R.id.introduce_line_progress, "field 'lineProgress'", ProgressBar.class);
    target.lineStopTime = Utils.findRequiredViewAsType(source, R.id.introduce_stopTime, "field 'lineStopTime'", TextView.class);
    target.lineStartTime = Utils.findRequiredViewAsType(source, R.id.introduce_startTime, "field 'lineStartTime'", TextView.class);
    target.lineCompany = Utils.findRequiredViewAsType(source, R.id.introduce_line_company, "field 'lineCompany'", TextView.class);
    target.postName = Utils.findRequiredViewAsType(source, R.id.introduce_post_name, "field 'postName'", TextView.class);
    target.postPrice = Utils.findRequiredViewAsType(source, R.id.introduce_post_price, "field 'postPrice'", TextView.class);
    target.postCount = Utils.findRequiredViewAsType(source, R.id.introduce_post_count, "field 'postCount'", TextView.class);
    target.postRating = Utils.findRequiredViewAsType(source, R.id.introduce_post_rating, "field 'postRating'", RatingBar.class);
    target.postCompany = Utils.findRequiredViewAsType(source, R.id.introduce_post_company, "field 'postCompany'", TextView.class);
    target.postLin = Utils.findRequiredViewAsType(source, R.id.introduce_postLin, "field 'postLin'", LinearLayout.class);
    target.defauleTv = Utils.findRequiredViewAsType(source, R.id.default_message_tv, "field 'defauleTv'", TextView.class);
    target.defauleTeacher = Utils.findRequiredViewAsType(source, R.id.default_teacher, "field 'defauleTeacher'", TextView.class);
    target.number_tv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'number_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_add_cart, "field 'courseAddCart' and method 'onViewClicked'");
    target.courseAddCart = Utils.castView(view, R.id.course_add_cart, "field 'courseAddCart'", TextView.class);
    view7f09015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseCollectionImage = Utils.findRequiredViewAsType(source, R.id.course_collection_image, "field 'courseCollectionImage'", ImageView.class);
    // course_share and course_collection bind a click handler only and get no field on the
    // fragment, so the private field here is the only stored reference to them.
    view = Utils.findRequiredView(source, R.id.course_share, "method 'onViewClicked'");
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_collection, "method 'onViewClicked'");
    view7f090156 = view;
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
    CourseIntroduceFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting these fields drops the fragment's references to the view hierarchy, so the views
    // can be collected while the fragment object lives on.
    target.introduceName = null;
    target.introducePrice = null;
    target.introduceCount = null;
    target.introduceCompany = null;
    target.introduceTitle = null;
    target.introduceContext = null;
    target.introduceTeacherRec = null;
    target.introduceCourseRec = null;
    target.introducePay = null;
    target.introduceLine = null;
    target.introduceOnLine = null;
    target.lineName = null;
    target.linePrice = null;
    target.lineProgress = null;
    target.lineStopTime = null;
    target.lineStartTime = null;
    target.lineCompany = null;
    target.postName = null;
    target.postPrice = null;
    target.postCount = null;
    target.postRating = null;
    target.postCompany = null;
    target.postLin = null;
    target.defauleTv = null;
    target.defauleTeacher = null;
    target.number_tv = null;
    target.courseAddCart = null;
    target.courseCollectionImage = null;

    // Removing each listener drops the anonymous listener, which captures target, so the views no
    // longer reach the fragment; nulling the field then releases the view from this binding.
    view7f0904b3.setOnClickListener(null);
    view7f0904b3 = null;
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
  }
}
