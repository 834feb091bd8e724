/*
 * Binds the views of StudyStatisticsActivity into its fields and sends clicks on the back layout
 * to onViewClicked. The two-argument constructor finds each id under source and checks its type,
 * failing with the field name if either check fails. unbind sets the fields to null, removes the
 * click listener and forgets the target, so a second call throws.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StudyStatisticsActivity_ViewBinding implements Unbinder {
  private StudyStatisticsActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backLayoutView;

  @UiThread
  public StudyStatisticsActivity_ViewBinding(StudyStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyStatisticsActivity_ViewBinding(final StudyStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, because this one view fills a field and
    // also has a listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener passes only the first of several quick taps on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.loginNumber = Utils.findRequiredViewAsType(source, R.id.login_number, "field 'loginNumber'", TextView.class);
    target.joinExam = Utils.findRequiredViewAsType(source, R.id.join_exam, "field 'joinExam'", TextView.class);
    target.lookVideo = Utils.findRequiredViewAsType(source, R.id.look_video, "field 'lookVideo'", TextView.class);
    target.publishNote = Utils.findRequiredViewAsType(source, R.id.publish_note, "field 'publishNote'", TextView.class);
    target.publishComment = Utils.findRequiredViewAsType(source, R.id.publish_comment, "field 'publishComment'", TextView.class);
    target.lastTime = Utils.findRequiredViewAsType(source, R.id.last_time, "field 'lastTime'", TextView.class);
    target.registTime = Utils.findRequiredViewAsType(source, R.id.regist_time, "field 'registTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.loginNumber = null;
    target.joinExam = null;
    target.lookVideo = null;
    target.publishNote = null;
    target.publishComment = null;
    target.lastTime = null;
    target.registTime = null;

    // Removing the listener drops the listener's reference to the target activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
