package com.talrivel.home;

import android.app.Activity;

import com.talrivel.Screens;

/** What the home and catalogue tests share: opening screens as the app does, finding and tapping shown texts. */
abstract class HomeScreens extends Screens {

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle(50);
    }
}
