/*
 * Binds the search screen's views into the fields of QuestionAndAnswerSearchActivity by resource
 * id and nulls them again on unbind. No click listeners are set here (the activity sets its back
 * listener itself), so unbind only clears fields.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;
import com.talrivel.widget.header.GoogleCircleProgressView;

public class QuestionAndAnswerSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it becomes null in unbind, which marks the binding as spent.
   */
  private QuestionAndAnswerSearchActivity target;

  @UiThread
  public QuestionAndAnswerSearchActivity_ViewBinding(QuestionAndAnswerSearchActivity target) {
    // Searches the whole window through its decor view; the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionAndAnswerSearchActivity_ViewBinding(QuestionAndAnswerSearchActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The view with id right_btn goes into the field named rightImage; the id, not the name,
    // decides which view is bound.
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightImage'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", TextView.class);
    target.googleProgress = Utils.findRequiredViewAsType(source, R.id.googleProgress, "field 'googleProgress'", GoogleCircleProgressView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    // SwipeToLoadLayout finds its scrolling content through the swipe_target id, so this
    // ScrollView is the area that is pulled.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAndAnswerSearchActivity target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds its views, and any later use of these fields in the
    // activity sees null.
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightLayout = null;
    target.emailText = null;
    target.googleProgress = null;
    target.listView = null;
    target.swipeTarget = null;
    target.progressbar = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
  }
}
