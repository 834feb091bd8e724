// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds SignTaskDetailsActivity's header, tab indicator and pager, the six count texts, the time
 * and email texts, and two tappable views. Both the back row and signTask send their taps to
 * onclick.
 */
public class SignTaskDetailsActivity_ViewBinding implements Unbinder {
  private SignTaskDetailsActivity target;

  /**
   * The back row's view, kept so unbind can remove its listener.
   */
  private View view2131232614;

  /**
   * The signTask view, kept for the same reason.
   */
  private View view2131233167;

  @UiThread
  public SignTaskDetailsActivity_ViewBinding(SignTaskDetailsActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignTaskDetailsActivity_ViewBinding(final SignTaskDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no view with this id or the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131232614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Every view from here to emailText is stored without a listener, except signTask.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.trianTitle = Utils.findRequiredViewAsType(source, R.id.trian_title, "field 'trianTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.courseAll = Utils.findRequiredViewAsType(source, R.id.course_all, "field 'courseAll'", TextView.class);
    target.examAll = Utils.findRequiredViewAsType(source, R.id.exam_all, "field 'examAll'", TextView.class);
    target.juanAll = Utils.findRequiredViewAsType(source, R.id.juan_all, "field 'juanAll'", TextView.class);
    target.courseOver = Utils.findRequiredViewAsType(source, R.id.course_over, "field 'courseOver'", TextView.class);
    target.examOver = Utils.findRequiredViewAsType(source, R.id.exam_over, "field 'examOver'", TextView.class);
    target.juanOver = Utils.findRequiredViewAsType(source, R.id.juan_over, "field 'juanOver'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // signTask shares onclick with the back row, so onclick has to branch on the id of the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.sign_task, "field 'signTask' and method 'onclick'");
    target.signTask = Utils.castView(view, R.id.sign_task, "field 'signTask'", TextView.class);
    view2131233167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignTaskDetailsActivity target = this.target;
    // A second unbind throws instead of clearing the sixteen fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are cleared so the activity no longer holds views from the finished
    // layout.
    target.backLayout = null;
    target.titleText = null;
    target.trianTitle = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.rightLayout = null;
    target.rightBtn = null;
    target.courseAll = null;
    target.examAll = null;
    target.juanAll = null;
    target.courseOver = null;
    target.examOver = null;
    target.juanOver = null;
    target.time = null;
    target.signTask = null;
    target.emailText = null;

    // Both listeners are removed so that neither view keeps the activity reachable through its
    // anonymous class.
    view2131232614.setOnClickListener(null);
    view2131232614 = null;
    view2131233167.setOnClickListener(null);
    view2131233167 = null;
  }
}
