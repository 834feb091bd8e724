/*
 * Plays a course's lessons through the detail screen's player for user 1, logged in before each
 * test, and checks what the server records. tapChapterRow opens the chapter tab and clicks a row
 * by flat position, so chapter headers and visible lessons count alike. progressOf scans the
 * user's play_progress array for one kpointId and returns null when there is no row, which lets
 * the waits tell an unwritten row from a wrong value. The captcha test swaps RxJava's computation
 * scheduler for a TestScheduler. The @After hook resets the hooks, so later tests get the real
 * scheduler.
 */
package com.talrivel.course;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.TestServer;
import com.talrivel.fragment.CourseDirectoryFragment;
import com.talrivel.ningxia.ConfirmOrderActivity;
import com.talrivel.ningxia.MyHistoryActivity;
import com.talrivel.ningxia.R;
import com.talrivel.widget.CheckBuyDialog;
import com.talrivel.widget.CheckDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: playing a lesson by its file type, the play-time records, the free preview and the periodic code. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends CourseScreens {

    @Before
    public void logIn() {
        login(1);
    }

    @After
    public void resetRx() {
        RxJavaHooks.reset();
    }

    private static SampleControlVideo player(CourseDetailsActivity a) {
        return a.findViewById(R.id.detail_player);
    }

    /** Taps a row of the chapter list (flat position: chapter rows and their shown lessons). */
    private static void tapChapterRow(CourseDetailsActivity a, int position) {
        a.findViewById(R.id.course_zhang).performClick();
        settle(100);
        ExpandableListView list = CourseScreens.fragment(a, CourseDirectoryFragment.class).getView().findViewById(R.id.expandable_list_view);
        // The flat position is passed as both the position and the id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static JSONObject progressOf(int kpointId) throws Exception {
        org.json.JSONArray rows = records(1).getJSONArray("play_progress");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getInt("kpointId") == kpointId) return rows.getJSONObject(i);
        }
        return null;
    }

    @Test
    public void thePlayButtonPlaysTheFirstLessonAndItsTimeIsRecorded() throws Exception {
        CourseDetailsActivity a = open(2);
        a.findViewById(R.id.detail_playBtn).performClick();
        TestServer.await(() -> player(a).getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals("1.1 班前会", player(a).getTitleTextView().getText().toString());
        // Checked exceptions from records cannot leave the lambda, so they are wrapped in an
        // unchecked exception. The other waits below do the same.
        TestServer.await(() -> {
            try {
                return records(1).getJSONArray("study_sessions").length() == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });

        // Ten seconds of play must be recorded as 10 seconds for lesson 1022.
        settle(10_000);
        TestServer.await(() -> {
            try {
                return progressOf(1022) != null && progressOf(1022).getInt("seconds") == 10;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Calling the update directly avoids waiting out a real minute. The saved position must
        // then read 10.
        a.getUpdateCourseRecord(); // the minute tick of the play timer
        TestServer.await(() -> {
            try {
                return progressOf(1022).getInt("position") == 10;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });

        // Watching the course adds it to the history list.
        MyHistoryActivity history = start(MyHistoryActivity.class, new Intent(app, MyHistoryActivity.class));
        TestServer.await(() -> shows(history.findViewById(R.id.swipe_target), "班组安全管理实务"));
    }

    @Test
    public void pastTheFreePreviewAnUnboughtCourseStopsAndOffersToBuy() {
        // Course 3 is not bought, so a document lesson without preview is refused by toast and
        // opens nothing.
        CourseDetailsActivity a = open(3);
        tapChapterRow(a, 2); // 1.2, a document without preview
        TestServer.await(() -> "该课程需购买后观看".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());

        settle(10);
        tapChapterRow(a, 1); // 1.1, a video with 30 s of preview
        TestServer.await(() -> player(a).getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        // The buy dialog must be absent at 29 s and present by 31 s, bracketing the 30 s preview.
        // The player is paused when the dialog appears.
        settle(29_000);
        assertNull(fragment(a, CheckBuyDialog.class));
        settle(2_000);
        CheckBuyDialog buy = fragment(a, CheckBuyDialog.class);
        assertNotNull(buy);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player(a).getCurrentState());
        // Confirming the buy dialog goes to order confirmation.
        buy.getView().findViewById(R.id.check_confirm).performClick();
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBoughtCourseOpensItsDocumentAndRecordsTheVisit() throws Exception {
        // After this payment, course 3 opens as bought, so the document lesson starts the PDF
        // screen instead of a toast.
        TestServer.pay("C20240601003");
        CourseDetailsActivity a = open(3);
        assertTrue(shows(a.findViewById(R.id.view_pager), "立即观看"));
        tapChapterRow(a, 2);
        // The PDF screen starts after a server reply. So the test waits with peek, which leaves
        // the intent queued, then takes it.
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(app).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("1.2 评估表", pdf.getStringExtra("name"));
        PDFActivity reader = start(PDFActivity.class, pdf);
        TestServer.await(() -> "加载完成".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.await(() -> {
            try {
                return records(1).getJSONArray("study_sessions").length() >= 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("1.2 评估表", ((TextView) reader.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void everyCaptchaTimeTheCodeIsAskedAndAWrongOneIsRefused() {
        // Timers on the computation scheduler now run on this TestScheduler, so a virtual minute
        // can pass without waiting.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        CourseDetailsActivity a = open(2);
        a.findViewById(R.id.detail_playBtn).performClick();
        TestServer.await(() -> player(a).getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        // Advancing one minute fires the periodic code check, which pauses playback and shows
        // CheckDialog.
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        settle(10);
        CheckDialog check = fragment(a, CheckDialog.class);
        assertNotNull(check);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player(a).getCurrentState());

        EditText input = check.getView().findViewById(R.id.check_edit);
        String code = ((TextView) check.getView().findViewById(R.id.check_image)).getText().toString();
        // Enters a code sure to differ from the shown one: 1111 if it is 0000, otherwise 0000.
        input.setText(code.equals("0000") ? "1111" : "0000");
        check.getView().findViewById(R.id.check_confirm).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player(a).getCurrentState());
        settle(10);
        // The correct code closes the dialog and resumes playback.
        input.setText(code);
        check.getView().findViewById(R.id.check_confirm).performClick();
        settle(10);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player(a).getCurrentState());
        assertNull(fragment(a, CheckDialog.class));
    }

    @Test
    public void textLiveAndAudioLessonsOpenTheirPlayers() throws Exception {
        CourseDetailsActivity a = open(2);
        tapChapterRow(a, 4); // 1.4, text
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent text = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageAndTextActivity.class.getName(), text.getComponent().getClassName());
        start(ImageAndTextActivity.class, text);
        // A little over three seconds on the text lesson must mark lesson 1025 done.
        settle(3_100);
        TestServer.await(() -> {
            try {
                return progressOf(1025) != null && progressOf(1025).getInt("done") == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });

        settle(10);
        tapChapterRow(a, 5); // the live replay, a chapter-level lesson
        TestServer.await(() -> player(a).getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);

        // The replay is paused through GSYVideoManager, so the playing state awaited next can only
        // come from the audio lesson.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
        settle(10);
        tapChapterRow(a, 2); // 1.2, audio
        TestServer.await(() -> player(a).getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        assertTrue(shows(player(a), "音频播放中"));
        // For audio the player shows an audio label, and its fullscreen button is hidden.
        assertEquals(View.GONE, player(a).getFullscreenButton().getVisibility());
        assertFalse(a.isFinishing());
    }
}
