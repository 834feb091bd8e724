/*
 * Connects MyCollectionNewActivity's list, refresh, edit and delete fields and three click
 * handlers to views in a layout tree, and undoes that in unbind. The one-argument constructor
 * searches the activity window's decor view. The delete and edit views are both stored as fields
 * and given listeners. The back view only gets a listener. Every listener forwards the clicked
 * view to onViewClicked, which switches on its id.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyCollectionNewActivity_ViewBinding implements Unbinder {
    private MyCollectionNewActivity target;

    /**
     * One stored view per click target (delete, edit, back), kept so unbind can detach each
     * listener.
     */
    private View view2131231966;
    private View view2131231967;
    private View view2131231965;

    @UiThread
    public MyCollectionNewActivity_ViewBinding(MyCollectionNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionNewActivity_ViewBinding(final MyCollectionNewActivity target, View source) {
        this.target = target;

        View view;
        target.myCollectionListView = Utils.findRequiredViewAsType(source, R.id.my_collection_list_view, "field 'myCollectionListView'", RecyclerView.class);
        target.myCollectionListRefresh = Utils.findRequiredViewAsType(source, R.id.my_collection_list_refresh, "field 'myCollectionListRefresh'", SwipeRefreshLayout.class);
        // The delete view is looked up once and used twice: cast to TextView for the field, and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.my_collection_delete, "field 'myCollectionDelete' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and throws, naming the field, if it is
        // not.
        target.myCollectionDelete = Utils.castView(view, R.id.my_collection_delete, "field 'myCollectionDelete'", TextView.class);
        view2131231966 = view;
        // Each listener is debounced, and p0 is the clicked view whose id onViewClicked switches
        // on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_collection_edit, "field 'myCollectionEdit' and method 'onViewClicked'");
        target.myCollectionEdit = Utils.castView(view, R.id.my_collection_edit, "field 'myCollectionEdit'", TextView.class);
        view2131231967 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view is not stored in a field, so it is held only here and by the listener.
        view = Utils.findRequiredView(source, R.id.my_collection_back, "method 'onViewClicked'");
        view2131231965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionNewActivity target = this.target;
        // target is nulled on the first call, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field on the activity before the listeners are detached below.
        target.myCollectionListView = null;
        target.myCollectionListRefresh = null;
        target.myCollectionDelete = null;
        target.myCollectionEdit = null;

        // Removing each listener drops the reference from the view back to the activity; the
        // stored views are then nulled too.
        view2131231966.setOnClickListener(null);
        view2131231966 = null;
        view2131231967.setOnClickListener(null);
        view2131231967 = null;
        view2131231965.setOnClickListener(null);
        view2131231965 = null;
    }
}
