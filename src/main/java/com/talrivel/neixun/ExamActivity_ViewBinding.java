// Generated code from Butter Knife. Do not modify!
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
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
 * Ties an ExamActivity's title, tab indicator, pager, back layout and five statistics text views
 * to its layout, and sends back-layout clicks to back().
 */
public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  /**
   * The back layout view is kept so unbind can remove its listener after the activity's field is
   * cleared.
   */
  private View view2131232614;

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target) {
    // Starts the search at the window's decor view, so the ids are looked up across the whole
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Throws when the view is absent or is not a LinearLayout, naming both the field and the back
    // method in the message.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131232614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back takes no argument, so the clicked view is dropped here.
        target.back();
      }
    });
    // The order is fixed: index 0 is order, 1 pass count, 2 total count, 3 pass rate, 4 score.
    // Code that indexes textViewList relies on it, and any one missing view fails the whole
    // binding.
    target.textViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.exam_order, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.exam_pass_num, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.exam_total_num, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.exam_pass_rate, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.exam_score, "field 'textViewList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.backLayout = null;
    target.textViewList = null;

    // Removing the listener keeps the back layout view from holding the activity after unbinding.
    view2131232614.setOnClickListener(null);
    view2131232614 = null;
  }
}
