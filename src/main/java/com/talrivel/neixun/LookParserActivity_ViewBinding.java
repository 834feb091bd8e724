/*
 * Connects LookParserActivity's view fields to the views in its layout and routes taps on the back
 * layout to back(). Binding looks up each id under the given root and throws if a view is missing
 * or has the wrong type. unbind clears every field and the click listener, and it may run only
 * once.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class LookParserActivity_ViewBinding implements Unbinder {
  private LookParserActivity target;

  /**
   * Keeps the back layout view so that unbind can remove the click listener set on it.
   */
  private View view2131230878;

  @UiThread
  public LookParserActivity_ViewBinding(LookParserActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookParserActivity_ViewBinding(final LookParserActivity target, View source) {
    this.target = target;

    View view;
    // The back layout is both a field and a click target, so it is found once and then cast and
    // wired.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230878 = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    target.currentQuestionPosition = Utils.findRequiredViewAsType(source, R.id.current_question_position, "field 'currentQuestionPosition'", TextView.class);
    target.totalQuestionPosition = Utils.findRequiredViewAsType(source, R.id.total_question_position, "field 'totalQuestionPosition'", TextView.class);
    target.currentQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.current_questions_position, "field 'currentQuestionsPosition'", TextView.class);
    target.totalQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.total_questions_position, "field 'totalQuestionsPosition'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookParserActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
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

    // Removing the listener drops its reference to the activity along with the stored view.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
  }
}
