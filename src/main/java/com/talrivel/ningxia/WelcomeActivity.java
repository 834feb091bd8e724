/*
 * Shows a welcome layout that closes the screen when the user taps anywhere inside it.
 */
package com.talrivel.ningxia;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talrivel.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.welcome_layout)
    LinearLayout welcome_layout;

    @Override
    protected int initContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {
        // Tapping the bound layout finishes this activity, which returns the user to the screen
        // below it in the task.
        welcome_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void addListener() {

    }
}
