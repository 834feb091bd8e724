/*
 * Tests the start screen's privacy consent and MainActivity's update offer. A first start shows
 * PrivacyDialog; agreeing starts MainActivity, finishes the start screen and stores isFrist as
 * false. Later starts then skip the dialog until the app's version code rises. Disagreeing ends
 * the process, caught here by a SecurityManager that traps System.exit. A newer server version
 * shows UpdateDialog, whose confirm starts UpdateService to download the package and launch the
 * installer; a matching version shows nothing.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.talrivel.Screens;
import com.talrivel.TestServer;
import com.talrivel.protocol.PrivacyDialog;
import com.talrivel.service.UpdateService;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 (start, privacy consent) and J2 (the update offer), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends Screens {

    /**
     * Grants both storage permissions before each test, so code that checks them proceeds without
     * a request.
     */
    @Before
    public void grantStorage() {
        ShadowApplication sa = shadowOf(app);
        sa.grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void agreeingOpensMainAndLaterStartsSkipTheDialog() {
        StartActvity start = start(StartActvity.class);
        PrivacyDialog privacy = fragment(start, PrivacyDialog.class);
        assertNotNull("the privacy dialog shows on the first start", privacy);
        privacy.getView().findViewById(R.id.btn_enter).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
        // Reading false with a default of true proves the flag was written.
        assertFalse((Boolean) SharedPreferencesUtils.getParam(app, "isFrist", true));

        StartActvity again = start(StartActvity.class);
        // The second start may launch MainActivity after a delay, so the test waits for an intent
        // to be recorded.
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertNull(fragment(again, PrivacyDialog.class));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUpdatedAppAsksForConsentAgain() {
        StartActvity start = start(StartActvity.class);
        fragment(start, PrivacyDialog.class).getView().findViewById(R.id.btn_enter).performClick();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Raising the version code by one makes the earlier consent out of date, so the dialog
        // shows again.
        info.setLongVersionCode(info.getLongVersionCode() + 1);
        StartActvity updated = start(StartActvity.class);
        assertNotNull("the privacy dialog shows again after an update", fragment(updated, PrivacyDialog.class));
    }

    @Test
    @SuppressWarnings("removal")
    public void disagreeingEndsTheApp() {
        StartActvity start = start(StartActvity.class);
        PrivacyDialog privacy = fragment(start, PrivacyDialog.class);
        // Holds the status passed to System.exit; -1 means exit was never called.
        int[] exit = {-1};
        SecurityManager before = System.getSecurityManager();
        // checkExit records the status and throws, so System.exit cannot end the test JVM. The
        // empty checkPermission allows every other check, including restoring the manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            privacy.getView().findViewById(R.id.btn_exit).performClick();
        } finally {
            // Restores the previous manager even if the click throws.
            System.setSecurityManager(before);
        }
        // Exit status 0, the screen finishing and no further screen mean the app ended.
        assertEquals("the app ends", 0, exit[0]);
        assertTrue(start.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aNewServerVersionIsOfferedAndDownloadedForTheInstaller() {
        MainActivity main = start(MainActivity.class);
        // The version check is asynchronous, so the test waits for the dialog to appear.
        TestServer.await(() -> fragment(main, UpdateDialog.class) != null);
        UpdateDialog update = fragment(main, UpdateDialog.class);
        update.getView().findViewById(R.id.update_confirm_tv).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("downloadUrl").endsWith(".apk"));

        // Robolectric only records started services, so the test builds and starts the service
        // from the recorded intent.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The installer intent is VIEW with the APK MIME type and a content URI, plus the read
        // grant so the installer can open it.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue("the installer may read it", (install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void theSameVersionIsNotOffered() throws Exception {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Setting versionName to "1.1" matches the server's version, so no offer should appear.
        info.versionName = "1.1";
        MainActivity main = start(MainActivity.class);
        // the profile and the version answers arrive; wait for the version call to be answered
        Thread.sleep(500);
        TestServer.await(() -> true);
        Thread.sleep(500);
        TestServer.await(() -> true);
        assertNull(fragment(main, UpdateDialog.class));
    }
}
