/*
 * Drives the account screens end to end under Robolectric against the test server. Each test opens
 * a screen, types and clicks as a user would, and waits with TestServer.await for server answers,
 * which arrive on the main looper. It then checks the toast or screen text, the app's shared
 * preferences and what the server stored. Verification codes are not known beforehand, so a test
 * reads the last code the server sent to an account through stored. The helpers at the end give
 * each click a looper pass, so a check right after a click sees what that click's handlers did.
 */
package com.talrivel.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.talrivel.Screens;
import com.talrivel.TestServer;
import com.talrivel.ningxia.AboutActivity;
import com.talrivel.ningxia.AgreementActivity;
import com.talrivel.ningxia.AmendUserMessageActivity;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.LogoutAccountActivity;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.OpinionFeedbackActivity;
import com.talrivel.ningxia.R;
import com.talrivel.ningxia.RegistrActivity;
import com.talrivel.ningxia.RemoveBindingActivity;
import com.talrivel.ningxia.StudyStatisticsActivity;
import com.talrivel.ningxia.SystemSettingActivity;
import com.talrivel.ningxia.WeChatBindingActivity;
import com.talrivel.ningxia.wxapi.WXEntryActivity;
import com.talrivel.protocol.TermsActivity;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.SharedPreferencesUtils;
import com.test.expertlib.HttpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 log in, J4 WeChat sign-in, J5 register, J6 my account, J67 settings, J68 feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Screens {

    @Test
    public void logInFromTheMineTabStoresTheUserRecordsItAndLogsTheExpertPartIn() throws Exception {
        // Clicked while no user is logged in, iv_logo must open LoginActivity, because open hands
        // the class to next.
        LoginActivity login = open(mine().get().findViewById(R.id.iv_logo), LoginActivity.class);
        // With both fields empty the login is refused on the screen itself, so this toast can be
        // asserted right after the click without waiting for the server.
        click(login.findViewById(R.id.loginText));
        assertEquals("请输入用户名", toast());
        type(login, R.id.userName_edit, "13800000001");
        type(login, R.id.passWord_edit, "654321");
        click(login.findViewById(R.id.loginText));
        // The wrong password is refused by the server, so the toast is awaited, and userId keeps
        // its default of -1.
        TestServer.await(() -> "账号或密码错误".equals(toast()));
        assertEquals(-1, pref("userId", -1));

        type(login, R.id.passWord_edit, "123456");
        click(login.findViewById(R.id.loginText));
        // The login screen finishes only on success, so the stored preferences are read after
        // that.
        TestServer.await(login::isFinishing);
        assertEquals(1, pref("userId", -1));
        assertEquals("学员一", pref("userName", ""));
        assertEquals("13800000001", pref(Constan.USER_KEY, ""));
        // The expert library's HttpUtil gets its user through a separate call, so its name is
        // awaited rather than asserted.
        TestServer.await(() -> "学员一".equals(HttpUtil.getInstance().getUserInfo().getName()));
        // The server records the login through a call that may still be running when the screen
        // finishes, so the count is awaited before the stored loginNum is read.
        TestServer.await(() -> stored(1, "").optInt("logins") == 1);
        assertEquals(4, stored(1, "").getJSONObject("user").getInt("loginNum"));
    }

    @Test
    public void weChatSignInBindsItsIdentityToAnAccountAndLogsIn() throws Exception {
        // build hands back the controller, not just the activity, so the test can pause the login
        // screen while the WeChat flow runs and resume it later.
        ActivityController<LoginActivity> login = build(LoginActivity.class, new Intent(app, LoginActivity.class));
        // WXEntryActivity has already finished by the time open returns it; the rest of the flow
        // happens on the WeChatBindingActivity that is started next.
        assertTrue(open(login.get().findViewById(R.id.loginByWeChat), WXEntryActivity.class).isFinishing());
        login.pause();
        WeChatBindingActivity bind = next(WeChatBindingActivity.class);
        type(bind, R.id.editName, "13800000003");
        click(bind.findViewById(R.id.getCode));
        TestServer.await(() -> "发送成功".equals(toast()));
        // The code is whatever the server just sent to 13800000003, read back from its store.
        type(bind, R.id.editCode, stored(-1, "13800000003").getString("code"));
        type(bind, R.id.editNickName, "企业员工");
        click(bind.findViewById(R.id.binding));
        TestServer.await(bind::isFinishing);
        // Binding logs in as user 3 and also stores companyId 1.
        assertEquals(3, pref("userId", -1));
        assertEquals(1, pref("companyId", 0));

        // Once a user is logged in, resuming the paused login screen makes it finish.
        login.resume();
        assertTrue(login.get().isFinishing());
        TestServer.await(() -> "企业员工".equals(HttpUtil.getInstance().getUserInfo().getName()));
        // The server's binding list for user 3 now has a WEIXIN entry.
        assertTrue(TestServer.post("api/user_binding_list", "userId=3").contains("WEIXIN"));
    }

    @Test
    public void weChatBindingRefusesABadAccountAWrongCodeAndAnIdentityBoundElsewhere() throws Exception {
        // Binds this WeChat identity to 13800000002 directly through the server API before any
        // screen starts. A later attempt to bind the same openId to 13800000001 therefore gets the
        // already-bound refusal.
        String identity = "openId=o-standin-wechat-user&appType=WEIXIN&type=phone&loginAccount=13800000002&verificationCode=";
        TestServer.post("api/wechat_binding_code", "account=13800000002&type=phone");
        TestServer.post("api/wechat_binding", identity + stored(-1, "13800000002").getString("code"));
        open(start(LoginActivity.class).findViewById(R.id.loginByWeChat), WXEntryActivity.class);
        WeChatBindingActivity bind = next(WeChatBindingActivity.class);
        // Seven digits are neither a phone number nor an email address, so the request for a code
        // is refused.
        type(bind, R.id.editName, "1380000");
        click(bind.findViewById(R.id.getCode));
        TestServer.await(() -> "请输入正确的邮箱或手机号".equals(toast()));

        type(bind, R.id.editName, "13800000001");
        click(bind.findViewById(R.id.getCode));
        TestServer.await(() -> "发送成功".equals(toast()));
        String code = stored(-1, "13800000001").getString("code");
        // Whichever of 123456 and 654321 differs from the real code is typed, so the code is wrong
        // whatever the server chose.
        type(bind, R.id.editCode, code.equals("123456") ? "654321" : "123456");
        type(bind, R.id.editNickName, "学员一");
        click(bind.findViewById(R.id.binding));
        TestServer.await(() -> "验证码错误".equals(toast()));
        type(bind, R.id.editCode, code);
        click(bind.findViewById(R.id.binding));
        // The right code gets past the code check but is refused because the openId is already
        // bound, and no user is logged in.
        TestServer.await(() -> "该微信已绑定其他账号".equals(toast()));
        assertEquals(-1, pref("userId", -1));
    }

    @Test
    public void registerByPhoneFromTheLoginScreenThenLogInWithTheNewAccount() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.login_register));
        // started returns the intent the login screen used for RegistrActivity. Starting the
        // registration screen from that same intent lets its result go back to the login screen as
        // the answer to that request.
        Intent asked = started(RegistrActivity.class);
        RegistrActivity reg = start(RegistrActivity.class, asked);
        AgreementActivity agreement = open(reg.findViewById(R.id.agreementText), AgreementActivity.class);
        // The agreement link loads Address.AGREEMENT into its web view.
        assertEquals(Address.AGREEMENT, shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        type(reg, R.id.userName_edit, "13900000001");
        click(reg.findViewById(R.id.get_obtain_code));
        TestServer.await(() -> "发送成功".equals(toast()));
        // The code goes into email_edit, which on this screen takes the verification code.
        type(reg, R.id.email_edit, stored(-1, "13900000001").getString("code"));
        type(reg, R.id.passWord_edit, "pw2024");
        type(reg, R.id.confirm_passWord_edit, "pw2024");
        click(reg.findViewById(R.id.check_box));
        click(reg.findViewById(R.id.registerText));
        TestServer.await(reg::isFinishing);

        // Delivers the registration screen's result intent to the login screen, which fills its
        // user name field with the new account.
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, shadowOf(reg).getResultIntent());
        assertEquals("13900000001", text(login, R.id.userName_edit));
        type(login, R.id.passWord_edit, "pw2024");
        click(login.findViewById(R.id.loginText));
        TestServer.await(login::isFinishing);
        // The new account logs in, and the mobile preference holds its phone number.
        assertEquals("13900000001", pref("mobile", ""));
    }

    @Test
    public void registerRefusesATakenAccountMismatchedPasswordsNoAgreementAndAWrongCode() throws Exception {
        RegistrActivity reg = start(RegistrActivity.class);
        type(reg, R.id.userName_edit, "13800000001");
        click(reg.findViewById(R.id.get_obtain_code));
        // A taken account is refused when a code is asked for, and the refusal shows in
        // error_message rather than in a toast.
        TestServer.await(() -> "该账号已注册".equals(text(reg, R.id.error_message)));

        // An email address is also accepted as an account.
        type(reg, R.id.userName_edit, "new@example.com");
        click(reg.findViewById(R.id.get_obtain_code));
        TestServer.await(() -> "发送成功".equals(toast()));
        String code = stored(-1, "new@example.com").getString("code");
        type(reg, R.id.email_edit, code.equals("123456") ? "654321" : "123456");
        type(reg, R.id.passWord_edit, "pw1");
        type(reg, R.id.confirm_passWord_edit, "pw2");
        click(reg.findViewById(R.id.registerText));
        // The password mismatch and the unticked agreement are checked on the screen, so both are
        // asserted at once; only the wrong code needs an answer from the server.
        assertEquals("两次输入的密码不一致", text(reg, R.id.error_message));
        type(reg, R.id.confirm_passWord_edit, "pw1");
        click(reg.findViewById(R.id.registerText));
        assertEquals("请先阅读并同意用户协议", text(reg, R.id.error_message));
        click(reg.findViewById(R.id.check_box));
        click(reg.findViewById(R.id.registerText));
        TestServer.await(() -> "验证码错误".equals(text(reg, R.id.error_message)));
        // A refused registration leaves the screen open.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void theMineHeaderEditsTheProfileAndStatisticsAndBindingsComeFromTheStore() throws Exception {
        login(1);
        ActivityController<MainActivity> main = mine();
        AmendUserMessageActivity amend = open(main.get().findViewById(R.id.iv_logo), AmendUserMessageActivity.class);
        // The header screen fills the nickname field from the server, so the seed name is awaited.
        TestServer.await(() -> "学员一".equals(text(amend, R.id.chenage_EditText)));
        // A nickname of a single space is refused as empty.
        type(amend, R.id.chenage_EditText, " ");
        click(amend.findViewById(R.id.save_message));
        assertEquals("请输入昵称", toast());
        type(amend, R.id.chenage_EditText, "新昵称");
        // womanLayout makes the saved gender 2.
        click(amend.findViewById(R.id.womanLayout));
        click(amend.findViewById(R.id.save_message));
        TestServer.await(amend::isFinishing);
        JSONObject user = stored(1, "").getJSONObject("user");
        assertEquals("新昵称", user.getString("nickName"));
        assertEquals(2, user.getInt("gender"));

        // Adds one course comment through the API, so the statistics screen has a comment count of
        // 1 to show next to user 1's stored login count and registration time.
        TestServer.post("api/add_course_comment", "userId=1&courseAssess.courseId=1&courseAssess.content=好课&courseAssess.grade=5");
        StudyStatisticsActivity stats = open(main.get().findViewById(R.id.study_statistics), StudyStatisticsActivity.class);
        TestServer.await(() -> "3".equals(text(stats, R.id.login_number)));
        assertEquals("1", text(stats, R.id.publish_comment));
        assertEquals("2024-01-05 09:00:00", text(stats, R.id.regist_time));

        RemoveBindingActivity bindings = open(main.get().findViewById(R.id.remove_binding), RemoveBindingActivity.class);
        TestServer.await(() -> "已绑定".equals(text(bindings, R.id.QQBinding)));
        // User 1 has a QQ binding but no WeChat one. Tapping WeChat only shows a toast; tapping QQ
        // asks for confirmation, and confirming removes the QQ binding from the store.
        click(bindings.findViewById(R.id.weixin_relat));
        assertEquals("尚未绑定该账号", toast());
        click(bindings.findViewById(R.id.qq_relat));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "未绑定".equals(text(bindings, R.id.QQBinding)));
        assertFalse(TestServer.post("api/user_binding_list", "userId=1").contains("QQ"));
    }

    @Test
    public void settingsSwitchWifiClearTheCacheShowTheNewVersionAndPagesAndLogOut() throws Exception {
        login(1);
        ActivityController<MainActivity> main = mine();
        SystemSettingActivity set = open(main.get().findViewById(R.id.setting_layout), SystemSettingActivity.class);
        // version_point becomes visible only when the server's version answer arrives, hence the
        // await.
        TestServer.await(() -> set.findViewById(R.id.version_point).getVisibility() == View.VISIBLE);
        // The Wi-Fi box starts checked, and one click writes wifi=false into the preferences.
        assertTrue(((CheckBox) set.findViewById(R.id.system_wifi_img)).isChecked());
        click(set.findViewById(R.id.system_wifi_img));
        assertEquals(false, SharedPreferencesUtils.getParam(app, "wifi", true));
        // An empty file placed in the cache directory shows whether system_eliminate clears that
        // directory.
        File junk = new File(set.getCacheDir(), "junk.tmp");
        new FileOutputStream(junk).close();
        click(set.findViewById(R.id.system_eliminate));
        assertFalse(junk.exists());

        AboutActivity about = open(set.findViewById(R.id.system_about), AboutActivity.class);
        TermsActivity terms = open(about.findViewById(R.id.terms_text), TermsActivity.class);
        assertEquals(Address.TERMS, shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
        // The logout-account screen is only opened here, not used.
        open(set.findViewById(R.id.system_logout_account), LogoutAccountActivity.class);

        // Exiting finishes the settings screen and resets userId to -1.
        click(set.findViewById(R.id.system_exit));
        assertTrue(set.isFinishing());
        assertEquals(-1, pref("userId", -1));
        // Pausing and resuming the main screen, then idling the looper, makes it read the login
        // state again, so the header shows the no_login string.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.no_login), text(main.get(), R.id.userName));
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneRefused() throws Exception {
        login(1);
        OpinionFeedbackActivity feedback = open(mine().get().findViewById(R.id.feedback_layout), OpinionFeedbackActivity.class);
        // An empty feedback is refused by a toast before any request is sent.
        click(feedback.findViewById(R.id.feedback_submit));
        assertEquals("请输入反馈内容", toast());
        type(feedback, R.id.feedback_content, "希望增加夜间模式");
        click(feedback.findViewById(R.id.feedback_submit));
        TestServer.await(feedback::isFinishing);
        // The text is stored as the user's first feedback row.
        assertEquals("希望增加夜间模式", stored(1, "").getJSONArray("feedbacks").getJSONObject(0).getString("content"));
    }

    // ---- helpers ----

    private ActivityController<MainActivity> mine() {
        // Builds the main screen and clicks download_button; the tests then find iv_logo, the
        // settings, feedback, statistics and binding views on it.
        ActivityController<MainActivity> main = build(MainActivity.class, new Intent(app, MainActivity.class));
        click(main.get().findViewById(R.id.download_button));
        return main;
    }

    /**
     * Idling the main looper after the click runs the handlers the click posted, so the assertion
     * that follows sees their effects.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the app's shared preferences, returning def when the key is absent.
     */
    private Object pref(String key, Object def) {
        return SharedPreferencesUtils.getParam(app, key, def);
    }

    /** Clicks the view and starts the screen it opens, which must be cls. */
    private <T extends Activity> T open(View view, Class<T> cls) {
        // Forgetting the intents started earlier means only what this click starts is queued for
        // next.
        shadowOf(app).clearNextStartedActivities();
        click(view);
        return next(cls);
    }

    /** What the server stored for the account calls (the last code sent to account, the user's rows). */
    private static JSONObject stored(int userId, String account) {
        // Tests pass -1 with an account to read the last code sent to that account, and a user id
        // with an empty account to read that user's rows such as user, logins and feedbacks.
        try {
            return new JSONObject(TestServer.post("_test/account", "userId=" + userId + "&account=" + account)).getJSONObject("entity");
        } catch (Exception e) {
            // A failed request or a body that is not JSON fails the test here.
            throw new IllegalStateException(e);
        }
    }
}
