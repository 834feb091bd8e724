package com.talrivel.mine;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.talrivel.Screens;
import com.talrivel.TestServer;

import static org.robolectric.Shadows.shadowOf;

/** What the Mine tests share: a fresh store, the logged-in user, screens, rows and their texts. Seed user 5 (学员五) owns the Mine data. */
abstract class MineScreens extends Screens {

    /** Clicks the view; returns the class name of the screen it starts (null if none). */
    String opens(View view) {
        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        settle(10);
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static void await(View list, String... texts) {
        TestServer.await(() -> {
            for (String t : texts) if (text(list, t) == null) return false;
            return true;
        });
        settle(100);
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
