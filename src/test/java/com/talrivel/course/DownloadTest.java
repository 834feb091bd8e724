/*
 * Tests the download flow from a course's detail: the network and login checks, choosing a lesson,
 * running MyDownLoadService by hand, and playing the saved file from My downloads with a speed
 * change. onWifi sets Robolectric's active network to a connected Wi-Fi or mobile network, which
 * steers the detail screen's network check. The service controller is kept in a field, so the
 * @After method destroys it even when an assertion fails.
 */
package com.talrivel.course;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.TestServer;
import com.talrivel.course.download.DownLoadNewActivity;
import com.talrivel.course96k.download.DownloadCourseActivity;
import com.talrivel.course96k.service.DownLoadInfoManager;
import com.talrivel.course96k.service.MyDownLoadService;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: downloading a course's media for offline use and playing it from My downloads. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends CourseScreens {

    private ServiceController<MyDownLoadService> service;

    @After
    public void stopService() {
        if (service != null) service.destroy();
    }

    private void onWifi(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void aLessonDownloadsAndPlaysFromMyDownloads() {
        login(1);
        onWifi(true);
        CourseDetailsActivity a = open(2);
        a.findViewById(R.id.course_download).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadCourseActivity.class.getName(), next.getComponent().getClassName());
        DownloadCourseActivity pick = start(DownloadCourseActivity.class, next);
        ListView lessons = pick.findViewById(R.id.download_course_list);
        assertEquals(2, lessons.getAdapter().getCount()); // the video and the audio of the course
        settle(10);
        lessons.performItemClick(lessons.getChildAt(0), 0, 0);
        // The tap only starts the download service. The test takes the started intent and builds
        // the service from it, then creates it and delivers one start command.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals("nsk1022", download.getStringExtra("downId"));
        service = Robolectric.buildService(MyDownLoadService.class, download).create().startCommand(0, 1);
        // Progress is read through DownLoadNewActivity.stateOf by download id, and the wait ends
        // when it reports the finished state.
        TestServer.await(() -> "已完成".equals(DownLoadNewActivity.stateOf("nsk1022")));
        settle(1_000);
        assertTrue(DownLoadInfoManager.getIns().getList().isEmpty()); // the service's place is free again

        DownLoadNewActivity mine = start(DownLoadNewActivity.class, new Intent(app, DownLoadNewActivity.class));
        settle(1_000);
        ListView list = mine.findViewById(R.id.download_list);
        assertTrue(shows(list, "1.1 班前会"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        SampleControlVideo player = mine.findViewById(R.id.download_player);
        TestServer.await(() -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        assertTrue(shows(player, "1.1 班前会"));
        // Each tap steps the playback speed, and after two the label must read 1.5X. One settled
        // second must then move the position by 1500 ms.
        player.getSpeenBtn().performClick();
        player.getSpeenBtn().performClick();
        int position = player.getCurrentPositionWhenPlaying();
        settle(1_000);
        assertEquals("1.5X", player.getSpeenBtn().getText().toString());
        assertEquals("a second at 1.5X", 1_500, player.getCurrentPositionWhenPlaying() - position);
    }

    @Test
    public void downloadingAsksForWifiAndALoginAndAnUnboughtCourseHasNothingToDownload() {
        // On mobile data, with the wifi preference not yet cleared, the download button is refused
        // with a toast and starts nothing.
        onWifi(false);
        CourseDetailsActivity a = open(2);
        a.findViewById(R.id.course_download).performClick();
        assertEquals("请在wifi下观看和下载", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Turning the wifi preference off lets the network check pass, so the next refusal comes
        // from the missing login.
        SharedPreferencesUtils.setParam(app, "wifi", false);
        CourseDetailsActivity b = open(2);
        b.findViewById(R.id.course_download).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        login(1);
        // Course 3 is not bought by user 1. Its downloadable list is empty, the empty view shows a
        // message, and the screen stays open.
        CourseDetailsActivity c = open(3);
        settle(10);
        c.findViewById(R.id.course_download).performClick();
        DownloadCourseActivity pick = start(DownloadCourseActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(0, ((ListView) pick.findViewById(R.id.download_course_list)).getAdapter().getCount());
        assertTrue(shows(pick.findViewById(R.id.download_course_empty), "没有可下载的音视频课件"));
        assertFalse(pick.isFinishing());
    }
}
