package com.talrivel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talrivel.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the screen tests of every area share: a fresh store, screens built as the system builds them and closed at the end, the texts they show. */
public abstract class Screens {

    protected final Application app = RuntimeEnvironment.getApplication();
    /** The screens built here, the newest first. */
    protected final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetServer() {
        TestServer.reset();
    }

    /** Screens built here close at the end, so none keeps polling or listening on the event bus. */
    @After
    public void closeScreens() {
        settle(10);
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Logged in as LoginActivity leaves the preferences: the user's id. */
    protected void login(int userId) {
        SharedPreferencesUtils.setParam(app, "userId", userId);
    }

    protected <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, c);
        return c;
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return build(type, intent).get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    /** The intent of the screen the app has just started (not opened), which must be of this type. */
    protected Intent started(Class<?> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the app has just started, as the system would; it must be of this type. */
    protected <T extends Activity> T next(Class<T> type) {
        return start(type, started(type));
    }

    /** Brings a screen built here back to the front (onPause, onResume), as returning to it does. */
    protected void comeBack(Activity a) {
        for (ActivityController<?> c : opened) {
            if (c.get() == a) c.pause().resume();
        }
        settle(10);
    }

    /** Lets the main looper's clock run on (layout passes, delayed posts). */
    protected static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(AppCompatActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    /** The shown text view under v with exactly this text, or null. */
    protected static TextView text(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static boolean shows(View v, String text) {
        return text(v, text) != null;
    }

    /** Whether the screen, its clock run on a little, shows this text. */
    protected static boolean shows(Activity a, String text) {
        settle(50);
        return shows(a.getWindow().getDecorView(), text);
    }

    /** Taps a shown text as a finger would: a list row, or the nearest clickable view around it. */
    protected static void tap(Activity a, String text) {
        View v = text(a.getWindow().getDecorView(), text);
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
        settle(50);
    }

    /** Touches a rating bar on the given star, as a finger does: an indicator takes no touch. */
    protected static void rate(RatingBar bar, float stars) {
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - bar.getStepSize() / 4) / bar.getNumStars();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The row of a list under v that shows this text: the child of the RecyclerView or ListView holding it. */
    protected static View row(View v, String text) {
        View row = text(v, text);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView || row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
