/*
 * Robolectric tests that drive the consultation and message screens as the seeded student and
 * teacher. Each step is checked both by what the screens show or toast and by what TestServer then
 * answers for the same data. Each test logs in and reaches its list either from mine() or by
 * starting the activity. It then moves on with open(), which clears earlier launches, clicks, and
 * returns the screen that click started. Waits (await, TestServer.await) come before any assertion
 * that depends on a server answer, and the helpers consult and message read bookings and POST
 * results straight from the server.
 */
package com.talrivel.teachers;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivel.TestServer;
import com.talrivel.ningxia.ConsultationConfirmOrderActivity;
import com.talrivel.ningxia.ConsultationForMeActivity;
import com.talrivel.ningxia.ConsultationPayActivity;
import com.talrivel.ningxia.LeavMeassageOfMEActivity;
import com.talrivel.ningxia.LookLiveActivity;
import com.talrivel.ningxia.MyConsultationActivity;
import com.talrivel.ningxia.MyMessageActivity;
import com.talrivel.ningxia.MyMessageDetails;
import com.talrivel.ningxia.MyMessageReplyActivity;
import com.talrivel.ningxia.MyRejectActivity;
import com.talrivel.ningxia.PayConsultationEndActivity;
import com.talrivel.ningxia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31 my consultations as a student, J32 consultations asked of me as a teacher, J33 messages with teachers. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationTest extends TeacherScreens {

    @Test
    public void aStudentPaysAConfirmedBookingWhichStaysUnpaidWatchesAPaidOneAndReadsARejection() throws Exception {
        // Paid on the server before the student logs in, so when the list loads, this booking's
        // row action leads to the live view further down rather than to the pay screen.
        TestServer.pay("T20240617001"); // 熔炼炉温控制
        login(STUDENT);
        MyConsultationActivity list = open(mine().findViewById(R.id.advisory_layout), MyConsultationActivity.class);
        // A booking the teacher has not confirmed yet opens nothing; the same button only toasts
        // that it is waiting.
        click(row(list, "车间通风改造方案咨询").findViewById(R.id.consultation_toPay));
        assertEquals("正在等待确认", toast());
        // On a confirmed booking the same button opens the pay screen instead.
        ConsultationPayActivity pay = open(row(list, "应急预案评审要点").findViewById(R.id.consultation_toPay), ConsultationPayActivity.class);
        // The teacher's name (teacher 3 in the seed) appears only once the screen's data has
        // arrived, so the later checks wait for it.
        await(pay, "张教授");
        assertTrue(shows(pay, "视频咨询"));
        // Started directly with tconId 1, a face-to-face booking, to check that such a booking
        // shows its place.
        ConsultationPayActivity visit = start(ConsultationPayActivity.class, new Intent(app, ConsultationPayActivity.class).putExtra("tconId", 1));
        await(visit, "面对面咨询");
        assertTrue("the place, not the date", shows(visit, "银川市金凤区"));
        // Submits from the first (video) pay screen, not the face-to-face one started just above.
        ConsultationConfirmOrderActivity confirm = open(pay.findViewById(R.id.submit), ConsultationConfirmOrderActivity.class);
        click(confirm.findViewById(R.id.wxpay_layout));
        click(confirm.findViewById(R.id.submitOrder));
        // The confirm screen finishes once the order request returns; the end screen is only
        // launched after that.
        TestServer.await(confirm::isFinishing);
        // started(...) yields the Intent the confirm screen sent, so the end screen gets the same
        // extras, including the amount checked next.
        PayConsultationEndActivity end = start(PayConsultationEndActivity.class, started(PayConsultationEndActivity.class));
        // 120 is the booking price the server stores (see the price check in TeacherProfileTest),
        // shown with two decimals.
        assertEquals("￥120.00", ((TextView) end.findViewById(R.id.need_pay)).getText().toString());
        click(end.findViewById(R.id.promptly_pay));
        // The agreement check comes before any payment attempt, so nothing reaches the server yet.
        assertEquals("请先阅读并同意支付协议", toast());
        ((CheckBox) end.findViewById(R.id.agreementCheckbox)).setChecked(true);
        click(end.findViewById(R.id.promptly_pay));
        // With the agreement ticked, WeChat pay is attempted and reported unavailable; the server
        // row below must still be unpaid.
        assertEquals("微信支付暂不可用，订单未支付", toast());
        // Booking 2 is the one just submitted; its trxStatus stays INIT because no payment went
        // through.
        assertEquals("INIT", consult(STUDENT, 2).getString("trxStatus"));

        LookLiveActivity live = open(row(list, "熔炼炉温控制").findViewById(R.id.consultation_toPay), LookLiveActivity.class);
        String url = shadowOf((android.webkit.WebView) live.findViewById(R.id.live_webview)).getLastLoadedUrl();
        // id 4 is the booking paid at the start, type=student because the viewer is the student,
        // and userId 1 is that student.
        assertTrue(url, url.endsWith("look_live?id=4&type=student&userId=1"));
        // The live page is fetched as the web view would fetch it, to check that the server serves
        // it as live.
        assertTrue(get(url).contains("直播中"));
        MyRejectActivity rejected = open(row(list, "砂型铸造缺陷分析").findViewById(R.id.consultation_toPay), MyRejectActivity.class);
        assertTrue(shows(rejected, "该时段已有安排"));
        // The student only reads the rejection reason, so the send button of the reject screen is
        // hidden.
        assertFalse(rejected.findViewById(R.id.myReject_sendBtn).isShown());
    }

    @Test
    public void aTeacherConfirmsOneBookingAndRejectsAnotherWithAReason() throws Exception {
        // A second booking for teacher 1 from user 1 is posted before the teacher logs in, so the
        // teacher's list holds two rows.
        TestServer.post("api/addzixunorder", "userId=1&teacherConsult.teacherId=1&teacherConsult.type=0&teacherConsult.name=a"
                + "&teacherConsult.mobile=13800000001&teacherConsult.question=Q2&teacherConsult.consultTime=2024-08-02T09:00");
        login(TEACHER_USER);
        Activity mine = mine();
        // The teacher-only row is shown only after the user's data has loaded, so opening it
        // earlier would click a hidden view.
        TestServer.await(() -> mine.findViewById(R.id.advisory_teacher_layout).isShown());
        ConsultationForMeActivity forMe = open(mine.findViewById(R.id.advisory_teacher_layout), ConsultationForMeActivity.class);
        click(row(forMe, "车间通风改造方案咨询").findViewById(R.id.consultation_confirm));
        // Confirming goes through a dialog; its confirm button sends the request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // The toast comes from the server answer, so it is polled rather than read once.
        TestServer.await(() -> "已确认".equals(toast()));
        await(forMe, "已确认");
        // After the confirmation the list reloads; 2 rows means the seeded booking and Q2, with no
        // row appended twice.
        assertEquals("reloaded, each booking once", 2,
                ((android.support.v7.widget.RecyclerView) forMe.findViewById(R.id.consultation_rec)).getAdapter().getItemCount());
        // On the teacher's side the reject button opens the same reject screen with an editable
        // reason and a send button.
        MyRejectActivity reject = open(row(forMe, "Q2").findViewById(R.id.consultation_bohui), MyRejectActivity.class);
        click(reject.findViewById(R.id.myReject_sendBtn));
        // An empty reason is refused on the screen and nothing is sent.
        assertEquals("请输入驳回内容", toast());
        type(reject, R.id.content, "本周出差");
        click(reject.findViewById(R.id.myReject_sendBtn));
        TestServer.await(reject::isFinishing);
        // Confirming sets status 1 but does not pay, so trxStatus stays INIT.
        assertEquals("1 INIT", consult(STUDENT, 1).getInt("status") + " " + consult(STUDENT, 1).getString("trxStatus"));
        // Booking 5 is the one posted at the start of this test; rejecting it stores status 2 and
        // the typed reason.
        assertEquals("2 本周出差", consult(STUDENT, 5).getInt("status") + " " + consult(STUDENT, 5).getString("reason"));
    }

    @Test
    public void aStudentPicksUnpaidBookingsAndPullsToFilterByThem() {
        login(STUDENT);
        MyConsultationActivity list = open(mine().findViewById(R.id.advisory_layout), MyConsultationActivity.class);
        await(list, "应急预案评审要点");
        click(list.findViewById(R.id.selectStatucLayout));
        // Picks the unpaid filter in the status menu opened by the click above; the pull that
        // follows reloads with that filter.
        tap(list, "待支付");
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // The stub layout posts onRefresh rather than calling it, so the reload has not run when
        // setRefreshing returns; the check comes only after quiet().
        TestServer.quiet();
        assertTrue("an unpaid booking is listed", shows(list, "应急预案评审要点"));
    }

    @Test
    public void aStudentReadsTheTeachersAnswerAndTheTeacherRepliesOnceToAMessage() throws Exception {
        login(STUDENT);
        MyMessageActivity mineList = open(mine().findViewById(R.id.myLeaveMessageRecord), MyMessageActivity.class);
        click(row(mineList, "请问铸件气孔").findViewById(R.id.myMessage_reply));
        // A message with no answer yet opens nothing, only a toast.
        assertEquals("专家还未回复", toast());
        MyMessageDetails answered = open(row(mineList, "安全评价报告").findViewById(R.id.myMessage_reply), MyMessageDetails.class);
        // An answered message opens its details, which show the teacher's answer once loaded.
        await(answered, "一般每三年一次");

        // The same test switches to the teacher, so the reply written here is what the student
        // reads at the end.
        login(TEACHER_USER);
        Activity mine = mine();
        LeavMeassageOfMEActivity forMe = open(mine.findViewById(R.id.history_message_layout), LeavMeassageOfMEActivity.class);
        MyMessageReplyActivity reply = open(row(forMe, "请问铸件气孔").findViewById(R.id.myMessage_reply), MyMessageReplyActivity.class);
        click(reply.findViewById(R.id.myReject_sendBtn));
        // An empty reply is refused before any request.
        assertEquals("请输入回复信息", toast());
        type(reply, R.id.content, "先查浇注温度和型砂透气性。");
        click(reply.findViewById(R.id.myReject_sendBtn));
        TestServer.await(reply::isFinishing);
        assertEquals("回复成功", toast());
        // A second reply to the message just answered is refused by the server, so each message
        // can be answered once.
        assertEquals("该留言已回复", message("api/my_message_reject", "teacherComment.userId=2&teacherComment.id=1&content=again"));
        // User 1 is the student, not the teacher the message was left for, so the server refuses
        // the reply.
        assertEquals("只有被留言的专家可以回复", message("api/my_message_reject", "teacherComment.userId=1&teacherComment.id=2&content=x"));

        login(STUDENT);
        // Restarted with a fresh Intent so that the list, and then the details, load again after
        // the reply.
        MyMessageActivity again = start(MyMessageActivity.class, new Intent());
        MyMessageDetails details = open(row(again, "请问铸件气孔").findViewById(R.id.myMessage_reply), MyMessageDetails.class);
        await(details, "先查浇注温度");
    }

    @Test
    public void aTeacherPullingToRefreshWhileTheMessagesReloadSeesEachMessageOnce() throws Exception {
        login(TEACHER_USER);
        LeavMeassageOfMEActivity forMe = start(LeavMeassageOfMEActivity.class);
        await(forMe, "请问铸件气孔");
        opened.get(0).pause().resume(); // back on the screen: page one is asked again
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) forMe.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // The pull starts right after the resume, so two page-one loads can run at once.
        TestServer.quiet();
        // The server's own list length for teacher user 2 is the expected count; a row appended by
        // both overlapping loads would make the adapter larger.
        assertEquals("each message once", entity("api/meassageforme", "teacherComment.userId=2").getJSONArray("teacherCommentList").length(),
                ((android.support.v7.widget.RecyclerView) forMe.findViewById(R.id.message_rec)).getAdapter().getItemCount());
    }

    /**
     * Reads the user's whole booking list and scans it for the id. A missing id fails the test
     * with that id instead of giving null.
     */
    private static JSONObject consult(int userId, int id) throws Exception {
        JSONArray rows = entity("api/my_consultation", "userId=" + userId).getJSONArray("teacherConsultList");
        for (int i = 0; i < rows.length(); i++) if (rows.getJSONObject(i).getInt("id") == id) return rows.getJSONObject(i);
        throw new AssertionError("no consultation " + id);
    }

    /**
     * Posts the form and returns only the answer's message field, which carries the server's
     * refusal text.
     */
    private static String message(String path, String form) throws Exception {
        return new JSONObject(TestServer.post(path, form)).getString("message");
    }
}
