package com.talrivel.orders;

import android.app.Activity;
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

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the order tests share: a fresh store, seed user 6 (学员六, who owns the order data), screens and their texts. */
@Config(qualifiers = "h1600dp") // tall enough for every row of the lists
abstract class OrderScreens {

    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.reset();
        SharedPreferencesUtils.setParam(app, "userId", 6);
    }

    @After
    public void closeScreens() {
        settle(10);
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    <T extends Activity> ActivityController<T> build(Intent intent, Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, c);
        return c;
    }

    /** Brings a screen built here back to the front (onPause, onResume), as returning to it does. */
    void back(Activity a) {
        for (ActivityController<?> c : opened) if (c.get() == a) c.pause().resume();
        settle(10);
    }

    /** Starts the screen the app last asked for, which must be of this class. */
    <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return build(intent, type).get();
    }

    /** Clicks the view, runs the looper, and starts the screen it opened. */
    <T extends Activity> T open(View view, Class<T> type) {
        click(view);
        return next(type);
    }

    static void click(View view) {
        view.performClick();
        settle(10);
    }

    static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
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

    static boolean shows(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text) != null;
    }

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row of a list that shows this text (the child of the list). */
    static View row(View list, String text) {
        View v = text(list, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView || v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(AppCompatActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    /** What the server keeps for user 6: cart_lines, orders (with lines), enrolments, return_requests, invoices, addresses. */
    static JSONObject records() throws Exception {
        return new JSONObject(TestServer.post("_test/order_records", "userId=6")).getJSONObject("entity");
    }

    static JSONObject order(String orderNo) throws Exception {
        JSONArray orders = records().getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orderNo.equals(orders.getJSONObject(i).getString("orderNo"))) return orders.getJSONObject(i);
        }
        return null;
    }

    static JSONObject call(String path, String form) throws Exception {
        return new JSONObject(TestServer.post(path, form));
    }
}
