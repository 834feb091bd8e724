/*
 * Links a WeChat identity, passed in through the launching intent, to an account identified by an
 * email address or phone number. The user first requests a verification code for that account; on
 * success the button turns gray and a 60-second countdown blocks new requests. Submitting the
 * account, code and nickname sends them with the WeChat fields to the binding endpoint. A
 * successful reply is treated as a login: its user data is reported to the login-record endpoint,
 * stored in shared preferences, and then the screen closes. An account is treated as an email
 * address when it contains "@" and as a phone number otherwise.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.CodeEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.PhoneUtils;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:微信绑定帐户
 */

public class WeChatBindingActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editCode)
    EditText editCode;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.editNickName)
    EditText editNickName;
    @BindView(R.id.binding)
    TextView binding;
    /**
     * Created in initData, started only after a code has been sent, and cancelled in onDestroy.
     */
    private CountDownTimer downTimer;
    /**
     * WeChat identity values are read from the intent in initComponent and forwarded unchanged to
     * the binding request. A value is null when its extra is absent.
     */
    private String appId;
    private String cusName;
    private String unionId;
    private String openId;
    private String avatar;
    /**
     * Supplies the device details sent with the login record.
     */
    private PhoneUtils phoneUtils;

    @Override
    protected int initContentView() {
        return R.layout.activity_wechat_binding;
    }

    @Override
    protected void initComponent() {
        titleText.setText("绑定账号");
        Intent intent = getIntent();
        appId = intent.getStringExtra("appId");
        cusName = intent.getStringExtra("cusName");
        unionId = intent.getStringExtra("unionId");
        openId = intent.getStringExtra("openId");
        avatar = intent.getStringExtra("avatar");
        phoneUtils = new PhoneUtils(this);
    }

    @Override
    protected void initData() {
        // Runs for 60 seconds with a tick each second, so the label counts down the remaining
        // whole seconds until onFinish restores the original text.
        downTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCode.setText((millisUntilFinished / 1000) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // Restoring this exact text is what lets the next getCode click through again; the
                // red background marks the button as active.
                getCode.setText("获取验证码");
                getCode.setBackgroundResource(R.drawable.solid_red_fillet);
            }
        };
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout, R.id.getCode, R.id.binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:   //返回
                finish();
                break;
            case R.id.getCode:
                // The label doubles as a busy flag. While the countdown text is shown the click is
                // ignored, so no new code can be requested until the 60 seconds end.
                if (!getCode.getText().toString().equals("获取验证码")) {
                    return;
                }
                String name = editName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请输入邮箱或手机号", Toast.LENGTH_SHORT).show();
                } else {
                    getCode(name);
                }
                break;
            case R.id.binding:
                String names = editName.getText().toString().trim();
                String codes = editCode.getText().toString().trim();
                String nickName = editNickName.getText().toString().trim();
                // The fields are checked in order, and only the first empty one is reported.
                if (TextUtils.isEmpty(names)) {
                    Toast.makeText(this, "请输入邮箱或手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(codes)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(nickName)) {
                    Toast.makeText(this, "请输入公司名称或昵称", Toast.LENGTH_SHORT).show();
                } else {
                    binding(nickName, codes, names, unionId, cusName, openId, appId, avatar);
                }
                break;
        }
    }

    /**
     * 绑定
     */
    private void binding(String nickname, String verificationCode, String loginAccount,
                         String unionId, String cusName, String openId, String appId, String avatar) {
        showLoading(this);
        Map map = new HashMap<>();
        map.put("nickname", nickname);
        map.put("verificationCode", verificationCode);
        map.put("loginAccount", loginAccount);
        if (loginAccount.contains("@")) {
            map.put("type", "email");
        } else {
            map.put("type", "phone");
        }
        map.put("unionId", unionId);
        map.put("cusName", cusName);
        map.put("appType", "WEIXIN");
        map.put("openId", openId);
        map.put("appId", appId);
        map.put("avatar", avatar);
        // Every request sends id "0" and appType "WEIXIN" along with the caller's values.
        map.put("id", "0");
        OkHttpUtils.get().params(map).url(Address.WECHAT_BINDING).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                // Any transport or parsing error produces the same message, which names an
                // already-bound WeChat account as a likely cause.
                Toast.makeText(WeChatBindingActivity.this, "绑定失败，该微信可能已绑定了其他账号", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    // Only a successful reply is treated as a login; otherwise the server's
                    // message is shown.
                    LoginScuessMethod(response);
                } else {
                    Toast.makeText(WeChatBindingActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode(String arg) {
        showLoading(this);
        Map map = new HashMap<>();
        map.put("account", arg);
        if (arg.contains("@")) {
            map.put("type", "email");
        } else {
            map.put("type", "phone");
        }
        OkHttpUtils.get().params(map).url(Address.WECHAT_BINDING_CODE).build().execute(new Callback<CodeEntity>() {
            @Override
            public CodeEntity parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                return new Gson().fromJson(string, CodeEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                Toast.makeText(WeChatBindingActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(CodeEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    Log.i("wtf", "response：" + response.getEntity());
                    // The gray background and the running countdown together mark the button as
                    // waiting; onFinish reverses both.
                    getCode.setBackgroundResource(R.drawable.solid_gray_fillet4);
                    downTimer.start();
                    Toast.makeText(WeChatBindingActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WeChatBindingActivity.this, "请输入正确的邮箱或手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 登录成功处理
     */
    private void LoginScuessMethod(PublicEntity publicEntity) {
        // Reads the user fields from the reply, then records the login, stores the fields in
        // shared preferences and closes the screen.
        int userId = publicEntity.getEntity().getUser().getId();
        int companyId = publicEntity.getEntity().getUser().getCompanyId();
        String memTime = publicEntity.getEntity().getMemTime();
        Object lastLoginTime = publicEntity.getEntity().getLastLoginTime();
        String nickName = publicEntity.getEntity().getUser().getNickName();
        String mobile = publicEntity.getEntity().getUser().getMobile();
        String email = publicEntity.getEntity().getUser().getEmail();
        String loginCounts = publicEntity.getEntity().getUser().getLoginCounts();
        String uuid = publicEntity.getEntity().getUser().getUuid();
        String createdate = publicEntity.getEntity().getUser().getCreatedate();
        boolean saleUser = publicEntity.getEntity().isSaleUser();
        // The login-record request is sent before the preferences are written and runs
        // independently of them.
        addLoginRecord(userId);
        SharedPreferencesUtils.setParam(this, "userId", userId);
        SharedPreferencesUtils.setParam(this, "companyId", companyId);
        SharedPreferencesUtils.setParam(this, "memTime", memTime);
        // A null last-login time is stored as 0.
        SharedPreferencesUtils.setParam(this, "lastLoginTime", lastLoginTime == null ? 0 : lastLoginTime);
        SharedPreferencesUtils.setParam(this, "isSaler", saleUser);
        SharedPreferencesUtils.setParam(this, "userName", nickName);
        SharedPreferencesUtils.setParam(this, "mobile", mobile);
        SharedPreferencesUtils.setParam(this, "email", email);
        SharedPreferencesUtils.setParam(this, "loginCount", loginCounts);
        SharedPreferencesUtils.setParam(this, "openid", uuid);
        SharedPreferencesUtils.setParam(this, "createDate", createdate);
        // USER_KEY holds the mobile number, or the email when the mobile is empty or null.
        if (TextUtils.isEmpty(mobile)) {
            SharedPreferencesUtils.setParam(this, Constan.USER_KEY, email);
        } else {
            SharedPreferencesUtils.setParam(this, Constan.USER_KEY, mobile);
        }
        finish();
    }

    /**
     * 记录登录
     */
    private void addLoginRecord(int userId) {
        // Reports the login with the device IP, brand, model and size. Both callbacks are empty,
        // so the result and any error are ignored and nothing waits for the request.
        Map map = new HashMap();
        map.put("websiteLogin.ip", phoneUtils.getHostIp());
        map.put("websiteLogin.brand", phoneUtils.getPhoneBrand());
        map.put("websiteLogin.modelNumber", phoneUtils.getPhoneModel());
        map.put("websiteLogin.size", phoneUtils.getPhoneSize());
        map.put("websiteLogin.userId", userId + "");
        map.put("websiteLogin.type", "android");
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the label after the activity is destroyed;
        // the null check covers a destroy that happens before initData has run.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
