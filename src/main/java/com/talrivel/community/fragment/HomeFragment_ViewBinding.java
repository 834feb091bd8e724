// Generated code from Butter Knife. Do not modify!
package com.talrivel.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ningxia.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Looks up the hotspot RecyclerView and the SwipeToLoadLayout in source and stores them in the
   * fragment's fields; the description string names the field in the error raised when a view is
   * missing or of the wrong type.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.hotspotRec = Utils.findRequiredViewAsType(source, R.id.hotspot_rec, "field 'hotspotRec'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Nulling this.target first makes a second unbind throw; the fields are then cleared so the
    // fragment no longer holds its old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotspotRec = null;
    target.swipeToLoadLayout = null;
  }
}
