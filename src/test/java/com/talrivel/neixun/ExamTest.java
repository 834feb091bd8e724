/*
 * Tests the training-centre exams of user 3, whose id all direct server calls use. ExamActivity's
 * tab 0 lists open papers and tab 1 lists finished attempts; a paper opens in ExamStartActivity,
 * and a finished attempt opens ExamReportActivity and then LookParserActivity. Each answer tap is
 * confirmed with answered, which polls the server's answer count for paper 301 before the next
 * tap. Direct calls check what the screens cannot show: attempt limits, refused answers and other
 * users' access.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.TestServer;
import com.talrivel.ningxia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J50: exams from the training centre, answered against the clock, scored by the server, reported and explained. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends StaffScreens {


    /** The list scrolled until the row shows, as a user scrolls. */
    private static View scrolledTo(View tab, String name) {
        // Scrolls position by position from 0 until the row shows or the items run out. The tab is
        // returned either way, so a row that never appears makes the later tap fail.
        RecyclerView list = tab.findViewById(R.id.exam_list_view);
        for (int i = 0; i < list.getAdapter().getItemCount() && !shows(tab, name); i++) {
            list.scrollToPosition(i);
            settle(100);
        }
        return tab;
    }

    /**
     * Blocks until the server has stored exactly count answered questions for paper 301.
     */
    private static void answered(int count) {
        TestServer.await(() -> call("api/exam_info", "userId=3&paperId=301").contains("\"answerCount\": " + count));
    }

    @Test
    public void anExamIsAnsweredScoredAndReportedWithItsAnalysis() {
        ExamActivity exams = start(ExamActivity.class);
        View todo = tab(exams, 0);
        TestServer.await(() -> shows(todo, "安全生产知识考试") && "50".equals(text(exams, R.id.exam_score)));
        // Before this test's attempt the user is ranked 2 and has a 0% pass rate.
        assertEquals("2", text(exams, R.id.exam_order));
        assertEquals("0%", text(exams, R.id.exam_pass_rate));
        tap(todo, "安全生产知识考试");

        ExamStartActivity exam = next(ExamStartActivity.class);
        View page = exam.findViewById(R.id.view_pager);
        TestServer.await(() -> shows(page, "发现安全隐患后，第一步应当怎么做？"));
        // The timer starts at the paper's time limit, so just after opening it reads 30:00 or
        // 29:xx.
        assertTrue(((TextView) exam.findViewById(R.id.email_text)).getText().toString().matches("(29|30):\\d\\d"));
        // One tap on the single-choice question makes the count 1.
        tap(page, "立即报告并采取措施");
        answered(1);
        tap(page, "安全帽");
        answered(2);
        // 防护手套 is a second option of the same multiple-choice question, so the count stays at 2.
        tap(page, "防护手套");
        answered(2);
        tap(page, "正确");
        answered(3);
        // Typing into the written answer counts as an answer, bringing the count to 4 of 4
        // questions.
        field(page).setText("机械伤害与触电风险");
        answered(4);
        quiet();
        // Submitting with nothing left unanswered asks only for confirmation.
        exam.findViewById(R.id.submit_button).performClick();
        assertTrue(shows(dialog(), "确认交卷吗？"));
        tap(dialog(), "确定");
        TestServer.await(() -> shows(dialog(), "考试已完成"));
        // B, A+C and "right" are right; the written answer waits for marking
        assertTrue(call("api/exam_record_list", "userId=3").contains("\"userScore\": \"80\""));

        View history = tab(exams, 1);
        // The attempt shows with its score of 80, and the pass rate moves from 0% to 50%.
        TestServer.await(() -> shows(history, "80") && "50%".equals(text(exams, R.id.exam_pass_rate)));
        tap(history, "安全生产知识考试");
        ExamReportActivity report = next(ExamReportActivity.class);
        // 3 right out of 4 questions gives the 75% shown.
        TestServer.await(() -> shows(report, "共4道 你答对了3道"));
        assertTrue(shows(report, "/100") && shows(report, "75%"));
        report.findViewById(R.id.look_parser).performClick();
        LookParserActivity analysis = next(LookParserActivity.class);
        TestServer.await(() -> shows(analysis, "正确答案 : B") && shows(analysis, "你的答案 : B"));
        assertTrue(shows(analysis, "发现隐患应立即报告，并在能力范围内采取防范措施。"));
    }

    @Test
    public void theWindowTheAttemptsAndTheReportDateAreKept() {
        ExamActivity exams = start(ExamActivity.class);
        View todo = tab(exams, 0);
        TestServer.await(() -> shows(todo, "安全生产知识考试"));
        // A paper whose window has not opened only gives a toast; no activity is started.
        tap(scrolledTo(todo, "质量管理体系考试"), "质量管理体系考试");
        assertEquals("考试尚未开始", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // the only attempt of this paper is used: the server refuses, the screen closes
        ExamStartActivity used = start(ExamStartActivity.class, new Intent(app, ExamStartActivity.class).putExtra("paperId", 302));
        TestServer.await(() -> "考试次数已用完".equals(toast()));
        // Gives the screen time to finish after the toast.
        settle(1000);
        assertTrue(used.isFinishing());
        // its report is published on a later date
        View history = tab(exams, 1);
        TestServer.await(() -> shows(history, "职业健康防护测验"));
        // A report before its publish date only gives a toast, and the server refuses the analysis
        // too.
        tap(history, "职业健康防护测验");
        assertEquals("该报告未到查看日期，请等待通知", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(call("api/exam_analysis", "userId=3&recordId=3").contains("该报告未到查看日期"));

        // paper 301 allows one retake: two failed attempts use it up
        for (int field = 1; field <= 2; field++) {
            String open = call("api/exam_info", "userId=3&paperId=301");
            // Cuts the answer down to the digits after "recordId".
            String record = open.replaceAll(".*\"recordId\": (\\d+).*", "$1");
            // The field value numbers the attempt: 1 for the first attempt, then 2 for the retake.
            assertTrue(open.contains("\"field\": " + field));
            assertTrue(call("api/exam_paper_record_submit", "userId=3&field=" + field + "&testTime=60&recordId=" + record).contains("交卷成功"));
            // Submitting the same record a second time is refused as already submitted.
            assertTrue(call("api/exam_paper_record_submit", "userId=3&field=" + field + "&testTime=60&recordId=" + record).contains("试卷已提交"));
        }
        assertTrue(call("api/exam_info", "userId=3&paperId=301").contains("考试次数已用完"));
        ExamActivity again = start(ExamActivity.class);
        View list = tab(again, 0);
        TestServer.await(() -> shows(list, "安全生产知识考试"));
        tap(list, "安全生产知识考试");
        // In the list, the exhausted paper gives the no-retakes-left toast.
        assertEquals("补考次数已用完", toast());
        // userId -1 stands for no login, so the list call asks to log in.
        assertTrue(call("api/user_exam_list_new", "userId=-1").contains("请先登录"));
    }

    @Test
    public void onlyTheOwnOpenAttemptTakesAnswersAndOnlyOfferedOptions() {
        String open = call("api/exam_info", "userId=3&paperId=301");
        String record = open.replaceAll(".*\"recordId\": (\\d+).*", "$1");
        // The common form for saving one answer to the open attempt; the question id and answer
        // are appended per call.
        String answer = "cusId=3&paperId=301&field=1&paperRecordId=" + record + "&qstId=";
        // An option outside those offered is refused, and so are two answers for question 3011.
        assertTrue(call("api/exam_question_record_update", answer + "3011&userAnswer=E").contains("答案不合法"));
        assertTrue(call("api/exam_question_record_update", answer + "3011&userAnswer=A,B").contains("答案不合法"));
        // A question id that is not on this paper is refused.
        assertTrue(call("api/exam_question_record_update", answer + "3021&userAnswer=A").contains("试题不存在"));
        // User 21 cannot write into user 3's attempt.
        assertTrue(call("api/exam_question_record_update", answer.replace("cusId=3", "cusId=21") + "3011&userAnswer=B")
                .contains("考试记录不存在"));
        // "C,A" is accepted in that order. With one question answered, three are left.
        assertTrue(call("api/exam_question_record_update", answer + "3012&userAnswer=C,A").contains("\"entity\": 1"));
        assertTrue(call("api/check_answer_status", "userId=3&paperId=301&recordId=" + record).contains("您还有3题未做"));
        // a paper that is neither assigned nor in one of the user's plans
        assertTrue(call("api/exam_info", "userId=3&paperId=303&planId=2").contains("该任务不在您的培训计划中"));
        assertTrue(call("api/exam_info", "userId=5&paperId=301").contains("您没有参加该考试的权限"));

        // the exam resumes with the saved answer and the time left
        ExamStartActivity exam = start(ExamStartActivity.class, new Intent(app, ExamStartActivity.class).putExtra("paperId", 301));
        TestServer.await(() -> shows(exam, "下列哪些属于个人防护用品？"));
        exam.findViewById(R.id.submit_button).performClick();
        // The submit dialog counts the three unanswered questions.
        assertTrue(shows(dialog(), "您还有3题未做,确定提交吗?"));
        tap(dialog(), "确定");
        TestServer.await(() -> shows(dialog(), "考试已完成"));
        // Scored with only the one saved answer, the attempt gets 30, and its report is hidden
        // from user 21.
        assertTrue(call("api/exam_report", "userId=3&recordId=" + record).contains("\"userScore\": \"30\""));
        assertTrue(call("api/exam_report", "userId=21&recordId=" + record).contains("考试记录不存在"));
    }
}
