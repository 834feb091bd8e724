package com.talrivel.course;

import android.content.Intent;

import com.talrivel.Screens;
import com.talrivel.TestServer;

import org.json.JSONObject;

/** What the course tests share: the logged-in user, opening a course, the screen's texts, the store. */
abstract class CourseScreens extends Screens {

    /** CourseDetailsActivity for a course as the lists open it, once its detail has arrived. */
    CourseDetailsActivity open(int courseId) {
        Intent intent = new Intent(app, CourseDetailsActivity.class).putExtra("courseId", courseId);
        CourseDetailsActivity a = start(CourseDetailsActivity.class, intent);
        TestServer.await(() -> a.findViewById(com.talrivel.ningxia.R.id.view_pager) != null
                && ((android.support.v4.view.ViewPager) a.findViewById(com.talrivel.ningxia.R.id.view_pager)).getAdapter().getCount() > 0);
        settle(100);
        return a;
    }

    /** What the server stores for the user: favourites, play_progress, study_sessions. */
    static JSONObject records(int userId) throws Exception {
        return new JSONObject(TestServer.post("_test/course_records", "userId=" + userId)).getJSONObject("entity");
    }
}
