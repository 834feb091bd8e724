/*
 * Wires HomeQuestionFragment's hotspotRec field to the hotspot_rec view and releases it on unbind,
 * per ButterKnife's Unbinder contract. The required lookup fails when the id is absent or is not a
 * RecyclerView. Because unbind clears the stored target first, a repeated call throws.
 */
package com.talrivel.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class HomeQuestionFragment_ViewBinding implements Unbinder {
    private HomeQuestionFragment target;

    @UiThread
    public HomeQuestionFragment_ViewBinding(HomeQuestionFragment target, View source) {
        this.target = target;

        target.hotspotRec = Utils.findRequiredViewAsType(source, R.id.hotspot_rec, "field 'hotspotRec'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeQuestionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hotspotRec = null;
    }
}
