/*
 * Shows a waiting screen after a consultation request has been sent; its confirm button only
 * closes it.
 */
package com.talrivel.expert.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.base.BaseActivity;
import com.talrivel.ningxia.R;

public class WatitingExpertRepeatActivity extends BaseActivity {


    @BindView(R.id.confirm)
    TextView confirm;

    @Override
    protected int initContentView() {
        return R.layout.activity_waiting_expert_repeat;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
          // Confirm simply finishes this screen; it holds no state and makes no request.
          confirm.setOnClickListener((v)-> finish());
    }


}
