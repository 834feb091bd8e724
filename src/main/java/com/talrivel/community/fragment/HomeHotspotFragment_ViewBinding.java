/*
 * Binds HomeHotspotFragment's single RecyclerView field to the hotspot_rec view and clears it
 * again on unbind, following ButterKnife's Unbinder contract. The lookup fails when the id is
 * missing or is not a RecyclerView. A second unbind throws, because the first one nulls the stored
 * target.
 */
package com.talrivel.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class HomeHotspotFragment_ViewBinding implements Unbinder {
    private HomeHotspotFragment target;

    @UiThread
    public HomeHotspotFragment_ViewBinding(HomeHotspotFragment target, View source) {
        this.target = target;

        target.hotspotRec = Utils.findRequiredViewAsType(source, R.id.hotspot_rec, "field 'hotspotRec'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHotspotFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hotspotRec = null;
    }
}
