/*
 * Supplies the fragment_home_new layout to BaseFragment and leaves every setup hook empty, so that
 * layout is shown without any further setup.
 */
package com.talrivel.fragment;

import com.talrivel.base.BaseFragment;
import com.talrivel.ningxia.R;

public class TestFragment extends BaseFragment {
    @Override
    protected int initContentView() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {

    }

}
