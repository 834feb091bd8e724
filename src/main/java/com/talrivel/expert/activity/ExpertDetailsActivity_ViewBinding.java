/*
 * ButterKnife binding for ExpertDetailsActivity that covers only the four views of the activity's
 * own layout. The header and footer views are looked up by hand in initComponent.
 */
package com.talrivel.expert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class ExpertDetailsActivity_ViewBinding implements Unbinder {
  private ExpertDetailsActivity target;

  @UiThread
  public ExpertDetailsActivity_ViewBinding(ExpertDetailsActivity target) {
    // Searches the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertDetailsActivity_ViewBinding(ExpertDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view has a different type.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.expertDetails = Utils.findRequiredViewAsType(source, R.id.expert_details, "field 'expertDetails'", RecyclerView.class);
    target.mCommentButton = Utils.findRequiredViewAsType(source, R.id.goto_send_pinlun, "field 'mCommentButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertDetailsActivity target = this.target;
    // A second unbind throws. Nulling the fields below releases the activity's references to the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.expertDetails = null;
    target.mCommentButton = null;
  }
}
