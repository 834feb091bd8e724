/*
 * Binds the fragment's three list views from its inflated layout and clears them again on unbind.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;

public class TrainMissionFragment_ViewBinding implements Unbinder {
  private TrainMissionFragment target;

  @UiThread
  public TrainMissionFragment_ViewBinding(TrainMissionFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from source or the view is not a NoScrollListView,
    // so the layout must hold all three lists.
    target.trainCourseListView = Utils.findRequiredViewAsType(source, R.id.train_course_listview, "field 'trainCourseListView'", NoScrollListView.class);
    target.trainPaperListView = Utils.findRequiredViewAsType(source, R.id.train_paper_listview, "field 'trainPaperListView'", NoScrollListView.class);
    target.trainTestingListView = Utils.findRequiredViewAsType(source, R.id.train_testing_listview, "field 'trainTestingListView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainMissionFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainCourseListView = null;
    target.trainPaperListView = null;
    target.trainTestingListView = null;
  }
}
