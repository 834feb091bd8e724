package com.talrivel.expert;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.TestServer;
import com.talrivel.utils.SharedPreferencesUtils;
import com.test.expertlib.HttpUtil;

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

/** What the expert-tab tests share: the server, the logged-in user, opening screens, their texts. */
public abstract class ExpertScreens {

    /** Seed users: 1 学员一 (asks, owns the seeded orders), 2 王专家 (an expert). */
    protected static final int STUDENT = 1, EXPERT = 2;

    protected final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetServer() {
        TestServer.reset();
        shadowOf(app).clearNextStartedActivities();
    }

    /** Screens built here close at the end, so none keeps polling or listening on the event bus. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /** Logs the user in as LoginActivity does after a good login: preferences, then HttpUtil.login. */
    protected void login(int userId) {
        SharedPreferencesUtils.setParam(app, "userId", userId);
        String before = HttpUtil.getInstance().getUserInfo().getToken();
        HttpUtil.getInstance().login("{\"id\":" + userId + "}", "", "");
        TestServer.await(() -> !before.equals(HttpUtil.getInstance().getUserInfo().getToken()));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, c);
        return c.get();
    }

    /** Opens the screen the app has just started, which must be of this type. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The intent of the screen the app has just started (not opened). */
    protected Intent started(Class<?> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands a result back to the screen that started another for a result. */
    protected static void result(Activity requester, Intent started, int code, Intent data) {
        shadowOf(requester).receiveResult(started, code, data);
    }

    /** Lets the main looper's clock run on (delayed posts), then lays the screen out in full. */
    protected static void settle(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 6000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen shows a view whose text contains this text, and returns it. */
    protected static View await(Activity a, String text) {
        View[] found = {null};
        TestServer.await(() -> {
            settle(a);
            return (found[0] = find(a.getWindow().getDecorView(), text)) != null;
        });
        settle(a); // answers that came after it may have drawn the view anew
        View now = find(a.getWindow().getDecorView(), text);
        return now != null ? now : found[0];
    }

    /** Gives a call whose answer changes nothing on the screen the time to be answered. */
    protected static void pause(Activity a) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        settle(a);
    }

    /** Whether the screen, laid out, shows this text. */
    protected static boolean shows(Activity a, String text) {
        settle(a);
        return find(a.getWindow().getDecorView(), text) != null;
    }

    protected static View find(View v, String text) {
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

    /** The row of a list that shows this text: the child of the RecyclerView or ListView holding it. */
    protected static View row(Activity a, String text) {
        View v = await(a, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView || v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
