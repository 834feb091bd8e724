/*
 * Shows the layout activity_apply_for_invoicing and routes six buttons. Back closes the screen,
 * history opens InvoicingHistoryActivity, and the four category buttons open
 * InvoicingSelectActivity with an integer dataType extra. The other lifecycle hooks are empty
 * because click handling arrives through the @OnClick binding.
 */
package com.talrivel.ningxia;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.base.BaseActivity;

/**
 * 开发票Activity
 */

public class ApplyForInvoicingActivity extends BaseActivity {

    @Override
    protected void initComponent() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_apply_for_invoicing;
    }

    @Override
    protected void initData() {

    }

    /**
     * The category codes are course 1, book 2, expert 3 and train 4. Tapping invoicing_expert, for
     * example, passes dataType 3, even though its case sits after train's. Only the six ids listed
     * in the annotation are wired to this method, so no default branch is needed.
     */
    @OnClick({R.id.invoicing_back, R.id.invoicing_history, R.id.invoicing_course,
            R.id.invoicing_book, R.id.invoicing_expert, R.id.invoicing_train})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoicing_back:
                finish();
                break;
            case R.id.invoicing_history:
                openActivity(InvoicingHistoryActivity.class);
                break;
            case R.id.invoicing_course:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("dataType", 1);
                openActivity(InvoicingSelectActivity.class, bundle1);
                break;
            case R.id.invoicing_book:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("dataType", 2);
                openActivity(InvoicingSelectActivity.class, bundle2);
                break;
            case R.id.invoicing_train:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("dataType", 4);
                openActivity(InvoicingSelectActivity.class, bundle3);
                break;
            case R.id.invoicing_expert:
                Bundle bundle4 = new Bundle();
                bundle4.putInt("dataType", 3);
                openActivity(InvoicingSelectActivity.class, bundle4);
                break;
        }
    }
}
