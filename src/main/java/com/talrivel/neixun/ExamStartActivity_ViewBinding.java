/*
 * Looks up the exam screen's views inside a root view and stores them in the activity's fields.
 * Three of those views (back_layout, null_view and sheet_submit) are also wired to the activity's
 * onViewClicked through debouncing click listeners. Every lookup is a required one, so the
 * constructor throws if an id is absent or a view has the wrong type. The layout must therefore be
 * in place before binding. unbind reverses the work exactly once: it nulls the same fields,
 * detaches the three listeners and drops its own references, and a later call throws
 * IllegalStateException.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollGridView;

public class ExamStartActivity_ViewBinding implements Unbinder {
  private ExamStartActivity target;

  /**
   * Kept only so unbind can detach the back button's listener; the other two click-target fields
   * do the same for null_view and sheet_submit.
   */
  private View backClickTarget;

  private View nullClickTarget;

  private View submitClickTarget;

  @UiThread
  public ExamStartActivity_ViewBinding(ExamStartActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have set its
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamStartActivity_ViewBinding(final ExamStartActivity target, View source) {
    this.target = target;

    View view;
    // Fetched once as a plain View so the same instance can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backClickTarget = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    target.currentQuestionPosition = Utils.findRequiredViewAsType(source, R.id.current_question_position, "field 'currentQuestionPosition'", TextView.class);
    target.totalQuestionPosition = Utils.findRequiredViewAsType(source, R.id.total_question_position, "field 'totalQuestionPosition'", TextView.class);
    target.currentQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.current_questions_position, "field 'currentQuestionsPosition'", TextView.class);
    target.totalQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.total_questions_position, "field 'totalQuestionsPosition'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.null_view, "field 'nullView' and method 'onViewClicked'");
    // Assigned without a cast, so the target field accepts a plain View.
    target.nullView = view;
    nullClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.sheetButton = Utils.findRequiredViewAsType(source, R.id.sheet_button, "field 'sheetButton'", CheckBox.class);
    target.sheetLayout = Utils.findRequiredViewAsType(source, R.id.sheet_layout, "field 'sheetLayout'", LinearLayout.class);
    // The field rightText is bound to the email_text id, not to an id matching its name.
    target.rightText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'rightText'", TextView.class);
    target.sheetGridView = Utils.findRequiredViewAsType(source, R.id.sheet_grid_view, "field 'sheetGridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.sheet_submit, "field 'sheetSubmit' and method 'onViewClicked'");
    target.sheetSubmit = Utils.castView(view, R.id.sheet_submit, "field 'sheetSubmit'", TextView.class);
    submitClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", CheckBox.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    // sheet_button and submit_button are looked up a second time so the activity can reach the
    // same two CheckBox instances through one list, in that order.
    target.checkBoxList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.sheet_button, "field 'checkBoxList'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'checkBoxList'", CheckBox.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamStartActivity target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.questionType = null;
    target.currentQuestionPosition = null;
    target.totalQuestionPosition = null;
    target.currentQuestionsPosition = null;
    target.totalQuestionsPosition = null;
    target.viewPager = null;
    target.nullView = null;
    target.rightBtn = null;
    target.rightLayout = null;
    target.sheetButton = null;
    target.sheetLayout = null;
    target.rightText = null;
    target.sheetGridView = null;
    target.sheetSubmit = null;
    target.submitButton = null;
    target.linear = null;
    target.frame = null;
    target.checkBoxList = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    backClickTarget.setOnClickListener(null);
    backClickTarget = null;
    nullClickTarget.setOnClickListener(null);
    nullClickTarget = null;
    submitClickTarget.setOnClickListener(null);
    submitClickTarget = null;
  }
}
