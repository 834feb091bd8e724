package com.talrivel.neixun;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talrivel.TestServer;
import com.talrivel.ningxia.R;
import com.talrivel.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the internal-training tests share: the user, starting screens, their texts, the server's answers. */
abstract class NXScreens {

    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetServerAndClicks() {
        TestServer.reset();
    }

    /** Screens built here close at the end, so none keeps listening on the event bus. */
    @After
    public void closeScreens() {
        settle(10);
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    void login(int userId) {
        SharedPreferencesUtils.setParam(app, "userId", userId);
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, c);
        return c.get();
    }

    /** The user comes back to a screen (e.g. from the login screen). */
    void comeBack(Activity a) {
        for (ActivityController<?> c : opened) {
            if (c.get() == a) c.pause().resume();
        }
    }

    /** The screen the last click started, started as the system would. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + (intent == null ? "nothing" : intent.getComponent().getClassName()));
        }
        return start(type, intent);
    }

    /** A course's details as a list row opens them, once the course has arrived. */
    NXCourseDetailsActivity details(int courseId) {
        NXCourseDetailsActivity a = start(NXCourseDetailsActivity.class,
                new Intent(app, NXCourseDetailsActivity.class).putExtra("courseId", courseId));
        TestServer.await(() -> ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter() != null);
        settle(100);
        return a;
    }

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

    /** The shown text view under v with this text, or null. */
    static TextView text(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(View v, String text) {
        return text(v, text) != null;
    }

    /** Taps the row of a list that shows this text, as a finger on it would. */
    static void tapRow(View root, String text) {
        View child = text(root, text);
        while (!(child.getParent() instanceof AdapterView) && !child.hasOnClickListeners()) {
            child = (View) child.getParent();
        }
        if (child.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) child.getParent();
            int pos = list.getPositionForView(child);
            list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
        } else {
            child.performClick();
        }
        settle(100);
    }

    /** The server's answer to one of the app's calls (the sign is optional). */
    static String call(String path, String form) {
        return TestServer.post(path, form);
    }
}
