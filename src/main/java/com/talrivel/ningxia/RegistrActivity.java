/*
 * Registers an account with a verification code and a password typed twice, sending the code
 * request to REGISTER_CODE and the sign-up to REGISTER. The account text decides the type field:
 * text containing @ is sent as email, anything else as phone. A code is requested only while the
 * button shows GET_CODE, and the 60 s CountDownTimer replaces that text until it finishes, so taps
 * during the countdown do nothing. accountEdit, codeEdit, codeButton, accountType and
 * putExtraParams are protected hooks a subclass can override. On success the screen returns
 * RESULT_OK with the account and closes.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 注册：手机号或邮箱（含"@"为邮箱）+ 验证码 + 两次密码，须先同意用户协议。
 * 成功后把账号带回登录页。
 */
public class RegistrActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.goto_login)
    LinearLayout gotoLogin;
    @BindView(R.id.userName_edit)
    EditText userNameEdit;
    /** 验证码输入框 */
    @BindView(R.id.email_edit)
    EditText emailEdit;
    @BindView(R.id.get_obtain_code)
    TextView getObtainCode;
    @BindView(R.id.email_line)
    View email_line;
    @BindView(R.id.moblieCodeLayout)
    LinearLayout moblieCodeLayout;
    @BindView(R.id.passWord_edit)
    EditText passWordEdit;
    @BindView(R.id.confirm_passWord_edit)
    EditText confirmPassWordEdit;
    @BindView(R.id.error_message)
    TextView errorMessage;
    @BindView(R.id.errorMessage_layout)
    LinearLayout errorMessageLayout;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.agreementText)
    TextView agreementText;
    @BindView(R.id.registerText)
    TextView registerText;

    /**
     * This string is both the label and the idle check in onViewClicked, so changing it changes
     * both together.
     */
    private static final String GET_CODE = "获取验证码";
    /**
     * Created in initData and started only after the server accepts a code request. It is
     * cancelled in onDestroy so that ticks stop once the screen is gone.
     */
    private CountDownTimer downTimer;

    @Override
    protected int initContentView() {
        return R.layout.activity_registr;
    }

    @Override
    protected void initComponent() {
        titleText.setText("注册");
        errorMessageLayout.setVisibility(View.GONE);
        codeButton().setText(GET_CODE);
    }

    @Override
    protected void initData() {
        // Runs for 60000 ms with a tick every 1000 ms. The label uses whole seconds by integer
        // division, so 45300 ms left shows 45秒后重新获取.
        downTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeButton().setText((millisUntilFinished / 1000) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // Restoring GET_CODE is what allows code requests again.
                codeButton().setText(GET_CODE);
            }
        };
    }

    @Override
    protected void addListener() {
    }

    /** 账号输入框 */
    protected EditText accountEdit() {
        return userNameEdit;
    }

    protected EditText codeEdit() {
        return emailEdit;
    }

    protected TextView codeButton() {
        return getObtainCode;
    }

    /** phone 或 email；账号不合要求时返回 null */
    protected String accountType(String account) {
        // Only the @ is checked. For example, "user@mail" gives email and a digits-only string
        // gives phone.
        return account.contains("@") ? "email" : "phone";
    }

    /** 注册时另外提交的参数；返回 false 表示输入有误（已提示） */
    protected boolean putExtraParams(Map<String, String> map) {
        // The default adds nothing and accepts the input. Returning false stops register before
        // any request or UI change.
        return true;
    }

    @OnClick({R.id.back_layout, R.id.goto_login, R.id.get_obtain_code, R.id.check_box, R.id.agreementText, R.id.registerText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
            case R.id.goto_login:
                finish();
                break;
            case R.id.get_obtain_code:
            case R.id.get_obtain_phonecode:
                // The text comparison blocks repeat requests during the countdown, because
                // "45秒后重新获取" does not match GET_CODE.
                if (GET_CODE.equals(codeButton().getText().toString())) {
                    getCode();
                }
                break;
            case R.id.check_box:
                // Ticking the box hides any error currently shown, such as the agreement reminder.
                // Unticking leaves the panel as it is.
                if (checkBox.isChecked()) {
                    errorMessageLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.agreementText:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.registerText:
                register();
                break;
        }
    }

    /**
     * All errors share one text view, so each new message replaces the last one.
     */
    protected void showError(String message) {
        errorMessage.setText(message);
        errorMessageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the trimmed account, or shows why and returns null; callers stop on null.
     */
    private String checkedAccount() {
        String account = accountEdit().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showError("请输入手机号或邮箱");
            return null;
        }
        if (accountType(account) == null) {
            return null;
        }
        return account;
    }

    private void getCode() {
        String account = checkedAccount();
        if (account == null) {
            return;
        }
        showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        // accountType is applied to the same account here and in register, so both requests carry
        // the same type value.
        map.put("type", accountType(account));
        OkHttpUtils.get().params(map).url(Address.REGISTER_CODE).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                showError("发送失败");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    errorMessageLayout.setVisibility(View.GONE);
                    // The countdown starts only on success. A failed send leaves GET_CODE in place
                    // and lets the user retry at once.
                    downTimer.start();
                    IToast.show(RegistrActivity.this, "发送成功");
                } else {
                    showError(response.getMessage());
                }
            }
        });
    }

    private void register() {
        final String account = checkedAccount();
        if (account == null) {
            return;
        }
        String code = codeEdit().getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces count and must also match in
        // the confirm field.
        String password = passWordEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showError("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showError("请输入密码");
            return;
        }
        // This runs before the agreement check, so a password mismatch is reported first.
        if (!password.equals(confirmPassWordEdit.getText().toString())) {
            showError("两次输入的密码不一致");
            return;
        }
        if (!checkBox.isChecked()) {
            showError("请先阅读并同意用户协议");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("type", accountType(account));
        map.put("verificationCode", code);
        map.put("password", password);
        if (!putExtraParams(map)) {
            return;
        }
        // The error panel is hidden only after every check has passed, just before the request.
        errorMessageLayout.setVisibility(View.GONE);
        showLoading(this);
        OkHttpUtils.post().params(map).url(Address.REGISTER).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                showError("注册失败，请检查网络");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    IToast.show(RegistrActivity.this, "注册成功，请登录");
                    // Only the account, under the key "account", goes back with RESULT_OK; the
                    // password is not returned.
                    setResult(RESULT_OK, new Intent().putExtra("account", account));
                    finish();
                } else {
                    showError(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the timer.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
