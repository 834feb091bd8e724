/*
 * Looks up the mission indicator and view pager in the inflated source view and assigns them to
 * TrainingMissionFragment's fields; unbind sets both back to null. findRequiredViewAsType fails if
 * an id is missing or the view has the wrong type. Binding must happen before the fragment touches
 * those fields.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TrainingMissionFragment_ViewBinding implements Unbinder {
  private TrainingMissionFragment target;

  @UiThread
  public TrainingMissionFragment_ViewBinding(TrainingMissionFragment target, View source) {
    this.target = target;

    target.missionIndicator = Utils.findRequiredViewAsType(source, R.id.mission_indicator, "field 'missionIndicator'", MagicIndicator.class);
    target.missionViewPager = Utils.findRequiredViewAsType(source, R.id.mission_view_pager, "field 'missionViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingMissionFragment target = this.target;
    // unbind is single-use: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.missionIndicator = null;
    target.missionViewPager = null;
  }
}
