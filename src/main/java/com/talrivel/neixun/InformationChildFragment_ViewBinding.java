/*
 * Finds the list fragment's views in the given root view and stores each one in the fragment's
 * matching field. Every lookup is required and throws if the id is absent or the view has another
 * type. No click listeners are set here; the fragment registers its own in addListener. unbind
 * clears the same eight fields and may run once, after which a further call throws
 * IllegalStateException.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;
import com.talrivel.widget.header.GoogleCircleProgressView;

public class InformationChildFragment_ViewBinding implements Unbinder {
  private InformationChildFragment target;

  /**
   * Only this two-argument form is offered, so the caller must pass the fragment's inflated root
   * view.
   */
  @UiThread
  public InformationChildFragment_ViewBinding(InformationChildFragment target, View source) {
    this.target = target;

    target.googleProgress = Utils.findRequiredViewAsType(source, R.id.googleProgress, "field 'googleProgress'", GoogleCircleProgressView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationChildFragment target = this.target;
    // Catches a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the check above rejects any later call.
    this.target = null;

    target.googleProgress = null;
    target.listView = null;
    target.swipeTarget = null;
    target.progressbar = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.nullText = null;
  }
}
