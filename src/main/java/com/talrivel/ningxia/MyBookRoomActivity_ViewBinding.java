/*
 * Connects MyBookRoomActivity's annotated fields and back click to views found in a layout tree,
 * and undoes that in unbind. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor fills the indicator and pager fields and attaches a debounced
 * click listener that calls onViewClicked. unbind nulls those fields and the listener, and works
 * only once.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyBookRoomActivity_ViewBinding implements Unbinder {
    private MyBookRoomActivity target;

    /**
     * Holds the back view so unbind can detach its click listener.
     */
    private View view2131231956;

    @UiThread
    public MyBookRoomActivity_ViewBinding(MyBookRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBookRoomActivity_ViewBinding(final MyBookRoomActivity target, View source) {
        this.target = target;

        View view;
        target.myBookIndicator = Utils.findRequiredViewAsType(source, R.id.my_book_indicator, "field 'myBookIndicator'", MagicIndicator.class);
        target.myBookViewPager = Utils.findRequiredViewAsType(source, R.id.my_book_view_pager, "field 'myBookViewPager'", ViewPager.class);
        // Required lookups throw, naming the field or method, when the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.my_book_back, "method 'onViewClicked'");
        view2131231956 = view;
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
        MyBookRoomActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myBookIndicator = null;
        target.myBookViewPager = null;

        view2131231956.setOnClickListener(null);
        view2131231956 = null;
    }
}
