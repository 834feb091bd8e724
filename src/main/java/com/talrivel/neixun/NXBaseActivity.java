package com.talrivel.neixun;

import com.talrivel.base.BaseActivity;

/**
 * Base of the internal-training (neixun) screens: the same life cycle and helpers as the app's
 * BaseActivity (initContentView, initComponent, initData, addListener; showLoading/cancelLoading).
 */
public abstract class NXBaseActivity extends BaseActivity {
}
