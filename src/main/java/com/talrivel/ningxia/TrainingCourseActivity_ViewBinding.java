/*
 * Wires TrainingCourseActivity's list and refresh views into its fields and connects the back
 * button to onViewClicked; unbind undoes all of this. Each id is looked up inside the view passed
 * in. The one-argument constructor uses the window's decor view, so the activity's content must
 * already be set. The back button is kept in a field only so that unbind can detach its listener.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TrainingCourseActivity_ViewBinding implements Unbinder {
    private TrainingCourseActivity target;

    private View view2131232600;

    @UiThread
    public TrainingCourseActivity_ViewBinding(TrainingCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainingCourseActivity_ViewBinding(final TrainingCourseActivity target, View source) {
        this.target = target;

        View view;
        target.trainCourseListView = Utils.findRequiredViewAsType(source, R.id.train_course_list_view, "field 'trainCourseListView'", RecyclerView.class);
        target.trainCourseRefresh = Utils.findRequiredViewAsType(source, R.id.train_course_refresh, "field 'trainCourseRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.train_course_back, "method 'onViewClicked'");
        view2131232600 = view;
        // The debouncing listener drops clicks that come too soon after another and forwards the
        // rest to onViewClicked, which finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainingCourseActivity target = this.target;
        // A second call to unbind fails at once instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trainCourseListView = null;
        target.trainCourseRefresh = null;

        view2131232600.setOnClickListener(null);
        view2131232600 = null;
    }
}
