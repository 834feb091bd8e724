/*
 * Connects NewMessageListActivity to its layout. The constructor looks up each bound view by id in
 * the source view and stores it in the activity's field. For the three clickable views it also
 * installs a click listener that forwards to onViewClicked. The single-argument constructor uses
 * the window's decor view as the source. unbind clears the fields and the listeners, and a second
 * call fails.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewMessageListActivity_ViewBinding implements Unbinder {

    private NewMessageListActivity target;

    /**
     * These three fields keep the back, edit and delete views, in that order, so unbind can remove
     * their click listeners.
     */
    private View view2131231894;
    private View view2131231901;
    private View view2131231900;

    @UiThread
    public NewMessageListActivity_ViewBinding(NewMessageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMessageListActivity_ViewBinding(final NewMessageListActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing or the view has the wrong type, and the
        // quoted text names the field in that error.
        target.messageTabLayout = Utils.findRequiredViewAsType(source, R.id.message_tab_layout, "field 'messageTabLayout'", MagicIndicator.class);
        target.messageViewPager = Utils.findRequiredViewAsType(source, R.id.message_view_pager, "field 'messageViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.message_back, "field 'messageBack' and method 'onViewClicked'");
        target.messageBack = Utils.castView(view, R.id.message_back, "field 'messageBack'", ImageView.class);
        view2131231894 = view;
        // DebouncingOnClickListener is used so that rapid repeated taps reach onViewClicked once
        // rather than several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_edit, "field 'messageEdit' and method 'onViewClicked'");
        target.messageEdit = Utils.castView(view, R.id.message_edit, "field 'messageEdit'", TextView.class);
        view2131231901 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_del_tv, "field 'messageDelTv' and method 'onViewClicked'");
        target.messageDelTv = Utils.castView(view, R.id.message_del_tv, "field 'messageDelTv'", TextView.class);
        view2131231900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NewMessageListActivity target = this.target;
        // target is set to null before anything else is cleared, so a second unbind throws instead
        // of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.messageTabLayout = null;
        target.messageViewPager = null;
        target.messageBack = null;
        target.messageEdit = null;
        target.messageDelTv = null;

        // Removing the listeners drops the references they hold to the activity through the
        // captured target.
        view2131231894.setOnClickListener(null);
        view2131231894 = null;
        view2131231901.setOnClickListener(null);
        view2131231901 = null;
        view2131231900.setOnClickListener(null);
        view2131231900 = null;
    }
}
