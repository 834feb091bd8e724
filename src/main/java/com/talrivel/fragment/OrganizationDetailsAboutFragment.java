package com.talrivel.fragment;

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

    public OrganizationDetailsAboutFragment(String culture) {
        this.culture = culture;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_organization_details_about;
    }

    @Override
    protected void initComponent() {
        TextView aboutText = (TextView) findViewById(R.id.organization_about_text);
        aboutText.setText(TextUtils.isEmpty(culture) ? "暂无介绍" : Html.fromHtml(culture));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }
}
