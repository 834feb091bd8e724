/*
 * Binds the activity's views with Butter Knife. It looks up the RecyclerView into the activity's
 * field and routes clicks on the back button to onViewClicked through a debouncing listener.
 * unbind clears both, and a second unbind throws.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectCityActivity_ViewBinding implements Unbinder {
    private SelectCityActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View view2131232345;

    @UiThread
    public SelectCityActivity_ViewBinding(SelectCityActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or of the wrong type; the string names the member in that
        // error.
        target.cityListView = Utils.findRequiredViewAsType(source, R.id.city_list_view, "field 'cityListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.select_city_back, "method 'onViewClicked'");
        view2131232345 = view;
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
        SelectCityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind reaches the exception above.
        this.target = null;

        target.cityListView = null;

        view2131232345.setOnClickListener(null);
        view2131232345 = null;
    }
}
