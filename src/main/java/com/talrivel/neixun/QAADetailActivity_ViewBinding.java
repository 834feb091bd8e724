/*
 * Wires QAADetailActivity to its layout. Each bound field is looked up and cast under a root view,
 * and back_layout and zan also get click listeners that forward to the activity's onViewClicked.
 * The binding keeps references to those two clickable views so unbind can detach their listeners
 * after nulling every field. The constructor runs on the UI thread before the activity touches any
 * bound field, and unbind may run only once.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;
import com.talrivel.widget.header.GoogleCircleProgressView;

public class QAADetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private QAADetailActivity target;

  /**
   * Kept only so unbind can remove the click listener. The activity's own backLayout field is
   * nulled separately.
   */
  private View backLayoutView;
  private View zanView;

  @UiThread
  public QAADetailActivity_ViewBinding(QAADetailActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole content
    // view the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QAADetailActivity_ViewBinding(final QAADetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split here, unlike the plain fields, because the raw view is needed
    // again to attach the listener and to be remembered.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener ignores further clicks until the main thread has run again after the
    // first one, so a quick double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.googleProgress = Utils.findRequiredViewAsType(source, R.id.googleProgress, "field 'googleProgress'", GoogleCircleProgressView.class);
    target.qusetionerHead = Utils.findRequiredViewAsType(source, R.id.qusetioner_head, "field 'qusetionerHead'", ImageView.class);
    target.questionerName = Utils.findRequiredViewAsType(source, R.id.questioner_name, "field 'questionerName'", TextView.class);
    target.questionTime = Utils.findRequiredViewAsType(source, R.id.question_time, "field 'questionTime'", TextView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.lookCount = Utils.findRequiredViewAsType(source, R.id.look_count, "field 'lookCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zan, "field 'zan' and method 'onViewClicked'");
    target.zan = Utils.castView(view, R.id.zan, "field 'zan'", ImageView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.compentCount = Utils.findRequiredViewAsType(source, R.id.compent_count, "field 'compentCount'", TextView.class);
    // The comment icon gets no listener here; QAADetailActivity attaches its own in addListener.
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ImageView.class);
    target.commentListview = Utils.findRequiredViewAsType(source, R.id.comment_listview, "field 'commentListview'", NoScrollListView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAADetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.rightBtn = null;
    target.emailText = null;
    target.rightLayout = null;
    target.googleProgress = null;
    target.qusetionerHead = null;
    target.questionerName = null;
    target.questionTime = null;
    target.questionTitle = null;
    target.question = null;
    target.lookCount = null;
    target.zan = null;
    target.compentCount = null;
    target.comment = null;
    target.commentListview = null;
    target.swipeTarget = null;
    target.commentEdit = null;
    target.nullText = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    zanView.setOnClickListener(null);
    zanView = null;
  }
}
