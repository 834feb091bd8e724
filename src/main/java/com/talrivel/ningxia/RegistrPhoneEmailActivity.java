/*
 * Phone version of the registration screen. It points the base class's account, code and
 * code-button hooks at the phone number, SMS code and phone-code button, and hides the email-code
 * row. The phone number must pass ValidateUtil.isMobile before "phone" is reported as the account
 * type. An email entered in the optional field is added to the request parameters in
 * putExtraParams, and only if it contains an '@'.
 */
package com.talrivel.ningxia;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.utils.ValidateUtil;

import java.util.Map;

/**
 * 手机注册：手机号 + 短信验证码，可另填联系邮箱；其余同 RegistrActivity。
 */
public class RegistrPhoneEmailActivity extends RegistrActivity {

    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.moblieCode_edit)
    EditText moblieCodeEdit;
    @BindView(R.id.get_obtain_phonecode)
    TextView getObtainPhonecode;
    @BindView(R.id.phone_code_line)
    View phoneCodeLine;
    @BindView(R.id.emailCode_edit)
    EditText emailCodeEdit;
    @BindView(R.id.get_obtain_emailcode)
    TextView getObtainEmailcode;
    @BindView(R.id.emailCodeLayout)
    LinearLayout emailCodeLayout;
    @BindView(R.id.email_code_line)
    View emailCodeLine;

    @Override
    protected int initContentView() {
        return R.layout.activity_registr_phone_email;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        titleText.setText("手机注册");
        // 邮箱只作联系方式，不发邮箱验证码
        emailCodeLayout.setVisibility(View.GONE);
        emailCodeLine.setVisibility(View.GONE);
    }

    @Override
    protected EditText accountEdit() {
        return phoneEdit;
    }

    @Override
    protected EditText codeEdit() {
        return moblieCodeEdit;
    }

    @Override
    protected TextView codeButton() {
        return getObtainPhonecode;
    }

    @Override
    protected String accountType(String account) {
        if (!ValidateUtil.isMobile(account)) {
            showError("请输入正确的手机号");
            return null;
        }
        return "phone";
    }

    @Override
    protected boolean putExtraParams(Map<String, String> map) {
        String email = emailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            return true;
        }
        if (!email.contains("@")) {
            showError("请输入正确的邮箱");
            return false;
        }
        map.put("email", email);
        return true;
    }
}
