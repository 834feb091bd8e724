/*
 * Signs the user in with an account and password, or sends a WeChat authorization request. A
 * successful password login goes through loginSuccess, which records the login on the server,
 * saves the user's profile to SharedPreferences and logs the same user into the expert library
 * through HttpUtil before closing. onResume closes the screen whenever the inherited userId is not
 * -1, first logging that user into the expert library with the saved nickname. A successful return
 * from the register screen prefills the username box with the new account.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.IToast;
import com.talrivel.utils.PhoneUtils;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.wechatpayment.Constants;
import com.talrivel.widget.SeriousEdit;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.test.expertlib.HttpUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 账号密码登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Used by onActivityResult to recognise the register screen's result.
     */
    private static final int REQUEST_REGISTER = 1;

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.userName_edit)
    SeriousEdit userNameEdit;
    @BindView(R.id.passWord_edit)
    SeriousEdit passWordEdit;
    @BindView(R.id.passWord_img)
    LinearLayout passWordImg;
    @BindView(R.id.loginText)
    TextView loginText;
    @BindView(R.id.forget_pass)
    TextView forgetPass;
    /**
     * Toggled by passWord_img; false, the starting value, keeps the password masked.
     */
    private boolean showPassword;
    private PhoneUtils phoneUtils;

    @Override
    protected int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initComponent() {
        titleText.setText("登录");
        // addLoginRecord reads the device details from this object, so it must exist before any
        // login response arrives.
        phoneUtils = new PhoneUtils(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        findViewById(R.id.login_register).setOnClickListener(v ->
                startActivityForResult(new Intent(this, RegistrActivity.class), REQUEST_REGISTER));
    }

    @OnClick({R.id.back_layout, R.id.passWord_img, R.id.loginText, R.id.forget_pass, R.id.loginByWeChat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.passWord_img:
                // Each tap flips visibility. The cursor is then moved to the end, because changing
                // the transformation method moves the selection.
                showPassword = !showPassword;
                passWordEdit.setTransformationMethod(showPassword ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                passWordEdit.setSelection(passWordEdit.getText().length());
                break;
            case R.id.loginText:
                // The account is trimmed but the password is sent exactly as typed, so spaces
                // inside it count.
                String account = userNameEdit.getText().toString().trim();
                String password = passWordEdit.getText().toString();
                // The account is checked first, so when both fields are empty only the username
                // prompt appears.
                if (TextUtils.isEmpty(account)) {
                    IToast.show(this, "请输入用户名");
                } else if (TextUtils.isEmpty(password)) {
                    IToast.show(this, "请输入密码");
                } else {
                    login(account, password);
                }
                break;
            case R.id.forget_pass:
                // Opens the forgot-password URL in an external handler such as a browser, not
                // inside the app.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Address.FORGET_PASSWORD)));
                break;
            case R.id.loginByWeChat:
                // WeChat must take the app id before it can sign the user in.
                IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
                // If registerApp returns false, sendReq is skipped, and either failure shows the
                // fallback toast. This class does not receive the authorization result.
                if (!api.registerApp(Constants.APP_ID) || !api.sendReq(new SendAuth.Req())) {
                    IToast.show(this, "无法连接微信，请使用账号密码登录");
                }
                break;
        }
    }

    private void login(String account, String password) {
        showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        // The loading indicator is dismissed in both callbacks. A server failure shows the
        // server's message, while onError shows a network hint.
        OkHttpUtils.post().params(map).url(Address.LOGIN).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(LoginActivity.this, "登录失败，请检查网络");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    loginSuccess(response);
                } else {
                    IToast.show(LoginActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * 登录成功处理，保存的内容与微信绑定登录相同
     */
    private void loginSuccess(PublicEntity publicEntity) {
        EntityPublic user = publicEntity.getEntity().getUser();
        int userId = user.getId();
        String nickName = user.getNickName();
        String mobile = user.getMobile();
        String email = user.getEmail();
        Object lastLoginTime = publicEntity.getEntity().getLastLoginTime();
        // The login record goes out first as its own request; its result is ignored and does not
        // delay the steps below.
        addLoginRecord(userId);
        SharedPreferencesUtils.setParam(this, "userId", userId);
        SharedPreferencesUtils.setParam(this, "companyId", user.getCompanyId());
        SharedPreferencesUtils.setParam(this, "memTime", publicEntity.getEntity().getMemTime());
        // A missing last-login time is stored as 0 instead of null.
        SharedPreferencesUtils.setParam(this, "lastLoginTime", lastLoginTime == null ? 0 : lastLoginTime);
        SharedPreferencesUtils.setParam(this, "isSaler", publicEntity.getEntity().isSaleUser());
        SharedPreferencesUtils.setParam(this, "userName", nickName);
        SharedPreferencesUtils.setParam(this, "mobile", mobile);
        SharedPreferencesUtils.setParam(this, "email", email);
        SharedPreferencesUtils.setParam(this, "loginCount", user.getLoginCounts());
        SharedPreferencesUtils.setParam(this, "openid", user.getUuid());
        SharedPreferencesUtils.setParam(this, "createDate", user.getCreatedate());
        // USER_KEY holds the mobile number when one exists; otherwise it holds the email.
        if (TextUtils.isEmpty(mobile)) {
            SharedPreferencesUtils.setParam(this, Constan.USER_KEY, email);
        } else {
            SharedPreferencesUtils.setParam(this, Constan.USER_KEY, mobile);
        }
        // 专家库用同一用户登录
        String avatar = user.getAvatar() == null ? "" : Address.IMAGE_NET + user.getAvatar();
        // The whole user object is serialised with Gson for the expert library. A null nickname is
        // sent as "", and the avatar is either the full image URL or "".
        HttpUtil.getInstance().login(new Gson().toJson(user), nickName == null ? "" : nickName, avatar);
        IToast.show(this, "登录成功");
        // Closes without setting a result, so callers see no RESULT_OK from a successful login.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 微信绑定登录（WeChatBindingActivity）已保存用户：专家库同样登录，然后返回
        if (userId != -1) {
            String nickName = (String) SharedPreferencesUtils.getParam(this, "userName", "");
            Map<String, Object> user = new HashMap<>();
            // Only the id and nickname are sent here, with an empty avatar, while loginSuccess
            // sends the full user object.
            user.put("id", userId);
            user.put("nickName", nickName);
            HttpUtil.getInstance().login(new Gson().toJson(user), nickName, "");
            finish();
        }
    }

    /**
     * 记录登录
     */
    private void addLoginRecord(int userId) {
        Map<String, String> map = new HashMap<>();
        // All device values come from PhoneUtils and are sent as query parameters of a GET
        // request.
        map.put("websiteLogin.ip", phoneUtils.getHostIp());
        map.put("websiteLogin.brand", phoneUtils.getPhoneBrand());
        map.put("websiteLogin.modelNumber", phoneUtils.getPhoneModel());
        map.put("websiteLogin.size", phoneUtils.getPhoneSize());
        map.put("websiteLogin.userId", userId + "");
        map.put("websiteLogin.type", "android");
        // Both callbacks are empty, so a failed record never affects the login or shows a message.
        OkHttpUtils.get().params(map).url(Address.ADD_LOGIN_RECORD).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 注册成功后带回账号
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK && data != null) {
            userNameEdit.setText(data.getStringExtra("account"));
        }
    }
}
