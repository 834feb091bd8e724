package com.talrivel.course;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.TestServer;
import com.talrivel.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the course tests share: the logged-in user, opening a course, the screen's texts, the store. */
abstract class CourseScreens {

    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens built here close at the end, so none keeps listening on the event bus. */
    @After
    public void closeScreens() {
        settle(10);
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, c);
        return c.get();
    }

    void login(int userId) {
        SharedPreferencesUtils.setParam(app, "userId", userId);
    }

    /** CourseDetailsActivity for a course as the lists open it, once its detail has arrived. */
    CourseDetailsActivity open(int courseId) {
        Intent intent = new Intent(app, CourseDetailsActivity.class).putExtra("courseId", courseId);
        CourseDetailsActivity a = start(CourseDetailsActivity.class, intent);
        TestServer.await(() -> a.findViewById(com.talrivel.ningxia.R.id.view_pager) != null
                && ((android.support.v4.view.ViewPager) a.findViewById(com.talrivel.ningxia.R.id.view_pager)).getAdapter().getCount() > 0);
        settle(100);
        return a;
    }

    /** Lets the main looper's clock run on (layout passes, delayed posts). */
    static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(AppCompatActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    /** Whether a shown text view under the view has this text. */
    static boolean shows(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** What the server stores for the user: favourites, play_progress, study_sessions. */
    static JSONObject records(int userId) throws Exception {
        return new JSONObject(TestServer.post("_test/course_records", "userId=" + userId)).getJSONObject("entity");
    }
}
