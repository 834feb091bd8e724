/*
 * Tests signing up for training plans and the user's own plans, logged in as user 3 through
 * StaffScreens. It walks the sign-up list to a details screen whose tabs show the description, the
 * linked questionnaire and materials. One sign-up succeeds; others are refused as full, closed or
 * not open. The plan details screen opens courses and exams with the plan id, shows the attendance
 * list for a plan with sessions, and blocks an exam not yet started. Direct server calls then
 * check counts, duplicates and membership.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.TestServer;
import com.talrivel.ningxia.R;
import com.talrivel.ningxia.SignInListActivity;
import com.talrivel.ningxia.SignUpTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J52 signing up for a plan, J53 my plans: their tasks, materials, profile and attendance. */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlanTest extends StaffScreens {


    /**
     * Selects tab 1 as a side effect, asserts exactly one material group and returns it.
     */
    private static com.talrivel.entity2.EntityPublic materials(android.app.Activity a) {
        android.widget.ExpandableListView list = tab(a, 1).findViewById(R.id.train_materials_listview);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        return (com.talrivel.entity2.EntityPublic) list.getExpandableListAdapter().getGroup(0);
    }

    /**
     * Opens the sign-up details for planId, waits for its title, taps sign-up and waits, so the
     * caller can read the result toast.
     */
    private SignTaskDetailsActivity signUpDetails(int planId, String name) {
        SignTaskDetailsActivity d = start(SignTaskDetailsActivity.class, new Intent(app, SignTaskDetailsActivity.class).putExtra("planId", planId));
        TestServer.await(() -> shows(d.findViewById(R.id.trian_title), name));
        d.findViewById(R.id.sign_task).performClick();
        quiet();
        return d;
    }

    @Test
    public void signingUpTakesAPlaceOnce() {
        SignUpTaskActivity list = start(SignUpTaskActivity.class);
        View rows = list.findViewById(R.id.list_view);
        TestServer.await(() -> shows(rows, "班组长轮训报名") && shows(rows, "2023年技能比武报名"));
        tap(rows, "班组长轮训报名");
        SignTaskDetailsActivity details = next(SignTaskDetailsActivity.class);
        TestServer.await(() -> shows(details, "班组长领导力"));
        // Waits for the remaining loads so the description, questionnaire and materials can be
        // checked.
        quiet();
        assertTrue(shows(details, "面向一线班组长的管理能力轮训。") && shows(details, "员工培训满意度调查"));
        assertEquals("班组管理案例集", materials(details).getName());
        details.findViewById(R.id.sign_task).performClick();
        TestServer.await(() -> "报名成功".equals(toast()));
        // After signing up the button reads as signed up.
        assertTrue(shows(details.findViewById(R.id.sign_task), "已报名"));
        // The plan now counts two people, with user 3 registered; a second sign-up is refused.
        assertTrue(call("api/sign_task", "userId=3").contains("\"personNum\": 2, \"registerStatus\": 1"));
        assertTrue(call("api/sign_up_task", "userId=3&planId=4").contains("您已报名该培训"));
        // the plan is now one of mine, with its course, exam and questionnaire
        assertTrue(call("nx/user_plan_list", "userId=3&status=1").contains("班组长轮训报名"));
        assertTrue(call("api/testing_list", "userId=3").contains("员工培训满意度调查"));
    }

    @Test
    public void aFullOrClosedPlanRefusesTheSignUp() {
        // Plan 5 is full: the button keeps its sign-up text and the toast says so.
        assertTrue(shows(signUpDetails(5, "消防技能实训报名").findViewById(R.id.sign_task), "报名"));
        assertEquals("报名人数已满", toast());
        // Plan 6's sign-up has ended.
        signUpDetails(6, "2023年技能比武报名");
        assertEquals("报名已经结束", toast());
        assertTrue(call("api/sign_up_task", "userId=3&planId=6").contains("报名已经结束"));
        // Plan 1 is not open for sign-up.
        assertTrue(call("api/sign_up_task", "userId=3&planId=1").contains("该培训不开放报名"));
        // User 5 is not in plan 4 and has no sign-up plans.
        assertTrue(call("nx/user_plan_record", "userId=5&planId=4").contains("您不在该培训计划中"));
        assertTrue(call("api/sign_task", "userId=5").contains("\"planRegisterList\": []"));
    }

    @Test
    public void myPlansOpenTheirTasksMaterialsProfileAndAttendance() {
        TrainActivity plans = start(TrainActivity.class);
        View going = tab(plans, 0);
        // The ongoing tab shows the plan's progress, 33%.
        TestServer.await(() -> shows(going, "安全生产专题培训班") && shows(going, "33%"));
        View ended = tab(plans, 1);
        TestServer.await(() -> shows(ended, "2023年度质量月培训") && shows(ended, "已结束"));
        // tab() selects the first page again before the tap.
        tap(tab(plans, 0), "安全生产专题培训班");

        TrainDetailsActivity plan = next(TrainDetailsActivity.class);
        View tasks = tab(plan, 0);
        TestServer.await(() -> shows(tasks, "安全生产责任制") && shows(tasks, "安全生产知识考试"));
        tap(tasks, "安全生产责任制");
        // A course task starts course details with the course id and the plan id, 2.
        Intent course = started(NXCourseDetailsActivity.class);
        assertEquals(201, course.getIntExtra("courseId", 0));
        assertEquals(2, course.getIntExtra("planId", 0));
        tap(tasks, "安全生产知识考试");
        // An exam task starts the exam with paperId 301 and the same plan id.
        Intent exam = started(ExamStartActivity.class);
        assertEquals(301, exam.getIntExtra("paperId", 0));
        assertEquals(2, exam.getIntExtra("planId", 0));
        // a plan of sessions shows its attendance
        plan.findViewById(R.id.right_btn).performClick();
        // This plan has sessions, so right_btn opens its attendance list with two records.
        SignInListActivity attendance = next(SignInListActivity.class);
        RecyclerView records = attendance.findViewById(R.id.swipe_target);
        TestServer.await(() -> shows(records, "第一次集中授课") && shows(records, "第二次集中授课"));
        assertEquals(2, records.getAdapter().getItemCount());
        assertTrue(shows(records, "2024-06-10 08:50:00"));

        // Plan 1 is opened directly with the extras the list would pass.
        TrainDetailsActivity first = start(TrainDetailsActivity.class, new Intent(app, TrainDetailsActivity.class).putExtra("planId", 1)
                .putExtra("planName", "2024年新员工培训计划").putExtra("planTime", "2030-12-31 23:59:59"));
        View firstTasks = tab(first, 0);
        TestServer.await(() -> shows(firstTasks, "新员工安全意识自评") && shows(first, "33%"));
        // Plan 1 has no attendance button.
        assertTrue(first.findViewById(R.id.right_btn).getVisibility() != View.VISIBLE);
        // An exam not yet started only toasts; no activity is started.
        tap(firstTasks, "质量管理体系考试");
        assertEquals("考试尚未开始", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(firstTasks, "新员工安全意识自评");
        // A finished questionnaire task opens its report for record 1.
        assertEquals(1, started(QAReportActivity.class).getIntExtra("recordId", 0));
        assertEquals("新员工手册", materials(first).getName());
        // Tab 2 shows the plan's profile text.
        assertTrue(shows(tab(first, 2), "新员工入职必修内容。"));
        // User 21 is not in plan 2 and cannot sign in.
        assertTrue(call("api/sign_in", "userId=21&planId=2").contains("您不在该培训计划中"));
    }
}
