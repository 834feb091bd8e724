package com.talrivel.neixun;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.talrivel.TestServer;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/** What the staff user's internal-training tests share: the login, screens, their texts, the server's answers. */
abstract class StaffScreens extends NXScreens {

    @Before
    @Override
    public void resetServer() {
        super.resetServer();
        login(3);
    }

    /** The page of the screen's tabs at i, shown as a tab tap shows it. */
    static View tab(Activity a, int i) {
        android.support.v4.view.ViewPager pager = a.findViewById(com.talrivel.ningxia.R.id.view_pager);
        pager.setCurrentItem(i);
        settle(100);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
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

    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** Waits until every call the app made is answered and the answer handled. */
    static void quiet() {
        TestServer.quiet();
        settle(10);
    }
}
