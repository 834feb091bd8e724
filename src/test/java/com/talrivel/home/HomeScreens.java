package com.talrivel.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talrivel.TestServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the home and catalogue tests share: opening screens as the app does, finding and tapping shown texts. */
abstract class HomeScreens {

    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshStart() {
        TestServer.reset();
    }

    @After
    public void closeScreens() {
        settle();
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, c);
        return c.get();
    }

    /** The screen the last tap started: checks its class and opens it as the system would. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T follow(Class<T> type) {
        Intent next = started(type);
        return start(type, next);
    }

    Intent started(Class<?> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("a screen opens", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The shown text view with exactly this text, or null. */
    static TextView find(View v, String text) {
        if (v == null || !v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static boolean shows(Activity a, String text) {
        settle();
        return find(root(a), text) != null;
    }

    /** Taps a shown text as a finger would: a list row, or the nearest clickable view around it. */
    static void tap(Activity a, String text) {
        View v = find(root(a), text);
        assertNotNull("shown: " + text, v);
        for (View child = v; child != null; ) {
            ViewParent p = child.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(child);
                list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
                break;
            }
            if (child.isClickable() || child.hasOnClickListeners()) {
                child.performClick();
                break;
            }
            child = p instanceof View ? (View) p : null;
        }
        settle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }
}
