package com.talrivel.neixun2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talrivel.TestServer;
import com.talrivel.utils.ClickUtil;
import com.talrivel.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the internal-training part 2 tests share: the staff user, screens, their texts, the server's answers. */
abstract class NX2Screens {

    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetServer() {
        TestServer.reset();
        SharedPreferencesUtils.setParam(app, "userId", 3);
    }

    /** Screens built here close at the end, so none keeps listening on the event bus. */
    @After
    public void closeScreens() {
        settle(10);
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, c);
        return c.get();
    }

    <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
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

    /** The page of the screen's tabs at i, shown as a tab tap shows it. */
    static View tab(Activity a, int i) {
        android.support.v4.view.ViewPager pager = a.findViewById(com.talrivel.ningxia.R.id.view_pager);
        pager.setCurrentItem(i);
        settle(100);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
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

    /** The first shown text field under v. */
    static android.widget.EditText field(View v) {
        if (v instanceof android.widget.EditText && v.isShown()) return (android.widget.EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.EditText found = field(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static boolean shows(View v, String text) {
        return text(v, text) != null;
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** Taps what shows this text as a finger would: a list row, else the nearest clickable view. */
    static void tap(View root, String text) {
        View child = text(root, text);
        if (child == null) throw new AssertionError("not shown: " + text);
        tap(child);
    }

    static void tap(View view) {
        resetClickGuard();
        View child = view;
        while (!(child.getParent() instanceof AdapterView) && !child.hasOnClickListeners() && child.getParent() instanceof View) {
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

    /** The app takes one guarded tap a second (utils.ClickUtil); a test's taps come faster. */
    static void resetClickGuard() {
        try {
            java.lang.reflect.Field last = ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until every call the app made is answered and the answer handled. */
    static void quiet() {
        TestServer.quiet();
        settle(10);
    }

    /** The server's answer to one of the app's calls. */
    static String call(String path, String form) {
        return TestServer.post(path, form);
    }
}
