/*
 * Declares a BaseActivity screen whose component, listener and data hooks are all empty.
 */
package com.talrivel.ningxia;

import com.talrivel.base.BaseActivity;

/**
 * 可用的优惠券
 */

public class AvailableCouponActivity extends BaseActivity {

    @Override
    protected void initComponent() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int initContentView() {
        return 0;
    }

    @Override
    protected void initData() {

    }
}
