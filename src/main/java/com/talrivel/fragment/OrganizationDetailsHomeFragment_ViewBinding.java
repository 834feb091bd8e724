/*
 * Binds the two course grids and the two placeholder texts of the home fragment's layout to its
 * fields, failing if any id is absent from the root view. unbind clears those fields again. No
 * listeners are set here, because the fragment registers its own item clicks.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollGridView;

public class OrganizationDetailsHomeFragment_ViewBinding implements Unbinder {
    private OrganizationDetailsHomeFragment target;

    @UiThread
    public OrganizationDetailsHomeFragment_ViewBinding(OrganizationDetailsHomeFragment target, View source) {
        this.target = target;

        target.boutiqueGridview = Utils.findRequiredViewAsType(source, R.id.BoutiqueGridview, "field 'boutiqueGridview'", NoScrollGridView.class);
        target.hotGridview = Utils.findRequiredViewAsType(source, R.id.hotGridview, "field 'hotGridview'", NoScrollGridView.class);
        target.defauleHot = Utils.findRequiredViewAsType(source, R.id.default_hot, "field 'defauleHot'", TextView.class);
        target.defauleJing = Utils.findRequiredViewAsType(source, R.id.default_jing, "field 'defauleJing'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationDetailsHomeFragment target = this.target;
        // Calling unbind a second time throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so it must not touch them until they are
        // bound again.
        target.boutiqueGridview = null;
        target.hotGridview = null;
        target.defauleHot = null;
        target.defauleJing = null;
    }
}
