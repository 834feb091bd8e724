/*
 * Binds ExamFragment's list and refresh layout. The constructor finds both required views by id in
 * the source view and stores them in the fragment, and unbind sets them back to null. After that,
 * callbacks that arrive late can find the refresh layout null. Calling unbind a second time
 * throws.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class ExamFragment_ViewBinding implements Unbinder {
  private ExamFragment target;

  @UiThread
  public ExamFragment_ViewBinding(ExamFragment target, View source) {
    this.target = target;

    target.examListView = Utils.findRequiredViewAsType(source, R.id.exam_list_view, "field 'examListView'", RecyclerView.class);
    target.examRefresh = Utils.findRequiredViewAsType(source, R.id.exam_refresh, "field 'examRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamFragment target = this.target;
    // Clearing target first makes each binding usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examListView = null;
    target.examRefresh = null;
  }
}
