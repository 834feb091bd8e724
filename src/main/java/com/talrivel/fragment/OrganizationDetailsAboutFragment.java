/*
 * Shows an organisation's introduction, given as HTML text, in one TextView. The text is passed to
 * the constructor and also saved in the instance state, so a fragment rebuilt through the empty
 * constructor reads it back in onCreate.
 */
package com.talrivel.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.talrivel.base.BaseFragment;
import com.talrivel.ningxia.R;

/**
 * 机构详情--关于我们: the organisation's introduction (HTML from its culture field).
 */
public class OrganizationDetailsAboutFragment extends BaseFragment {

    private String culture;

    /** The system builds a restored fragment with this; the text comes back from the saved state. */
    public OrganizationDetailsAboutFragment() {
    }

    public OrganizationDetailsAboutFragment(String culture) {
        this.culture = culture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a restored fragment has saved state; a new one keeps the constructor's value.
        if (savedInstanceState != null) {
            culture = savedInstanceState.getString("culture");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("culture", culture);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_organization_details_about;
    }

    @Override
    protected void initComponent() {
        TextView aboutText = (TextView) findViewById(R.id.organization_about_text);
        // Null or empty text shows a fixed placeholder; otherwise Html.fromHtml turns the markup
        // into styled text.
        aboutText.setText(TextUtils.isEmpty(culture) ? "暂无介绍" : Html.fromHtml(culture));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }
}
