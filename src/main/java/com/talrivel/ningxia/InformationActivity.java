/*
 * Hosts InformationFragment in information_container under a title bar set to 行业资讯, and the
 * back_layout button finishes the activity.
 */
package com.talrivel.ningxia;

import android.widget.TextView;

import com.talrivel.base.BaseActivity;
import com.talrivel.fragment.InformationFragment;

/**
 * 行业资讯: the news list (InformationFragment) under a title bar.
 */
public class InformationActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_industry_information;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText("行业资讯");
        // Added rather than replaced, with no check for an existing fragment, each time
        // initComponent runs.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.information_container, new InformationFragment()).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
    }
}
