/*
 * Wires the training activity's tab indicator, view pager and back image to its fields, and clears
 * them again. The one-argument constructor searches from the window's decor view; unbind nulls
 * each field and may succeed only once per binding.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CompanyInternalTrainingActivity_ViewBinding implements Unbinder {
  private CompanyInternalTrainingActivity target;

  @UiThread
  public CompanyInternalTrainingActivity_ViewBinding(CompanyInternalTrainingActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInternalTrainingActivity_ViewBinding(CompanyInternalTrainingActivity target,
      View source) {
    this.target = target;

    target.neixunIndicator = Utils.findRequiredViewAsType(source, R.id.neixun_indicator, "field 'neixunIndicator'", MagicIndicator.class);
    target.neixunViewPager = Utils.findRequiredViewAsType(source, R.id.neixun_view_pager, "field 'neixunViewPager'", ViewPager.class);
    target.trainBack = Utils.findRequiredViewAsType(source, R.id.train_back, "field 'trainBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInternalTrainingActivity target = this.target;
    // A second unbind call hits this check and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.neixunIndicator = null;
    target.neixunViewPager = null;
    target.trainBack = null;
  }
}
