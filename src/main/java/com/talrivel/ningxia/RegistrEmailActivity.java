/*
 * Email version of the registration screen. It swaps in its own layout and title, and accepts an
 * account only if it contains an '@'. It reports "email" as the account type and otherwise keeps
 * the shared registration behaviour.
 */
package com.talrivel.ningxia;

import android.view.View;

import butterknife.BindView;

/**
 * 邮箱注册：账号须为邮箱，验证码发到该邮箱；其余同 RegistrActivity。
 */
public class RegistrEmailActivity extends RegistrActivity {

    @BindView(R.id.email_line)
    View emailLine;

    @Override
    protected int initContentView() {
        return R.layout.activity_registr_email;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        titleText.setText("邮箱注册");
    }

    @Override
    protected String accountType(String account) {
        // The only check is for an '@' somewhere in the text, so "a@" passes. A rejected account
        // shows the error and returns null instead of a type.
        if (!account.contains("@")) {
            showError("请输入正确的邮箱");
            return null;
        }
        return "email";
    }
}
