/*
 * Binds ExamFragment's views and its back click handler. The back layout is found with
 * findRequiredView and then cast, because the same view is used twice: it is stored in the field
 * and it gets the click listener. The five statistics views are gathered with listOf in id order,
 * which fixes the indexes that ExamFragment writes to. backLayoutView keeps the clicked view so
 * unbind can remove the listener after the fragment's fields are cleared.
 */
package com.talrivel.fragment;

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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExamFragment_ViewBinding implements Unbinder {
  private ExamFragment target;

  /**
   * Held only so that unbind can detach the click listener from this view.
   */
  private View backLayoutView;

  @UiThread
  public ExamFragment_ViewBinding(final ExamFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the pending one has
    // been handled, so back runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The list order must match the @BindViews order in ExamFragment, since index 0 to 4 select
    // ranking, passed, joined, proportion and average.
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
    ExamFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.textViewList = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // view.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
