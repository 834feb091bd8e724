/*
 * Drives the expert application form through its checks and states. Submitting with gaps produces
 * toasts in a fixed order: name, then photo, then the user agreement. pickPhoto fakes the picture
 * picker's result and result hands the agreement screen's OK back to the form. awaitShown polls
 * for one section of the form to become visible, and which section shows follows the application
 * state loaded from the server, so a fresh screen from apply shows what the server stored.
 */
package com.talrivel.expert;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talrivel.TestServer;
import com.test.expertlib.ApplyExpertActivity;
import com.test.expertlib.HttpUtil;
import com.test.expertlib.R;
import com.test.expertlib.UserAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J45: applying to become an expert: a new application, a rejected one sent again, and its state. */
@RunWith(RobolectricTestRunner.class)
public class ApplyExpertTest extends ExpertScreens {

    /**
     * Each call starts a new screen that loads the application state anew, which is how stored
     * state is checked.
     */
    private ApplyExpertActivity apply() {
        return start(ApplyExpertActivity.class, new Intent(app, ApplyExpertActivity.class));
    }

    /**
     * Visibility depends on a server answer, so each poll settles the screen first: delayed posts
     * run and layout happens before isShown is read.
     */
    private static void awaitShown(Activity a, int id) {
        TestServer.await(() -> {
            settle(a);
            return a.findViewById(id).isShown();
        });
    }

    @Test
    public void aNewApplicationNeedsItsFieldsPhotosAndTheAgreement() throws Exception {
        login(STUDENT);
        ApplyExpertActivity form = apply();
        awaitShown(form, R.id.sv_apply);
        // An empty submit stops at the first check, the missing name.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入姓名", toast());
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_email)).setText("zs@example.com");
        form.findViewById(R.id.tv_submit).performClick();
        // Name, phone and email are filled, so the next check reached is the photo.
        assertEquals("请上传照片", toast());
        pickPhoto(form, form.findViewById(R.id.ll_photo));
        await(form, "已上传");
        form.findViewById(R.id.ll_job_title).performClick();
        // await returns the option's view from the list that the job-title row opened, and it is
        // tapped to choose it.
        await(form, "中级职称").performClick();
        pickPhoto(form, form.findViewById(R.id.ll_certificate_photo));
        // The photo slot already shows the same uploaded text, so await on the screen would match
        // it; the certificate's own label is read instead.
        TestServer.await(() -> "已上传".contentEquals(text(form, R.id.tv_certificate)));
        form.findViewById(R.id.ll_major).performClick();
        await(form, "人力资源").performClick();
        ((EditText) form.findViewById(R.id.et_introduction)).setText("五年培训经验。");
        form.findViewById(R.id.tv_submit).performClick();
        // Every field is filled, so only the unaccepted agreement remains.
        assertEquals("请阅读和同意用户协议", toast());

        form.findViewById(R.id.tv_user_agreement).performClick();
        // The intent is kept before next takes the agreement screen, because the result must be
        // matched to the intent that asked for it.
        Intent shown = shadowOf(app).peekNextStartedActivity();
        UserAgreementActivity agreement = next(UserAgreementActivity.class);
        agreement.findViewById(R.id.btn_ok).performClick();
        // Robolectric does not send a finished screen's result back on its own, so RESULT_OK is
        // handed to the form by hand.
        result(form, shown, Activity.RESULT_OK, null);
        form.findViewById(R.id.tv_submit).performClick();
        awaitShown(form, R.id.ll_processing);
        assertEquals("提交成功", toast());
        awaitShown(apply(), R.id.ll_processing);
        // While one application is open, a second direct one is refused.
        assertFalse("one open application only", succeeds(cb -> HttpUtil.getInstance().applyExpert("张三", "1", "e", "p", "t", "c",
                "2", "", "", "", "d", cb)));
    }

    @Test
    public void aPhotoPickedAfterTheCertificateFillsThePhotoSlot() throws Exception {
        login(STUDENT);
        ApplyExpertActivity form = apply();
        awaitShown(form, R.id.sv_apply);
        // Certificate first, then photo: the check is that the later pick lands in the photo slot
        // and not in the certificate slot.
        pickPhoto(form, form.findViewById(R.id.ll_certificate_photo));
        TestServer.await(() -> "已上传".contentEquals(text(form, R.id.tv_certificate)));
        pickPhoto(form, form.findViewById(R.id.ll_photo));
        TestServer.await(() -> "已上传".contentEquals(text(form, R.id.tv_photo)));
    }

    @Test
    public void aRejectedApplicationIsFilledInAgainAndSentBack() {
        login(STAFF);
        ApplyExpertActivity rejected = apply();
        // The staff user's rejected application shows its rejection reason.
        await(rejected, "证书照片不清晰");
        // Resending with most fields empty is refused by the server.
        assertFalse("missing fields", succeeds(cb -> HttpUtil.getInstance().applyExpertAgain("1", "刘经理", "", "", "", "", "",
                "2", "", "", "", "", cb)));
        rejected.findViewById(R.id.tv_submit_again).performClick();
        // The resend button refills the form from the earlier application, which is seen once the
        // name field holds the old name.
        TestServer.await(() -> "刘经理".contentEquals(((EditText) rejected.findViewById(R.id.et_name)).getText()));
        rejected.findViewById(R.id.tv_submit).performClick();
        awaitShown(rejected, R.id.ll_processing);
        assertEquals("重新提交成功", toast());

        login(EXPERT);
        // The expert's application shows the passed section.
        awaitShown(apply(), R.id.ll_pass);
    }
}
