/*
 * Connects CommunityHomeFragnent's view fields to the views of its inflated layout, following
 * ButterKnife's Unbinder contract. The constructor looks up each id in the source view, checks its
 * type and stores it on the target, and unbind later drops those references. The calls pair up as
 * one construction followed by exactly one unbind, because the binding forgets its target on the
 * first unbind.
 */
package com.talrivel.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollGridView;

public class CommunityHomeFragnent_ViewBinding implements Unbinder {
    private CommunityHomeFragnent target;

    @UiThread
    public CommunityHomeFragnent_ViewBinding(CommunityHomeFragnent target, View source) {
        // The target is kept only so that unbind can clear the same fields later.
        this.target = target;

        // Each lookup is required: a missing id or a view of another class fails here with an
        // error naming the field from the quoted description. A layout change therefore surfaces
        // at bind time rather than as a null later on.
        target.homePostImg = Utils.findRequiredViewAsType(source, R.id.home_post_img, "field 'homePostImg'", ImageView.class);
        target.homePostText = Utils.findRequiredViewAsType(source, R.id.home_post_text, "field 'homePostText'", TextView.class);
        target.homePost = Utils.findRequiredViewAsType(source, R.id.home_post, "field 'homePost'", LinearLayout.class);
        target.homeQuestionImg = Utils.findRequiredViewAsType(source, R.id.home_question_img, "field 'homeQuestionImg'", ImageView.class);
        target.homeQuestionText = Utils.findRequiredViewAsType(source, R.id.home_question_text, "field 'homeQuestionText'", TextView.class);
        target.homeQuestion = Utils.findRequiredViewAsType(source, R.id.home_question, "field 'homeQuestion'", LinearLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbarTab'", TabLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.mainVpContainer = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mainVpContainer'", ViewPager.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityHomeFragnent target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the fragment's hold on the old view hierarchy, and any code
        // touching these fields after unbind sees null.
        target.homePostImg = null;
        target.homePostText = null;
        target.homePost = null;
        target.homeQuestionImg = null;
        target.homeQuestionText = null;
        target.homeQuestion = null;
        target.gridView = null;
        target.headLayout = null;
        target.collapsingToolbarLayout = null;
        target.toolbarTab = null;
        target.appBarLayout = null;
        target.mainVpContainer = null;
        target.nsv = null;
        target.rootLayout = null;
    }
}
