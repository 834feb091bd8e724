package com.talrivel.neixun;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.talrivel.Screens;
import com.talrivel.TestServer;
import com.talrivel.ningxia.R;
import com.talrivel.utils.ClickUtil;

/** What the internal-training tests share: the user, starting screens, their texts, the server's answers. */
public abstract class NXScreens extends Screens {

    /** A course's details as a list row opens them, once the course has arrived. */
    NXCourseDetailsActivity details(int courseId) {
        NXCourseDetailsActivity a = start(NXCourseDetailsActivity.class,
                new Intent(app, NXCourseDetailsActivity.class).putExtra("courseId", courseId));
        TestServer.await(() -> ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter() != null);
        settle(100);
        return a;
    }

    /** Taps what shows this text as a finger would: a list row, else the nearest clickable view. */
    protected static void tap(View root, String text) {
        View child = text(root, text);
        if (child == null) throw new AssertionError("not shown: " + text);
        tap(child);
    }

    protected static void tap(View view) {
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

    /** The server's answer to one of the app's calls (the sign is optional). */
    protected static String call(String path, String form) {
        return TestServer.post(path, form);
    }
}
