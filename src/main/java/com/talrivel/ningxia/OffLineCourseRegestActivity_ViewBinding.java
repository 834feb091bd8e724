// Generated code from Butter Knife. Do not modify!
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talrivel.widget.SeriousEdit;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires the views of OffLineCourseRegestActivity's layout into its fields and sends taps on the
 * back and submit views to its onViewClicked. unbind reverses this. The constructor must run after
 * the activity's layout is set, because each findRequiredView call throws when its id is absent
 * from source. unbind may run only once. The two clickable views are kept in fields so that unbind
 * can clear their listeners.
 */
public class OffLineCourseRegestActivity_ViewBinding implements Unbinder {
  private OffLineCourseRegestActivity target;

  /**
   * Holds the back_layout view only so that unbind can remove its click listener. The next field
   * does the same for submit.
   */
  private View view2131232614;

  private View view2131232650;

  @UiThread
  public OffLineCourseRegestActivity_ViewBinding(OffLineCourseRegestActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OffLineCourseRegestActivity_ViewBinding(final OffLineCourseRegestActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is the text of the error thrown when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131232614 = view;
    // Both clickable views share one onViewClicked, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", SeriousEdit.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", SeriousEdit.class);
    target.zhiwuEdit = Utils.findRequiredViewAsType(source, R.id.zhiwu_edit, "field 'zhiwuEdit'", SeriousEdit.class);
    target.danweiEdit = Utils.findRequiredViewAsType(source, R.id.danwei_edit, "field 'danweiEdit'", SeriousEdit.class);
    target.beizhuEdit = Utils.findRequiredViewAsType(source, R.id.beizhu_edit, "field 'beizhuEdit'", SeriousEdit.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
    view2131232650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OffLineCourseRegestActivity target = this.target;
    // A second unbind fails here instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.zhiwuEdit = null;
    target.danweiEdit = null;
    target.beizhuEdit = null;
    target.submit = null;

    // Clearing the listeners drops the anonymous listeners' reference to the activity. Without it,
    // the views would keep the activity reachable.
    view2131232614.setOnClickListener(null);
    view2131232614 = null;
    view2131232650.setOnClickListener(null);
    view2131232650 = null;
  }
}
