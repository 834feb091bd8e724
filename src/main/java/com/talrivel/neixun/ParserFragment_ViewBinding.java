/*
 * Binds eleven views from a layout onto fields of ParserFragment, and clears them again later. The
 * constructor looks up each id under the given root view and casts it to the field's type. unbind
 * nulls every field and drops the held fragment, so it must run once only, after the constructor
 * and before the views are thrown away.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class ParserFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment. Null means the bindings have already been cleared.
   */
  private ParserFragment target;

  @UiThread
  public ParserFragment_ViewBinding(ParserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, so a layout missing any of these ids fails here rather than on first use. The
    // quoted text only feeds that error message.
    target.questionName = Utils.findRequiredViewAsType(source, R.id.question_name, "field 'questionName'", TextView.class);
    target.optionListView = Utils.findRequiredViewAsType(source, R.id.option_list_view, "field 'optionListView'", RecyclerView.class);
    target.option_answer_layout = Utils.findRequiredViewAsType(source, R.id.option_answer_layout, "field 'option_answer_layout'", LinearLayout.class);
    target.optionRightAnswer = Utils.findRequiredViewAsType(source, R.id.option_right_answer, "field 'optionRightAnswer'", TextView.class);
    target.myAnswerLayout = Utils.findRequiredViewAsType(source, R.id.my_answer_layout, "field 'myAnswerLayout'", LinearLayout.class);
    target.myAnswer = Utils.findRequiredViewAsType(source, R.id.my_answer, "field 'myAnswer'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.discuss_answer_layout = Utils.findRequiredViewAsType(source, R.id.discuss_answer_layout, "field 'discuss_answer_layout'", LinearLayout.class);
    target.discussAnswer = Utils.findRequiredViewAsType(source, R.id.discuss_answer, "field 'discussAnswer'", TextView.class);
    target.questionParserLayout = Utils.findRequiredViewAsType(source, R.id.question_parser_layout, "field 'questionParserLayout'", LinearLayout.class);
    target.questionParser = Utils.findRequiredViewAsType(source, R.id.question_parser, "field 'questionParser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParserFragment target = this.target;
    // A second call fails fast instead of nulling fields on a fragment that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.questionName = null;
    target.optionListView = null;
    target.option_answer_layout = null;
    target.optionRightAnswer = null;
    target.myAnswerLayout = null;
    target.myAnswer = null;
    target.rightImage = null;
    target.discuss_answer_layout = null;
    target.discussAnswer = null;
    target.questionParserLayout = null;
    target.questionParser = null;
  }
}
