/*
 * Tests the Mine tab's scan-to-check-in path for user 3. scan taps the scan row on one
 * MainActivity, starts CaptureActivity with the intent that tap produced, and types and confirms a
 * code. It then feeds the scanner's result back to MainActivity, which must open SignActivity, and
 * waits for the server's answer in sign_result. The second test builds SignActivity directly and
 * backgrounds it, to show that an answer arriving while stopped is still on screen after return.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.TestServer;
import com.talrivel.fragment.MineFragment;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.R;
import com.talrivel.zxing.app.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J54: the Mine tab's scan row, the code handed back by the scanner, the check-in it makes. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest extends StaffScreens {

    /**
     * Built on the first scan and reused by later scans in the same test; JUnit makes a new
     * instance per test, so each test gets its own.
     */
    private MainActivity main;

    /** Scans (types) a code from the Mine tab and returns the check-in screen it opens. */
    private SignActivity scan(String code) {
        // Opening the Mine tab happens only once, on the first scan.
        if (main == null) {
            main = start(MainActivity.class);
            main.findViewById(R.id.download_button).performClick();
            settle(100);
        }
        // Clicks sao_code in every MineFragment the manager holds.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) f.getView().findViewById(R.id.sao_code).performClick();
        }
        settle(100);
        // The popped intent is used twice: to start the scanner, and as the request that
        // receiveResult must match.
        Intent request = shadowOf(app).getNextStartedActivity();
        CaptureActivity capture = start(CaptureActivity.class, request);
        ((EditText) capture.findViewById(R.id.capture_code_edit)).setText(code);
        capture.findViewById(R.id.capture_confirm).performClick();
        // Returns null when confirming does not finish the scanner, as with the empty code further
        // down.
        if (!capture.isFinishing()) return null;
        // Delivers the scanner's result code and intent to MainActivity as the system would when
        // the scanner closes.
        shadowOf(main).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        SignActivity sign = next(SignActivity.class);
        // MainActivity appends the user, so the URL ".../plan_sign?code=NX-QR-2002" is passed on
        // as ".../plan_sign?code=NX-QR-2002&u=3".
        assertEquals(code + "&u=3", sign.getIntent().getStringExtra("url"));
        // The screen is returned only once the server's answer has been written into sign_result.
        TestServer.await(() -> ((TextView) sign.findViewById(R.id.sign_result)).getText().length() > 0);
        return sign;
    }

    private static String result(SignActivity sign) {
        return ((TextView) sign.findViewById(R.id.sign_result)).getText().toString();
    }

    @Test
    public void aSessionCodeChecksInThenOutAndOtherCodesAreRefused() {
        String code = TestServer.base() + "nx/plan_sign?code=NX-QR-2002";
        SignActivity sign = scan(code);
        // The first scan of a session's code checks in; the same text appears both on screen and
        // in the dialog.
        assertEquals("第二次集中授课 签到成功", result(sign));
        assertTrue(shows(dialog(), "第二次集中授课 签到成功"));
        // before the session starts: on time; leaving before its end: early
        assertTrue(call("api/sign_in", "userId=3&planId=2").matches(".*\"name\": \"第二次集中授课\", \"checkinTime\": \"[-0-9: ]+\", "
                + "\"checkoutTime\": \"\", \"checkinStatus\": 1, \"checkoutStatus\": 5.*"));
        // Scanning the same code again checks out, and the record's checkoutStatus changes from 5
        // to 3.
        assertEquals("第二次集中授课 签退成功", result(scan(code)));
        assertTrue(call("api/sign_in", "userId=3&planId=2").contains("\"checkinStatus\": 1, \"checkoutStatus\": 3"));
        // A third scan is answered with the already-checked-out message.
        assertEquals("您已签退", result(scan(code)));
        assertEquals("another host's code", "无效的签到二维码", result(scan(code.replace("127.0.0.1", "localhost"))));

        assertEquals("无效的签到二维码", result(scan(TestServer.base() + "nx/plan_sign?code=NX-QR-0000")));
        assertEquals("无效的签到二维码", result(scan("签到")));
        // User 21 is outside this plan; the server is called directly because scan always appends
        // user 3.
        assertTrue(call("nx/plan_sign", "code=NX-QR-2001&u=21").contains("您不在该培训计划中"));
        // nothing typed: the scanner stays open
        assertEquals(null, scan(""));
        assertEquals("请输入二维码内容", toast());
    }

    @Test
    public void aCheckInAnsweredWhileTheAppIsInTheBackgroundIsShownOnReturn() {
        // The code already carries &u=3 because SignActivity is built directly, without
        // MainActivity adding the user.
        String code = TestServer.base() + "nx/plan_sign?code=NX-QR-2002&u=3";
        // the user leaves the app while the check-in is on its way
        ActivityController<SignActivity> c = Robolectric.buildActivity(SignActivity.class,
                new Intent(app, SignActivity.class).putExtra("url", code)).create().start().resume();
        // The activity is paused, stopped and its state saved before the answer arrives, as when
        // the user leaves the app.
        c.pause().stop().saveInstanceState(new Bundle());
        TestServer.await(() -> result(c.get()).length() > 0);
        assertEquals("第二次集中授课 签到成功", result(c.get()));
        // After restart and resume, the answer written while stopped is still shown.
        c.restart().resume();
        assertEquals("第二次集中授课 签到成功", result(c.get()));
        c.pause().stop().destroy();
    }
}
