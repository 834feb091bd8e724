package com.talrivel.ningxia;

import android.widget.TextView;

import com.talrivel.base.BaseActivity;
import com.talrivel.fragment.OrganizationFragment;

/**
 * 合作机构 ("more" of the home page's partner organisations): the organisation list
 * (OrganizationFragment) under a title bar; an organisation opens OrganizationDetailsActivity.
 */
public class InsdustryActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_insdustry;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText("合作机构");
        getSupportFragmentManager().beginTransaction()
                .add(R.id.insdustry_container, new OrganizationFragment()).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
    }
}
