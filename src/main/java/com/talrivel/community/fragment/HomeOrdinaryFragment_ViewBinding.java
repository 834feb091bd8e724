/*
 * Attaches HomeOrdinaryFragment's hotspotRec field to the hotspot_rec view under ButterKnife's
 * Unbinder contract. A missing id or a view of another class fails at construction. unbind nulls
 * both the stored target and the field, so calling it twice throws instead of clearing again.
 */
package com.talrivel.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class HomeOrdinaryFragment_ViewBinding implements Unbinder {
    private HomeOrdinaryFragment target;

    @UiThread
    public HomeOrdinaryFragment_ViewBinding(HomeOrdinaryFragment target, View source) {
        this.target = target;

        target.hotspotRec = Utils.findRequiredViewAsType(source, R.id.hotspot_rec, "field 'hotspotRec'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeOrdinaryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hotspotRec = null;
    }
}
