/*
 * Binds AddTopicActivity's views: it looks up each view by id under a root view, stores it in the
 * activity's matching field, and routes clicks on the back layout and the send view to the
 * activity's onViewClicked(View). The clicked view is passed in so the handler can tell the two
 * apart. unbind reverses all of this and may be called only once.
 */
package com.talrivel.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class AddTopicActivity_ViewBinding implements Unbinder {
    private AddTopicActivity target;

    private View backLayoutView;
    private View sendView;

    @UiThread
    public AddTopicActivity_ViewBinding(AddTopicActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddTopicActivity_ViewBinding(final AddTopicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type.
        target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        // The view is kept so unbind can detach its listener.
        backLayoutView = view;
        // The debouncing listener drops repeat clicks that arrive before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // The send field is bound to the email_text id.
        view = Utils.findRequiredView(source, R.id.email_text, "field 'send' and method 'onViewClicked'");
        target.send = Utils.castView(view, R.id.email_text, "field 'send'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddTopicActivity target = this.target;
        // A second unbind fails here; target is cleared before the fields so that this check
        // holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTitle = null;
        target.editContent = null;
        target.backLayout = null;
        target.titleText = null;
        target.send = null;
        target.rightLayout = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
