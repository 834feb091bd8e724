package com.talrivel.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talrivel.Screens;
import com.talrivel.TestServer;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.ningxia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.annotation.Config;

/** What the order tests share: a fresh store, seed user 6 (学员六, who owns the order data), screens and their texts. */
@Config(qualifiers = "h1600dp") // tall enough for every row of the lists
abstract class OrderScreens extends Screens {

    @Before
    @Override
    public void resetServer() {
        super.resetServer();
        login(6);
    }

    /** A course's detail as a list opens it, once its buttons show. */
    CourseDetailsActivity course(int id) {
        CourseDetailsActivity a = start(CourseDetailsActivity.class, new Intent(app, CourseDetailsActivity.class).putExtra("courseId", id));
        TestServer.await(() -> a.findViewById(R.id.introduce_pay) != null && a.findViewById(R.id.introduce_pay).isShown());
        settle(100);
        return a;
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
