/*
 * Binds the teacher list, the swipe layout and the default message view of the teacher fragment's
 * layout to its fields, failing if any id is absent from the root view. unbind nulls them again
 * and may be called only once.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;

public class OrganizationDetailsTeacherFragment_ViewBinding implements Unbinder {
    private OrganizationDetailsTeacherFragment target;

    @UiThread
    public OrganizationDetailsTeacherFragment_ViewBinding(OrganizationDetailsTeacherFragment target, View source) {
        this.target = target;

        // The course fragment's binding also looks up course_list_view, for its grid. Each binding
        // searches only the root view it is given, so the two do not interfere.
        target.course_list_view = Utils.findRequiredViewAsType(source, R.id.course_list_view, "field 'course_list_view'", NoScrollListView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.defaultMessage = Utils.findRequiredViewAsType(source, R.id.message_default, "field 'defaultMessage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationDetailsTeacherFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.course_list_view = null;
        target.swipeToLoadLayout = null;
        target.defaultMessage = null;
    }
}
