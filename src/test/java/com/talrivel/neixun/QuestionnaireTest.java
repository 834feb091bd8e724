/*
 * Tests the staff questionnaire flow: the to-do and finished tabs, answering in QAStartActivity
 * while TimeIntentService counts seconds, saving each answer as it is tapped, and submitting
 * through a confirm dialog. The later steps read the score and the report remark. Direct server
 * calls build an answer request from the recordId returned by testing_todo and check each refusal:
 * wrong user, option not offered, question not in the paper, record not owned, report before
 * submit, and double submit. A last test reopens a paper and checks that saved choices are merged
 * with new ones.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.view.View;

import com.talrivel.TestServer;
import com.talrivel.ningxia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J51: questionnaires answered with the time counted, scored by the options chosen, reported with the band's remark. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest extends StaffScreens {


    @Test
    public void aQuestionnaireIsAnsweredTimedScoredAndReported() throws Exception {
        QAActivity list = start(QAActivity.class);
        View todo = tab(list, 0);
        TestServer.await(() -> shows(todo, "员工培训满意度调查"));
        tap(todo, "员工培训满意度调查");

        QAStartActivity form = next(QAStartActivity.class);
        View pages = form.findViewById(R.id.view_pager);
        TestServer.await(() -> shows(pages, "您对本期培训内容是否满意？"));
        // the screen's time counter: it sends an "update" broadcast every second
        Intent timer = shadowOf(app).getNextStartedService();
        // Robolectric records started services but does not run them, so the test builds and
        // starts the counter itself from the recorded intent.
        assertEquals(TimeIntentService.class.getName(), timer.getComponent().getClassName());
        ServiceController<TimeIntentService> counter = Robolectric.buildService(TimeIntentService.class, timer).create();
        counter.startCommand(0, 1);
        // each tap saves the answer so far; a user's taps come after the last one is saved
        for (String option : new String[]{"非常满意", "现场实操", "案例研讨"}) {
            tap(pages, option);
            // Waiting after each tap makes every save call finish before the next tap, matching a
            // real user's pace.
            quiet();
        }
        // field() returns the first shown EditText in the pager, here the free-text answer.
        field(pages).setText("多安排现场实操");
        // 2.5 s of wall time lets at least two one-second broadcasts arrive; the server check
        // below accepts an answerTime of 2 to 9.
        long until = System.currentTimeMillis() + 2500;
        TestServer.await(() -> System.currentTimeMillis() > until);
        // Destroying the service stops its broadcasts before submitting; quiet() lets the pending
        // saves finish.
        counter.destroy();
        quiet();

        // Once answered, qa_start submits and first shows a confirm dialog.
        form.findViewById(R.id.qa_start).performClick();
        settle(100);
        assertTrue(shows(dialog(), "是否交卷"));
        tap(dialog(), "确定");
        // 5 for "very satisfied" + 2 + 2; the free text is not scored
        TestServer.await(() -> dialog() != null && dialog().findViewById(com.test.expertlib.R.id.dialogbtncancle).isShown() == false
                && shows(dialog(), "您的评分为9分"));
        // The regex needs a single digit from 2 to 9 followed by a comma, so the recorded time is
        // at least the two counted seconds and below ten.
        String done = call("api/testing_list", "userId=3");
        assertTrue(done.matches(".*\"paperName\": \"员工培训满意度调查\", \"score\": \"9\", \"answerTime\": [2-9],.*"));
        // Confirming the result dialog closes the form.
        tap(dialog(), "确定");
        assertTrue(form.isFinishing());

        View finished = tab(list, 1);
        TestServer.await(() -> shows(finished, "员工培训满意度调查"));
        // Lets the finished list's load finish before its row is tapped.
        quiet();
        tap(finished, "员工培训满意度调查");
        // The report shows the score 9 and the remark for the band that 9 falls in.
        QAReportActivity report = next(QAReportActivity.class);
        TestServer.await(() -> shows(report, "9"));
        assertTrue(((android.widget.TextView) report.findViewById(R.id.remark)).getText().toString().contains("您对培训总体满意，感谢您的反馈！"));
        assertTrue(shows(report.findViewById(R.id.title_text), "员工培训满意度调查"));
    }

    @Test
    public void eachTabListsItsQuestionnaireOnce() {
        QAActivity list = start(QAActivity.class);
        View todo = tab(list, 0);
        TestServer.await(() -> shows(todo, "员工培训满意度调查"));
        // Each tab's adapter holds exactly one row: the survey under to-do, the self-assessment
        // under finished.
        assertEquals(1, ((android.widget.ListView) todo.findViewById(R.id.list_view)).getAdapter().getCount());
        View finished = tab(list, 1);
        TestServer.await(() -> shows(finished, "新员工安全意识自评"));
        assertEquals(1, ((android.widget.ListView) finished.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void aFinishedQuestionnaireIsClosedAndOnlyOfferedOptionsAreTaken() {
        // Paper 402 is already done, so the screen toasts and finishes without showing questions.
        QAStartActivity again = start(QAStartActivity.class, new Intent(app, QAStartActivity.class).putExtra("paperId", 402));
        TestServer.await(() -> "您已完成该问卷".equals(toast()) && again.isFinishing());
        // User 5 has no access to paper 401.
        assertTrue(call("api/testing_todo", "userId=5&paperId=401").contains("您没有参加该问卷的权限"));

        String open = call("api/testing_todo", "userId=3&paperId=401");
        // Captures the digits after "recordId" from the JSON text; every save and report call
        // below names that record.
        String record = open.replaceAll(".*\"recordId\": (\\d+).*", "$1");
        String answer = "cusId=3&paperId=401&paperRecordId=" + record + "&qstId=";
        // 4011 has no option D, 4021 belongs to another paper, user 21 does not own the record,
        // and no report exists before submitting.
        assertTrue(call("api/testing_question_record_update", answer + "4011&userAnswer=D").contains("答案不合法"));
        assertTrue(call("api/testing_question_record_update", answer + "4021&userAnswer=A").contains("题目不存在"));
        assertTrue(call("api/testing_question_record_update", answer.replace("cusId=3", "cusId=21") + "4011&userAnswer=A")
                .contains("问卷记录不存在"));
        assertTrue(call("api/testing_paper_record_report", "userId=3&recordId=" + record).contains("问卷报告不存在"));
        // Two valid saves and then a submit with answerTime 30.
        assertTrue(call("api/testing_question_record_update", answer + "4011&userAnswer=C").contains("保存成功"));
        assertTrue(call("api/testing_question_record_update", answer + "4012&userAnswer=A").contains("保存成功"));
        assertTrue(call("api/testing_paper_record_update", "paperId=401&cusId=3&answerTime=30&paperRecordId=" + record).contains("提交成功"));
        // 1 + 1 falls in the lower band
        assertTrue(call("api/testing_paper_record_report", "userId=3&recordId=" + record).contains("满意度偏低"));
        // A second submit is refused, and the paper is then closed to the same user.
        assertTrue(call("api/testing_paper_record_update", "paperId=401&cusId=3&answerTime=30&paperRecordId=" + record).contains("问卷已提交"));
        assertTrue(call("api/testing_todo", "userId=3&paperId=401").contains("您已完成该问卷"));
    }

    @Test
    public void aReopenedQuestionnaireKeepsTheOptionsChosenBefore() {
        // The same intent is used for both starts, so the second screen reopens paper 401 with its
        // saved record.
        Intent open = new Intent(app, QAStartActivity.class).putExtra("paperId", 401);
        QAStartActivity first = start(QAStartActivity.class, open);
        View pages = first.findViewById(R.id.view_pager);
        TestServer.await(() -> shows(pages, "您对本期培训内容是否满意？"));
        for (String option : new String[]{"非常满意", "线上课程", "现场实操"}) {
            tap(pages, option);
            quiet();
        }
        // Finishing the first screen and starting again makes the form load the answers saved
        // before.
        first.finish();
        // back later, one more option for the multiple-choice question
        QAStartActivity again = start(QAStartActivity.class, open);
        android.support.v4.view.ViewPager shown = again.findViewById(R.id.view_pager);
        TestServer.await(() -> shows(shown, "您希望增加哪些培训形式？"));
        // Page 1 holds the multiple-choice question; settle(100) lets the pager show it before the
        // tap.
        shown.setCurrentItem(1);
        settle(100);
        tap(shown, "案例研讨");
        quiet();
        // The saved answer is the two earlier options plus the new one, "A,B,C", not the single
        // tapped option.
        assertTrue(call("api/testing_todo", "userId=3&paperId=401").contains("\"userAnswer\": \"A,B,C\""));
    }
}
