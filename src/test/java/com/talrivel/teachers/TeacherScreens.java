package com.talrivel.teachers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.TestServer;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.SharedPreferencesUtils;

import org.json.JSONObject;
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

/** What the teacher tests share. Seed: user 1 学员一 (student), user 2 王专家 (teacher 1); teachers 2 李工, 3 张教授. */
abstract class TeacherScreens {

    static final int STUDENT = 1, TEACHER_USER = 2;
    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetServer() {
        TestServer.reset();
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /** Logged in as LoginActivity leaves it: the user id in the preferences. */
    void login(int userId) {
        SharedPreferencesUtils.setParam(app, "userId", userId);
    }

    /** The Mine tab of a fresh start, with the user's rows loaded. */
    Activity mine() {
        com.talrivel.fragment.FragmentControllerNew.onDestroy();
        Activity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.download_button));
        return main;
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, c);
        return c.get();
    }

    /** Taps the view and opens the screen it started, which must be of this type. */
    <T extends Activity> T open(View view, Class<T> type) {
        shadowOf(app).clearNextStartedActivities();
        click(view);
        return start(type, started(type));
    }

    Intent started(Class<?> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void settle(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 6000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen shows a text view containing this text, and returns it. */
    static View await(Activity a, String text) {
        View[] found = {null};
        TestServer.await(() -> {
            settle(a);
            return (found[0] = find(a.getWindow().getDecorView(), text)) != null;
        });
        settle(a); // answers that came after it may have drawn the view anew
        View now = find(a.getWindow().getDecorView(), text);
        return now != null ? now : found[0];
    }

    static boolean shows(Activity a, String text) {
        settle(a);
        return find(a.getWindow().getDecorView(), text) != null;
    }

    static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The list row showing this text (the RecyclerView's or ListView's child holding it). */
    static View row(Activity a, String text) {
        View v = await(a, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView || v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A page of the server, fetched as a web view would. */
    static String get(String url) throws Exception {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** A server answer's entity, asked as the app asks (form parameters). */
    static JSONObject entity(String path, String form) throws Exception {
        return new JSONObject(TestServer.post(path, form)).getJSONObject("entity");
    }
}
