// Generated code from Butter Knife. Do not modify!
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollExpandableListView;
import com.talrivel.widget.NoScrollGridView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CourseDirectoryFragment_ViewBinding implements Unbinder {
  private CourseDirectoryFragment target;

  /**
   * Expects the fragment's inflated root as source; each view below is required and throws at bind
   * time if its id is missing or it has another type.
   */
  @UiThread
  public CourseDirectoryFragment_ViewBinding(CourseDirectoryFragment target, View source) {
    this.target = target;

    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'expandableListView'", NoScrollExpandableListView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
    target.defauleMessage = Utils.findRequiredViewAsType(source, R.id.message_default, "field 'defauleMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDirectoryFragment target = this.target;
    // Unbinding twice throws because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding these views after unbind.
    target.expandableListView = null;
    target.gridView = null;
    target.defauleMessage = null;
  }
}
