/*
 * Covers the course detail screen: its introduction, chapter and comment fragments, collecting,
 * commenting with a rating, package courses and sharing. Each test opens a course by id through
 * CourseScreens.open, which returns once the pager has pages. It then clicks the tab views and
 * reads the fragments they show. Server state is checked through records(1), whose favourites
 * array follows collecting. clickText searches a view tree depth-first and clicks the first
 * TextView whose text equals the given string.
 */
package com.talrivel.course;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.othershe.nicedialog.NiceDialog;
import com.talrivel.TestServer;
import com.talrivel.fragment.CourseCommentFragment;
import com.talrivel.fragment.CourseDirectoryFragment;
import com.talrivel.fragment.CourseIntroduceFragment;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: a course's introduction, chapters and comments; collecting it and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest extends CourseScreens {

    @Test
    public void detailShowsIntroAndChaptersAndCollectsAndUncollects() throws Exception {
        login(1);
        CourseDetailsActivity a = open(2);
        View intro = fragment(a, CourseIntroduceFragment.class).getView();
        assertTrue(shows(intro, "班组安全管理实务"));
        assertTrue(shows(intro, "免费"));
        assertTrue(shows(intro, "立即观看"));
        android.support.v7.widget.RecyclerView others = intro.findViewById(R.id.introduce_course_rec);
        // Opening a recommended course starts a new detail screen for course 1 and finishes this
        // one.
        others.getChildAt(0).performClick(); // a recommended course opens in place of this one
        android.content.Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("courseId", 0));
        assertTrue(a.isFinishing());

        // Clicking course_zhang brings up the directory fragment. The settle lets it attach before
        // its list is read.
        a.findViewById(R.id.course_zhang).performClick();
        settle(100);
        ExpandableListView chapters = fragment(a, CourseDirectoryFragment.class).getView().findViewById(R.id.expandable_list_view);
        assertTrue(shows(chapters, "第一章 班组安全管理"));
        assertTrue(shows(chapters, "1.1 班前会"));
        assertTrue(shows(chapters, "直播回放"));

        a.findViewById(R.id.course_collection).performClick();
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each toast is matched against the server's favourites array: one entry after collecting,
        // none after the second click.
        assertEquals(1, records(1).getJSONArray("favourites").length());
        a.findViewById(R.id.course_collection).performClick();
        TestServer.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, records(1).getJSONArray("favourites").length());
    }

    @Test
    public void commentsListAndAnEmptyOneIsRefusedAndAPostedOneShows() {
        login(1);
        CourseDetailsActivity a = open(2);
        a.findViewById(R.id.course_discuss).performClick();
        settle(100);
        CourseCommentFragment comments = fragment(a, CourseCommentFragment.class);
        ListView list = comments.getView().findViewById(R.id.discuss_list_view);
        TestServer.await(() -> shows(list, "讲得很清楚。"));

        // Tapping the comment field opens a NiceDialog instead of accepting input in place.
        comments.getView().findViewById(R.id.discuss_edit_text).performClick();
        settle(100);
        NiceDialog box = fragment(a, NiceDialog.class);
        // With the input still empty, sencontet is refused by toast.
        box.getView().findViewById(R.id.sencontet).performClick();
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) box.getView().findViewById(R.id.edit_input)).setText("案例很实用");
        // The three passed to rate must come back as the new row's rating, compared with zero
        // tolerance.
        rate(box.getView().findViewById(R.id.commit_rating), 3);
        box.getView().findViewById(R.id.sencontet).performClick();
        TestServer.await(() -> shows(list, "案例很实用"));
        assertTrue(shows(list, "学员一"));
        assertEquals(3, ((RatingBar) row(list, "案例很实用").findViewById(R.id.course_rating)).getRating(), 0);
    }

    @Test
    public void loggedOutCollectingAndCommentingAskForLogin() throws Exception {
        CourseDetailsActivity a = open(2);
        a.findViewById(R.id.course_collection).performClick();
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
        settle(10); // ButterKnife takes one click per looper turn
        a.findViewById(R.id.course_discuss).performClick();
        settle(100);
        fragment(a, CourseCommentFragment.class).getView().findViewById(R.id.discuss_edit_text).performClick();
        // When logged out, the comment field starts login and no dialog is added.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(fragment(a, NiceDialog.class));
    }

    @Test
    public void aPackageListsItsCoursesAndEachOpensItsChapters() {
        login(1);
        // Course 6 is a package, so its directory shows a grid of courses above the chapter list
        // of the selected one.
        CourseDetailsActivity a = open(6);
        a.findViewById(R.id.course_zhang).performClick();
        settle(100);
        View directory = fragment(a, CourseDirectoryFragment.class).getView();
        GridView grid = directory.findViewById(R.id.grid_view);
        TestServer.await(() -> shows(grid, "应急救援演练"));
        assertTrue(shows(directory, "1.1 班前会"));
        // Clicking the second grid cell replaces the chapter list with that course's chapters.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        TestServer.await(() -> shows(directory, "1.1 演练方案"));
    }

    @Test
    public void sharingACourseFromItsDialogReportsTheShareDone() {
        CourseDetailsActivity a = open(2);
        a.findViewById(R.id.course_share).performClick();
        // The share dialog is a plain Dialog, so it is found through ShadowDialog, not as a
        // fragment.
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        View wechat = share.findViewById(android.R.id.content);
        assertTrue(shows(wechat, "微信好友"));
        clickText(wechat, "微信好友");
        settle(100);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns whether a click was made, so the loop stops at the first match. contentEquals
     * compares against any CharSequence, including spanned text.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
