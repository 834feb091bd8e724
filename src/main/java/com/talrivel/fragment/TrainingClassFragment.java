/*
 * A fragment that only inflates fragment_training_class_layout; its data, component and listener
 * hooks are empty, so it shows the static layout.
 */
package com.talrivel.fragment;

import com.talrivel.base.BaseFragment;
import com.talrivel.ningxia.R;

public class TrainingClassFragment extends BaseFragment {
    @Override
    protected int initContentView() {
        return R.layout.fragment_training_class_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void addListener() {

    }
}
