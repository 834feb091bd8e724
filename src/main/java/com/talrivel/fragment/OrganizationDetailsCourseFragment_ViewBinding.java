/*
 * Looks up the course fragment's views in a given root view, stores them in the fragment's fields,
 * and routes taps on the attention, new_text and price views to the fragment's click method. The
 * three clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind may run once, and afterwards every bound field of the fragment is null.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollGridView;

@SuppressWarnings({"UnusedDeclaration", "AccessStaticViaInstance"})
public class OrganizationDetailsCourseFragment_ViewBinding implements Unbinder {
    // Held until unbind. A null value afterwards marks the bindings as cleared.
    private OrganizationDetailsCourseFragment target;
    // Kept only so unbind can remove the listener from the attention view. The two fields below do
    // the same for new_text and price.
    private View view2131230865;
    private View view2131232041;
    private View view2131232174;

    @UiThread
    public OrganizationDetailsCourseFragment_ViewBinding(final OrganizationDetailsCourseFragment target, View source) {
        this.target = target;

        View view;
        target.boutiqueGridview = Utils.findRequiredViewAsType(source, R.id.course_list_view, "field 'boutiqueGridview'", NoScrollGridView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ScrollView.class);
        // The quoted text names the field and the method in the error raised when the id is
        // missing from source, so a layout without this id fails at bind time instead of later.
        view = Utils.findRequiredView(source, R.id.attention, "field 'attention' and method 'click'");
        target.attention = Utils.castView(view, R.id.attention, "field 'attention'", TextView.class);
        view2131230865 = view;
        // The debouncing listener drops a second tap that comes right after the first. It then
        // passes the tapped view on, so click can tell the three views apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_text, "field 'new_text' and method 'click'");
        target.new_text = Utils.castView(view, R.id.new_text, "field 'new_text'", TextView.class);
        view2131232041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.price, "field 'price' and method 'click'");
        target.price = Utils.castView(view, R.id.price, "field 'price'", TextView.class);
        view2131232174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.defaultMessage = Utils.findRequiredViewAsType(source, R.id.message_default, "field 'defaultMessage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationDetailsCourseFragment target = this.target;
        // A second call throws here instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.boutiqueGridview = null;
        target.swipeToLoadLayout = null;
        target.swipe_target = null;
        target.attention = null;
        target.new_text = null;
        target.price = null;
        target.defaultMessage = null;

        // Listeners are removed before the view fields are dropped, so the views no longer call
        // back into the fragment.
        view2131230865.setOnClickListener(null);
        view2131230865 = null;
        view2131232041.setOnClickListener(null);
        view2131232041 = null;
        view2131232174.setOnClickListener(null);
        view2131232174 = null;
    }
}
