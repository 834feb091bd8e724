/*
 * Displays a static account-cancellation guide. initComponent sets the title text and hides the
 * right-hand button; the listener and data hooks are left empty, and tapping the back layout
 * closes the screen.
 */
package com.talrivel.ningxia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;

public class LogoutAccountActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_btn)
    ImageView rightBtn;

    @Override
    protected void initComponent() {
        titleText.setText("注销账号指南");
        rightBtn.setVisibility(View.GONE);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int initContentView() {
        return R.layout.act_logout_account;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        // Only the back layout is bound to this handler, so the id check always matches here.
        if (view.getId() == R.id.back_layout) {
            finish();
        }
    }
}
