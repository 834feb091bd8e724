/*
 * Binds CommunitySearch's views: each view is found by id under a root view and stored in the
 * activity's matching field. The cancel, confirm and clean-cache views get click listeners that
 * call into the activity. Cancel and confirm share onViewClicked(View), while clean-cache calls a
 * separate no-argument onViewClicked(). unbind nulls the same fourteen fields, detaches the three
 * listeners and can run only once.
 */
package com.talrivel.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;

public class CommunitySearch_ViewBinding implements Unbinder {
    private CommunitySearch target;

    private View tvCancelView;
    private View tvSureView;
    private View cleanCacheView;

    @UiThread
    public CommunitySearch_ViewBinding(CommunitySearch target) {
        // The decor view is the root, so call this only after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunitySearch_ViewBinding(final CommunitySearch target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws IllegalStateException whose message names the
        // field.
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
        // The view is found as a plain View first so the same reference can be cast into the field
        // and also kept for removing the listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so the shared handler can tell cancel from confirm by
                // its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All three lists are NoScrollListView instances.
        target.lvKecheng = Utils.findRequiredViewAsType(source, R.id.lv_kecheng, "field 'lvKecheng'", NoScrollListView.class);
        target.showCourseLinear = Utils.findRequiredViewAsType(source, R.id.show_course_linear, "field 'showCourseLinear'", LinearLayout.class);
        target.lvWenzhang = Utils.findRequiredViewAsType(source, R.id.lv_wenzhang, "field 'lvWenzhang'", NoScrollListView.class);
        target.seachcacheListview = Utils.findRequiredViewAsType(source, R.id.seachcacheListview, "field 'seachcacheListview'", NoScrollListView.class);
        target.showArticleLinear = Utils.findRequiredViewAsType(source, R.id.show_article_linear, "field 'showArticleLinear'", LinearLayout.class);
        target.layoutSearchIng = Utils.findRequiredViewAsType(source, R.id.layout_search_ing, "field 'layoutSearchIng'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cleanCache, "field 'cleanCache' and method 'onViewClicked'");
        target.cleanCache = Utils.castView(view, R.id.cleanCache, "field 'cleanCache'", TextView.class);
        cleanCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument overload, so the clicked view is not passed.
                target.onViewClicked();
            }
        });
        target.nodataSeachCache = Utils.findRequiredViewAsType(source, R.id.nodata_seach_cache, "field 'nodataSeachCache'", TextView.class);
        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
        target.squearLayout = Utils.findRequiredViewAsType(source, R.id.squear_layout, "field 'squearLayout'", LinearLayout.class);
        target.tiziLayout = Utils.findRequiredViewAsType(source, R.id.tizi_layout, "field 'tiziLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunitySearch target = this.target;
        // Throws on a second call; nulling target first makes any later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field the constructor set, so the activity no longer holds its views.
        target.edSearch = null;
        target.tvCancel = null;
        target.tvSure = null;
        target.lvKecheng = null;
        target.showCourseLinear = null;
        target.lvWenzhang = null;
        target.seachcacheListview = null;
        target.showArticleLinear = null;
        target.layoutSearchIng = null;
        target.cleanCache = null;
        target.nodataSeachCache = null;
        target.imageView1 = null;
        target.squearLayout = null;
        target.tiziLayout = null;

        // The listener holders are non-null here because a finished constructor always set them.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
        cleanCacheView.setOnClickListener(null);
        cleanCacheView = null;
    }
}
