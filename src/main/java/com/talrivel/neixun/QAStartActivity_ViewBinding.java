/*
 * Binds the views of a quiz screen into a QAStartActivity's fields and connects four clickable
 * views to its submit, back, showSheet and hide methods, following ButterKnife's Unbinder
 * contract. The constructor looks up every view by resource id under a root view. A lookup fails
 * if a required view is missing or has the wrong type. The constructor also keeps the clickable
 * views in fields of its own. unbind may run once after construction: it nulls every bound field
 * on the target and removes the four click listeners, so the views stop referring to the activity.
 */
package com.talrivel.neixun;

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

import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollGridView;

public class QAStartActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity that receives the views; it becomes null in unbind, which is how a second
   * unbind call is detected.
   */
  private QAStartActivity target;

  /**
   * Kept only so that unbind can remove the listener from each view that got one, after the
   * target's own fields have been nulled.
   */
  private View clickableQaStart;
  private View clickableBackLayout;
  private View clickableRightImg;
  private View clickableSheetLayout;

  @UiThread
  public QAStartActivity_ViewBinding(QAStartActivity target) {
    // Searches the window's decor view, so ids resolve anywhere in the activity's layout; the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QAStartActivity_ViewBinding(final QAStartActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView; the quoted field description only
    // feeds that error message.
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    target.currentQuestionPosition = Utils.findRequiredViewAsType(source, R.id.current_question_position, "field 'currentQuestionPosition'", TextView.class);
    target.totalQuestionPosition = Utils.findRequiredViewAsType(source, R.id.total_question_position, "field 'totalQuestionPosition'", TextView.class);
    target.currentQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.current_questions_position, "field 'currentQuestionsPosition'", TextView.class);
    target.totalQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.total_questions_position, "field 'totalQuestionsPosition'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // This view backs both a field and a click handler, so it is found once untyped, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.qa_start, "field 'qaStart' and method 'submit'");
    target.qaStart = Utils.castView(view, R.id.qa_start, "field 'qaStart'", TextView.class);
    clickableQaStart = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    clickableBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'showSheet'");
    target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
    clickableRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSheet();
      }
    });
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    // The sheet layout's own click calls hide, so tapping the sheet area dismisses it.
    view = Utils.findRequiredView(source, R.id.sheet_layout, "field 'sheetLayout' and method 'hide'");
    target.sheetLayout = Utils.castView(view, R.id.sheet_layout, "field 'sheetLayout'", LinearLayout.class);
    clickableSheetLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide();
      }
    });
    target.sheetGridView = Utils.findRequiredViewAsType(source, R.id.sheet_grid_view, "field 'sheetGridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAStartActivity target = this.target;
    // Makes unbind one-shot: a second call fails here with a clear message instead of reaching the
    // listener fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionType = null;
    target.currentQuestionPosition = null;
    target.totalQuestionPosition = null;
    target.currentQuestionsPosition = null;
    target.totalQuestionsPosition = null;
    target.viewPager = null;
    target.qaStart = null;
    target.backLayout = null;
    target.titleText = null;
    target.rightBtn = null;
    target.rightImg = null;
    target.emailText = null;
    target.rightLayout = null;
    target.sheetLayout = null;
    target.sheetGridView = null;

    // Each anonymous listener captures target, so clearing them breaks the last path from these
    // views back to the activity.
    clickableQaStart.setOnClickListener(null);
    clickableQaStart = null;
    clickableBackLayout.setOnClickListener(null);
    clickableBackLayout = null;
    clickableRightImg.setOnClickListener(null);
    clickableRightImg = null;
    clickableSheetLayout.setOnClickListener(null);
    clickableSheetLayout = null;
  }
}
