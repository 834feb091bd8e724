package com.talrivel.teachers;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.talrivel.TestServer;
import com.talrivel.expert.ExpertScreens;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.R;

import org.json.JSONObject;

import static org.robolectric.Shadows.shadowOf;

/** What the teacher tests share. Seed: user 1 学员一 (STUDENT), user 2 王专家 (teacher 1); teachers 2 李工, 3 张教授. */
abstract class TeacherScreens extends ExpertScreens {

    static final int TEACHER_USER = EXPERT;

    /** The Mine tab of a fresh start, with the user's rows loaded. */
    Activity mine() {
        com.talrivel.fragment.FragmentControllerNew.onDestroy();
        Activity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.download_button));
        return main;
    }

    /** Taps the view and opens the screen it started, which must be of this type. */
    <T extends Activity> T open(View view, Class<T> type) {
        shadowOf(app).clearNextStartedActivities();
        click(view);
        return next(type);
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
