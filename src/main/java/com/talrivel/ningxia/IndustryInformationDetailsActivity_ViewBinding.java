/*
 * Connects IndustryInformationDetailsActivity to its layout by finding five required views and
 * assigning them to detailsBack, titleText, backLayout, contener and informationShare. detailsBack
 * and informationShare also get debounced click listeners that pass the clicked view to
 * onViewClicked. The activity therefore tells the two apart by the view itself. unbind clears
 * these fields, removes both listeners and may be called only once.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndustryInformationDetailsActivity_ViewBinding implements Unbinder {
  private IndustryInformationDetailsActivity target;

  /**
   * Holds the details_back view so unbind can remove its listener after the activity field has
   * been nulled.
   */
  private View view2131231196;

  /**
   * Holds the information_share view for the same listener cleanup in unbind.
   */
  private View view2131231513;

  @UiThread
  public IndustryInformationDetailsActivity_ViewBinding(IndustryInformationDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryInformationDetailsActivity_ViewBinding(final IndustryInformationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View, so it can be both cast into the typed field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.details_back, "field 'detailsBack' and method 'onViewClicked'");
    // Throws if details_back is not an ImageView, and the message names the field.
    target.detailsBack = Utils.castView(view, R.id.details_back, "field 'detailsBack'", ImageView.class);
    view2131231196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.contener = Utils.findRequiredViewAsType(source, R.id.contener, "field 'contener'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.information_share, "field 'informationShare' and method 'onViewClicked'");
    // Throws if information_share is not a LinearLayout.
    target.informationShare = Utils.castView(view, R.id.information_share, "field 'informationShare'", LinearLayout.class);
    view2131231513 = view;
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
    IndustryInformationDetailsActivity target = this.target;
    // Clearing target first makes any repeated unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailsBack = null;
    target.titleText = null;
    target.backLayout = null;
    target.contener = null;
    target.informationShare = null;

    // The listeners are removed through the saved views, because the activity's fields were
    // already set to null above.
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
    view2131231513.setOnClickListener(null);
    view2131231513 = null;
  }
}
