/*
 * Binds the report activity's views and click handlers. Each view is looked up by id under a root
 * view, cast to its field type and stored on the target. Debounced listeners on back_layout and
 * look_parser call back() and lookParser(). unbind reverses this by nulling every field and
 * removing both listeners, and it may run only once per binding.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollGridView;

public class ExamReportActivity_ViewBinding implements Unbinder {
  private ExamReportActivity target;

  /**
   * This keeps the back_layout view so unbind can detach its click listener.
   */
  private View view2131230878;

  /**
   * This keeps the look_parser view for the same purpose as the back_layout reference.
   */
  private View view2131231857;

  @UiThread
  public ExamReportActivity_ViewBinding(ExamReportActivity target) {
    // The window's decor view is used as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamReportActivity_ViewBinding(final ExamReportActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception if the id is absent under the root. The description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230878 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.paperName = Utils.findRequiredViewAsType(source, R.id.paper_name, "field 'paperName'", TextView.class);
    target.paperTime = Utils.findRequiredViewAsType(source, R.id.paper_time, "field 'paperTime'", TextView.class);
    target.paperScore = Utils.findRequiredViewAsType(source, R.id.paper_score, "field 'paperScore'", TextView.class);
    target.paperAllScore = Utils.findRequiredViewAsType(source, R.id.paper_all_score, "field 'paperAllScore'", TextView.class);
    target.paperPass = Utils.findRequiredViewAsType(source, R.id.paper_pass, "field 'paperPass'", ImageView.class);
    target.answerGridView = Utils.findRequiredViewAsType(source, R.id.answer_grid_view, "field 'answerGridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.look_parser, "field 'lookParser' and method 'lookParser'");
    target.lookParser = Utils.castView(view, R.id.look_parser, "field 'lookParser'", TextView.class);
    view2131231857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookParser();
      }
    });
    // The five views are listed in tv1 to tv5 order, which matches the indexes 0 to 4 the activity
    // uses when filling the summary.
    target.textViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv4, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv5, "field 'textViewList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamReportActivity target = this.target;
    // A second call finds target already null and throws, because the line below clears it on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.paperName = null;
    target.paperTime = null;
    target.paperScore = null;
    target.paperAllScore = null;
    target.paperPass = null;
    target.answerGridView = null;
    target.lookParser = null;
    target.textViewList = null;

    // Removing the listeners drops the anonymous handlers that hold the activity reference.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131231857.setOnClickListener(null);
    view2131231857 = null;
  }
}
