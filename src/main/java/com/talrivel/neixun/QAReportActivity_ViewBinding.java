// Generated code from Butter Knife. Do not modify!
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talrivel.ningxia.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds QAReportActivity's score and remark texts, its title and its back row. A tap on the back
 * row calls back() with no argument, unlike the onclick handlers of the other screens.
 */
public class QAReportActivity_ViewBinding implements Unbinder {
  private QAReportActivity target;

  /**
   * The back row's view, kept so unbind can remove its listener.
   */
  private View view2131232614;

  @UiThread
  public QAReportActivity_ViewBinding(QAReportActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QAReportActivity_ViewBinding(final QAReportActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no view with this id or the view is not a TextView.
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131232614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because back() takes no parameter.
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QAReportActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.score = null;
    target.remark = null;
    target.titleText = null;
    target.backLayout = null;

    // Removing the listener frees the back row from the anonymous class that holds the activity.
    view2131232614.setOnClickListener(null);
    view2131232614 = null;
  }
}
