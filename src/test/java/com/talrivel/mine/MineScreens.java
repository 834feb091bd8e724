package com.talrivel.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.TestServer;
import com.talrivel.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the Mine tests share: a fresh store, the logged-in user, screens, rows and their texts. Seed user 5 (学员五) owns the Mine data. */
abstract class MineScreens {

    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void closeScreens() {
        settle(10);
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, c);
        return c;
    }

    <T extends Activity> T start(Class<T> type) {
        return build(type, new Intent(app, type)).get();
    }

    void login(int userId) {
        SharedPreferencesUtils.setParam(app, "userId", userId);
    }

    /** Clicks the view; returns the class name of the screen it starts (null if none). */
    String opens(View view) {
        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        settle(10);
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The screen last started, which must be of this class. */
    Intent started(Class<?> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void await(View list, String... texts) {
        TestServer.await(() -> {
            for (String t : texts) if (text(list, t) == null) return false;
            return true;
        });
        settle(100);
    }

    /** The shown text view under v with this text, or null. */
    static TextView text(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The list row under v that shows this text. */
    static View row(View v, String text) {
        View row = text(v, text);
        while (!(row.getParent() instanceof RecyclerView || row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
        return row;
    }

    /** A finger tap on the row (for lists that read touches rather than clicks). */
    static void touch(RecyclerView list, String text) {
        View row = row(list, text);
        float x = row.getLeft() + 1, y = row.getTop() + 1;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        settle(10);
    }
}
