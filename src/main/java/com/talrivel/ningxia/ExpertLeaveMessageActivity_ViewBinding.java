// Generated code from Butter Knife. Do not modify!
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ExpertLeaveMessageActivity's title bar, right button, comment EditText, send text, type
 * RecyclerView, rating bar and email text to its fields. Only back_layout gets a click listener
 * from this binding, and that listener calls onViewClicked.
 */
public class ExpertLeaveMessageActivity_ViewBinding implements Unbinder {
  private ExpertLeaveMessageActivity target;

  private View view2131232614;

  @UiThread
  public ExpertLeaveMessageActivity_ViewBinding(ExpertLeaveMessageActivity target) {
    // Binds against the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertLeaveMessageActivity_ViewBinding(final ExpertLeaveMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if back_layout is absent from the layout. The message names both the field and the
    // onViewClicked method it serves.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131232614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.editPinglun = Utils.findRequiredViewAsType(source, R.id.edit_pinglun, "field 'editPinglun'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.typeRecyclerview = Utils.findRequiredViewAsType(source, R.id.type_recyclerview, "field 'typeRecyclerview'", RecyclerView.class);
    // The view under expter_rating must be a RatingBar, otherwise binding throws.
    target.expterRating = Utils.findRequiredViewAsType(source, R.id.expter_rating, "field 'expterRating'", RatingBar.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertLeaveMessageActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields are null, so the activity must not read them
    // afterwards.
    target.backLayout = null;
    target.titleText = null;
    target.rightBtn = null;
    target.rightLayout = null;
    target.editPinglun = null;
    target.send = null;
    target.typeRecyclerview = null;
    target.expterRating = null;
    target.emailText = null;

    // Removing the listener also releases the target that the anonymous listener captured.
    view2131232614.setOnClickListener(null);
    view2131232614 = null;
  }
}
