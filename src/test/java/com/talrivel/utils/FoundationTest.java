package com.talrivel.utils;

import android.content.Context;

import com.talrivel.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the foundations hold: the server setting, request signing, typed preferences. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void everyUrlStandsOnTheServerSetting() {
        assertEquals(TestServer.base(), Address.BASE_URL);
        assertTrue(Address.MY_MESSAGE.startsWith(TestServer.base() + "api/"));
        assertTrue(com.talrivel.community.utils.Address.HOTGROUP.startsWith(TestServer.base() + "sns/"));
    }

    @Test
    public void theServerAcceptsTheSignatureAndRefusesAnotherOne() {
        TestServer.reset();
        Map<String, String> signed = SignUtil.getInstance().addSign(new HashMap<>());
        assertEquals(MD5.getMD5(signed.get("timestamp") + "ningxia-local-sign"), signed.get("sign"));
        String form = "userId=1&timestamp=" + signed.get("timestamp") + "&sign=";
        assertTrue(TestServer.post("api/statistics_active", form + signed.get("sign")).contains("\"success\": true"));
        assertTrue(TestServer.post("api/statistics_active", form + (signed.get("sign").startsWith("0") ? "1" : "0") + signed.get("sign").substring(1)).contains("\"success\": false"));
    }

    @Test
    public void preferencesKeepTheirTypes() {
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setParam(c, "userId", 7);
        SharedPreferencesUtils.setParam(c, "isFrist", false);
        SharedPreferencesUtils.setParam(c, "lastLoginTime", 0);
        assertEquals(7, SharedPreferencesUtils.getParam(c, "userId", -1));
        assertEquals(false, SharedPreferencesUtils.getParam(c, "isFrist", true));
        assertEquals("0", SharedPreferencesUtils.getParam(c, "lastLoginTime", ""));
        SharedPreferencesUtils.setParam(c, "userId", null);
        assertEquals(-1, SharedPreferencesUtils.getParam(c, "userId", -1));
    }
}
