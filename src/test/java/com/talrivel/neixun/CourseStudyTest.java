/*
 * Tests the internal-training courses of user 3, who is logged in at the start of every test.
 * Courses are opened from RequiredActivity's pages or directly by id through the inherited
 * details, and their chapters are played as video, PDF or text. progress asks nx/course_info for
 * the raw answer, and the tests look for "courseProgress" values in it. chapters expands the first
 * chapter group so its rows can be tapped; tests that need another group collapse and expand the
 * groups themselves.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.othershe.nicedialog.NiceDialog;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.TestServer;
import com.talrivel.ningxia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J49: required and elective courses, their chapters played as video, PDF and text, and the progress that finishes a course. */
@RunWith(RobolectricTestRunner.class)
public class CourseStudyTest extends NXScreens {

    /**
     * Returns the server's unparsed answer; callers match substrings such as "\"courseProgress\":
     * 50".
     */
    private static String progress(int courseId) {
        return call("nx/course_info", "userId=3&courseId=" + courseId);
    }

    /**
     * Expanding group 0 and settling puts its chapter rows into the list, so a tap by text can
     * find them.
     */
    private static ExpandableListView chapters(NXCourseDetailsActivity a) {
        ExpandableListView list = fragment(a, NXCourseDirectoryFragment.class).getView().findViewById(R.id.expandable_list_view);
        list.expandGroup(0);
        settle(100);
        return list;
    }

    @Test
    public void studyingEveryChapterMovesTheCourseFromUnfinishedToFinished() {
        login(3);
        RequiredActivity required = start(RequiredActivity.class, new Intent(app, RequiredActivity.class));
        RecyclerView unfinished = fragment(required, RequiredChildFragment.class).getView().findViewById(R.id.required_list_view);
        TestServer.await(() -> shows(unfinished, "新员工入职培训"));
        assertTrue(shows(unfinished, "安全生产责任制"));
        // A course that is already finished is missing from the unfinished tab and appears on the
        // finished tab at the end of the test.
        assertFalse(shows(unfinished, "职业健康防护"));
        tap(unfinished, "新员工入职培训");

        // a courseware chapter: its address comes from COURSE_URL, two minutes of playing finish it
        NXCourseDetailsActivity course = next(NXCourseDetailsActivity.class);
        // The pager gets its adapter only after the course has come from the server, so this marks
        // the details as loaded.
        TestServer.await(() -> ((ViewPager) course.findViewById(R.id.view_pager)).getAdapter() != null);
        settle(100);
        tap(chapters(course), "1.1 公司介绍（课件）");
        TestServer.await(() -> course.videoView.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        // 121_000 passes the two-minute threshold with a margin.
        settle(121_000);
        // Leaving the screen is what reports the playing. Half progress means one of the course's
        // two chapters is done.
        course.findViewById(R.id.detail_back).performClick();
        TestServer.await(() -> progress(203).contains("\"courseProgress\": 50"));

        // a document chapter counts once it was read for a minute (the reader's minute tick)
        NXCourseDetailsActivity again = details(203);
        tap(chapters(again), "1.2 规章制度（文档）");
        // Peek leaves the intent in place for next to take it.
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        LoadPDFActivity pdf = next(LoadPDFActivity.class);
        assertEquals("1.2 规章制度（文档）", ((android.widget.TextView) pdf.findViewById(R.id.title_text)).getText().toString());
        // Calls the reader's update directly, in place of waiting a real minute. Both chapters
        // done then gives progress 100.
        pdf.getUpdateCourseRecord();
        TestServer.await(() -> progress(203).contains("\"courseProgress\": 100"));

        RequiredActivity later = start(RequiredActivity.class, new Intent(app, RequiredActivity.class));
        ((ViewPager) later.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of a fresh RequiredActivity is the finished list, where the course now shows
        // 100.0%.
        RecyclerView finished = fragment(later, RequiredChildFragment1.class).getView().findViewById(R.id.required_list_view);
        TestServer.await(() -> shows(finished, "新员工入职培训"));
        assertTrue(shows(finished, "100.0%"));
        assertTrue(shows(finished, "职业健康防护"));
    }

    @Test
    public void textAndVideoChaptersOpenAndTheElectiveTabListsElectives() {
        login(3);
        RequiredActivity required = start(RequiredActivity.class, new Intent(app, RequiredActivity.class));
        ((ViewPager) required.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Page 2 holds RequiredFragment2, the elective list, which must not contain the required
        // course.
        RecyclerView electives = fragment(required, RequiredFragment2.class).getView().findViewById(R.id.required_list_view);
        TestServer.await(() -> shows(electives, "班组长领导力"));
        assertFalse(shows(electives, "安全生产责任制"));

        NXCourseDetailsActivity a = details(201);
        // Course 201 is the course whose title the collect checks look for in the comments test.
        ExpandableListView list = chapters(a);
        tap(list, "1.1 责任制概述（视频）");
        TestServer.await(() -> a.videoView.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        // Collapsing group 0 and expanding group 1 brings the second chapter group's rows into the
        // list.
        list.collapseGroup(0);
        list.expandGroup(1);
        settle(100);
        tap(list, "2.1 考核办法（图文）");
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        TXTActivity txt = next(TXTActivity.class);
        // The text chapter opens TXTActivity, which shows the chapter's full text, line breaks
        // included.
        TestServer.await(() -> shows(txt.findViewById(R.id.txt_content), "考核办法\n一、各部门每季度对岗位安全职责落实情况进行考核。\n二、考核结果与绩效挂钩，未达标者限期整改。"));
    }

    @Test
    public void aCourseNotAssignedOrALoggedOutUserIsRefusedAndTheScreenCloses() {
        login(3);
        NXCourseDetailsActivity other = start(NXCourseDetailsActivity.class, new Intent(app, NXCourseDetailsActivity.class).putExtra("courseId", 205));
        // An unassigned course closes the screen and leaves the permission toast.
        TestServer.await(other::isFinishing);
        assertEquals("您没有学习该课程的权限", ShadowToast.getTextOfLatestToast());

        // With login(-1) no user is logged in, so even an assigned course closes with the login
        // prompt.
        login(-1);
        NXCourseDetailsActivity out = start(NXCourseDetailsActivity.class, new Intent(app, NXCourseDetailsActivity.class).putExtra("courseId", 201));
        TestServer.await(out::isFinishing);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // a chapter of another course, and a plan's course for a user outside the plan, are refused too
        assertTrue(call("nx/course_check_kpoint", "userId=3&courseId=201&kpointId=2011&flag=1&duration=0").contains("课程章节不存在"));
        // Plan 1 lets user 3 study course 203, but user 1 is refused the same course under the
        // same plan.
        assertTrue(call("nx/course_info", "userId=3&courseId=203&planId=1").contains("\"success\": true"));
        assertTrue(call("nx/course_info", "userId=1&courseId=203&planId=1").contains("您没有学习该课程的权限"));
    }

    @Test
    public void commentsCollectAndTheLecturerPage() {
        login(3);
        NXCourseDetailsActivity a = details(201);
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Page 2 is the comments page; settling lets it lay out before its views are read.
        settle(100);
        View comments = fragment(a, NXCourseCommentFragment.class).getView();
        // Tapping the comment field opens a NiceDialog. Sending it empty only raises the "enter
        // content" toast.
        comments.findViewById(R.id.comment_edit_text).performClick();
        settle(100);
        NiceDialog box = fragment(a, NiceDialog.class);
        box.getView().findViewById(R.id.sencontet).performClick();
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
        settle(100);
        // Tapped again, a new dialog is looked up, since fragment returns whichever one the
        // manager now holds.
        comments.findViewById(R.id.comment_edit_text).performClick();
        settle(100);
        NiceDialog again = fragment(a, NiceDialog.class);
        ((EditText) again.getView().findViewById(R.id.edit_input)).setText("讲得很清楚");
        // The five-star rating reaches the server, and the course's assessment list later reports
        // grade 5.0.
        rate(again.getView().findViewById(R.id.commit_rating), 5);
        again.getView().findViewById(R.id.sencontet).performClick();
        TestServer.await(() -> shows(comments, "讲得很清楚"));
        // The new comment shows with the staff label and raises comment_num to 1.
        assertTrue(shows(comments, "企业员工"));
        assertTrue(shows(comments.findViewById(R.id.comment_num), "1"));
        assertTrue(call("nx/course_assess_list", "courseId=201").contains("\"grade\": 5.0"));

        // Collect toggles: the first tap adds course 201 to the user's collect list on the server,
        // and the second tap removes it.
        comments.findViewById(R.id.collect_image).performClick();
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(call("nx/collect", "userId=3").contains("安全生产责任制"));
        settle(100);
        comments.findViewById(R.id.collect_image).performClick();
        TestServer.await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(call("nx/collect", "userId=3").contains("安全生产责任制"));

        // Tapping the lecturer's name on the introduce page opens TeacherDetailActivity with the
        // lecturer's level, course count and courses.
        tap(fragment(a, NXCourseIntroduceFragment.class).getView(), "赵讲师");
        TeacherDetailActivity teacher = next(TeacherDetailActivity.class);
        TestServer.await(() -> shows(teacher.findViewById(R.id.teacherCourseNum), "3"));
        assertTrue(shows(teacher.findViewById(R.id.teacher_level), "高级讲师"));
        assertTrue(shows(teacher.findViewById(R.id.list_view), "质量管理体系"));
    }
}
