/*
 * Binds SendPingLunActivity's back layout, title, rating bar, tag flow layout, comment edit and
 * send button from a view tree. Send-button clicks go to onViewClicked through a debouncing
 * listener. Each lookup throws if its id is missing or the view has a different type. unbind
 * clears every bound field and the listener, and throws if called a second time.
 */
package com.talrivel.expert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;
import com.talrivel.widget.SeriousEdit;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SendPingLunActivity_ViewBinding implements Unbinder {
  private SendPingLunActivity target;

  /**
   * Held apart from target so the listener can be removed after the target reference is cleared.
   */
  private View sendButtonView;

  @UiThread
  public SendPingLunActivity_ViewBinding(SendPingLunActivity target) {
    // Uses the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPingLunActivity_ViewBinding(final SendPingLunActivity target, View source) {
    this.target = target;

    View view;
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.courseRating = Utils.findRequiredViewAsType(source, R.id.course_rating, "field 'courseRating'", RatingBar.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.pinlunEdit = Utils.findRequiredViewAsType(source, R.id.pinglun_edittext, "field 'pinlunEdit'", SeriousEdit.class);
    // One lookup serves both the field and the click method, which are named together in the
    // message shown when the view is missing.
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onViewClicked'");
    target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", LinearLayout.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPingLunActivity target = this.target;
    // target doubles as the bound flag; the first unbind nulls it, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.courseRating = null;
    target.idFlowlayout = null;
    target.pinlunEdit = null;
    target.sendButton = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
