/*
 * Fills TrainMaterialsFragment's list and empty-text fields from the fragment's root view. unbind
 * nulls both fields and works once; a second call throws IllegalStateException.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class TrainMaterialsFragment_ViewBinding implements Unbinder {
  private TrainMaterialsFragment target;

  @UiThread
  public TrainMaterialsFragment_ViewBinding(TrainMaterialsFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the source view or has another type. The string names
    // the field in that error.
    target.trainMaterialsListview = Utils.findRequiredViewAsType(source, R.id.train_materials_listview, "field 'trainMaterialsListview'", ExpandableListView.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainMaterialsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainMaterialsListview = null;
    target.viewEmpty = null;
  }
}
