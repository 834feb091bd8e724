/*
 * Connects WeChatBindingActivity's seven view fields to the views with matching ids. It routes
 * clicks on the back layout, the code button and the bind button to the single onViewClicked(View)
 * method, which tells them apart by id. The three clickable views are also kept in fields so that
 * unbind can remove their listeners. Unbind then clears all seven fields and the target, after
 * which the binding cannot be used again. The one-argument constructor searches the window's decor
 * view, so the content view must already be set.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WeChatBindingActivity_ViewBinding implements Unbinder {
    private WeChatBindingActivity target;

    private View view2131230878;
    private View view2131231391;
    private View view2131230886;

    @UiThread
    public WeChatBindingActivity_ViewBinding(WeChatBindingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeChatBindingActivity_ViewBinding(final WeChatBindingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent, and castView
        // then checks the view's type, so a mismatched layout shows up at bind time rather than
        // later.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        view2131230878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view lets onViewClicked switch on its id; the debouncing
                // listener drops clicks that come too soon after another.
                target.onViewClicked(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
        target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
        view2131231391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editNickName = Utils.findRequiredViewAsType(source, R.id.editNickName, "field 'editNickName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.binding, "field 'binding' and method 'onViewClicked'");
        target.binding = Utils.castView(view, R.id.binding, "field 'binding'", TextView.class);
        view2131230886 = view;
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
        WeChatBindingActivity target = this.target;
        // Calling unbind twice throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLayout = null;
        target.titleText = null;
        target.editName = null;
        target.editCode = null;
        target.getCode = null;
        target.editNickName = null;
        target.binding = null;

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the activity through the anonymous click callbacks that captured it.
        view2131230878.setOnClickListener(null);
        view2131230878 = null;
        view2131231391.setOnClickListener(null);
        view2131231391 = null;
        view2131230886.setOnClickListener(null);
        view2131230886 = null;
    }
}
