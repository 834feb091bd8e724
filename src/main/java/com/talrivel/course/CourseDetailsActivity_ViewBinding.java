/*
 * Butter Knife view binding for CourseDetailsActivity. The constructor finds each required view
 * under the source view, casts it to the field's type and stores it on the activity. For ten of
 * these views it also sets a debouncing click listener that passes the clicked view to
 * target.onViewClicked, and keeps the view in a private field. unbind later nulls the activity's
 * fields and removes those listeners. A second unbind call throws IllegalStateException.
 */
package com.talrivel.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the sign that bindings are already cleared.
   */
  private CourseDetailsActivity target;

  /**
   * Each private View field holds one clickable view from the constructor, kept only so unbind can
   * remove its listener.
   */
  private View view2131231107;

  private View view2131231134;

  private View view2131231097;

  private View view2131231102;

  private View view2131231128;

  private View view2131231091;

  private View view2131231100;

  private View view2131231193;

  private View view2131231190;

  private View view2131231192;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Searches from the window's decor view, so the ids are looked up across the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.course_introduce, "field 'courseIntroduce' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout, so the layout's element types
    // must match the field types.
    target.courseIntroduce = Utils.castView(view, R.id.course_introduce, "field 'courseIntroduce'", RelativeLayout.class);
    view2131231107 = view;
    // DebouncingOnClickListener drops clicks that arrive before a previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share one handler and pass the clicked view, so onViewClicked must
        // tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_zhang, "field 'courseZhang' and method 'onViewClicked'");
    target.courseZhang = Utils.castView(view, R.id.course_zhang, "field 'courseZhang'", RelativeLayout.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_discuss, "field 'courseDiscuss' and method 'onViewClicked'");
    target.courseDiscuss = Utils.castView(view, R.id.course_discuss, "field 'courseDiscuss'", RelativeLayout.class);
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so no private field keeps it and unbind only nulls the activity
    // field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.course_feedback, "field 'courseFeedback' and method 'onViewClicked'");
    target.courseFeedback = Utils.castView(view, R.id.course_feedback, "field 'courseFeedback'", ImageView.class);
    view2131231102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_share, "field 'courseShare' and method 'onViewClicked'");
    target.courseShare = Utils.castView(view, R.id.course_share, "field 'courseShare'", LinearLayout.class);
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_collection, "field 'courseCollection' and method 'onViewClicked'");
    target.courseCollection = Utils.castView(view, R.id.course_collection, "field 'courseCollection'", LinearLayout.class);
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_download, "field 'courseDownload' and method 'onViewClicked'");
    target.courseDownload = Utils.castView(view, R.id.course_download, "field 'courseDownload'", LinearLayout.class);
    view2131231100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseIntroduceTv = Utils.findRequiredViewAsType(source, R.id.course_introduce_tv, "field 'courseIntroduceTv'", TextView.class);
    target.courseZhangTv = Utils.findRequiredViewAsType(source, R.id.course_zhang_tv, "field 'courseZhangTv'", TextView.class);
    target.courseDiscussTv = Utils.findRequiredViewAsType(source, R.id.course_discuss_tv, "field 'courseDiscussTv'", TextView.class);
    // Bound as plain View with no cast, so any view type in the layout is accepted for these three
    // ids.
    target.courseIntroduceLink = Utils.findRequiredView(source, R.id.course_introduce_link, "field 'courseIntroduceLink'");
    target.courseZhangLink = Utils.findRequiredView(source, R.id.course_zhang_link, "field 'courseZhangLink'");
    target.courseDiscussLink = Utils.findRequiredView(source, R.id.course_discuss_link, "field 'courseDiscussLink'");
    // SampleControlVideo has no import, so it resolves to a class in this package.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoView'", SampleControlVideo.class);
    view = Utils.findRequiredView(source, R.id.detail_playBtn, "field 'playBtn' and method 'onViewClicked'");
    target.playBtn = Utils.castView(view, R.id.detail_playBtn, "field 'playBtn'", ImageView.class);
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.detail_courseImg, "field 'courseImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.detail_back, "field 'courseBack' and method 'onViewClicked'");
    target.courseBack = Utils.castView(view, R.id.detail_back, "field 'courseBack'", ImageView.class);
    view2131231190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.defaultMessage = Utils.findRequiredViewAsType(source, R.id.message_default, "field 'defaultMessage'", RelativeLayout.class);
    target.defaultMessageTv = Utils.findRequiredViewAsType(source, R.id.message_default_tv, "field 'defaultMessageTv'", TextView.class);
    target.detailsCourseShow = Utils.findRequiredViewAsType(source, R.id.show_course_details, "field 'detailsCourseShow'", LinearLayout.class);
    // Both this view and detail_back go to the same onViewClicked, so each needs its own id branch
    // there.
    view = Utils.findRequiredView(source, R.id.detail_message_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.detail_message_back, "field 'back'", ImageView.class);
    view2131231192 = view;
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
    CourseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call hits the guard above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views it no longer uses.
    target.courseIntroduce = null;
    target.courseZhang = null;
    target.courseDiscuss = null;
    target.viewPager = null;
    target.courseFeedback = null;
    target.courseShare = null;
    target.courseCollection = null;
    target.courseDownload = null;
    target.courseIntroduceTv = null;
    target.courseZhangTv = null;
    target.courseDiscussTv = null;
    target.courseIntroduceLink = null;
    target.courseZhangLink = null;
    target.courseDiscussLink = null;
    target.videoView = null;
    target.playBtn = null;
    target.courseImg = null;
    target.courseBack = null;
    target.defaultMessage = null;
    target.defaultMessageTv = null;
    target.detailsCourseShow = null;
    target.back = null;

    // Each anonymous listener holds the final target. Removing it drops that reference from the
    // view, and nulling the field drops the view.
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131231102.setOnClickListener(null);
    view2131231102 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131231190.setOnClickListener(null);
    view2131231190 = null;
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
  }
}
