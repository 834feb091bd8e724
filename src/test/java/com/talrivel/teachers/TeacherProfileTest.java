/*
 * Robolectric tests of the teacher profile screen and the booking form it opens, run as a guest,
 * as the student and as the teacher viewing their own profile. Each screen is reached through
 * profile(), which waits until the profile's top half has loaded. Actions are then taken with
 * open(), click() and type(), and their results are checked against server data read back with
 * entity(). The booking form is a web page, so the test fetches it with get() and posts it with
 * submit(), copying its action and hidden fields as the web view would.
 */
package com.talrivel.teachers;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.talrivel.TestServer;
import com.talrivel.expert.activity.ExpertDetailsActivity;
import com.talrivel.expert.activity.ExpertRequestConversationActivity;
import com.talrivel.expert.activity.LeaveMessageActivity;
import com.talrivel.expert.activity.SendPingLunActivity;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29 the profile with comments and messages, J30 booking a consultation. */
@RunWith(RobolectricTestRunner.class)
public class TeacherProfileTest extends TeacherScreens {

    @Test
    public void aStudentCommentsWithTagsAndARatingAndLeavesAMessage() throws Exception {
        login(STUDENT);
        // Teacher 3 is the seed's 张教授; the student comments on this profile.
        ExpertDetailsActivity details = profile(3);
        await(details, "案例讲得好");
        SendPingLunActivity send = open(details.findViewById(R.id.goto_send_pinlun), SendPingLunActivity.class);
        // await returns the view showing the tag, so the tag itself is clicked to select it.
        click(await(send, "耐心"));
        click(send.findViewById(R.id.send_button));
        // The content is checked before the rating, so an empty comment fails first even with a
        // tag picked.
        assertEquals("请输入您的评论内容", toast());
        type(send, R.id.pinglun_edittext, "讲得很透彻");
        click(send.findViewById(R.id.send_button));
        assertEquals("请对专家进行评分", toast());
        // A 3-star rating is what moves the teacher's average checked below.
        rate(send.findViewById(R.id.course_rating), 3);
        click(send.findViewById(R.id.send_button));
        TestServer.await(send::isFinishing);
        // Result code 1 is what tells the profile screen to reload its comments.
        assertEquals(1, shadowOf(send).getResultCode());
        // The server's average for teacher 3 now includes the new 3-star grade.
        assertEquals(4.1, entity("api/expertdetailstophalf", "teacherId=3").getJSONObject("teacher").getDouble("avgGrade"), 0.001);
        // Robolectric does not deliver the result by itself. receiveResult matches the pending
        // request by the Intent's target, so the Intent names SendPingLunActivity, and 1 is the
        // result code set above.
        shadowOf(details).receiveResult(new Intent(details, SendPingLunActivity.class), 1, null);
        await(details, "讲得很透彻");
        // The picked tag is shown with the new comment on the reloaded profile.
        assertTrue(shows(details, "耐心"));

        LeaveMessageActivity leave = open(details.findViewById(R.id.liuyan_button), LeaveMessageActivity.class);
        click(leave.findViewById(R.id.send_button));
        // As on the comment screen, empty content is checked first.
        assertEquals("请输入评论的内容", toast());
        type(leave, R.id.pinglun_edittext, "请问安全评价需要准备哪些资料？");
        type(leave, R.id.name_edit, "学员一!");
        click(leave.findViewById(R.id.send_button));
        // The "!" in the name is refused before the phone number is checked.
        assertEquals("用户名不能含有特殊字符", toast());
        type(leave, R.id.name_edit, "学员一");
        type(leave, R.id.phone_num, "13800000001");
        click(leave.findViewById(R.id.send_button));
        TestServer.await(leave::isFinishing);
        assertEquals("留言成功", toast());
        // Index 0 is the newest row, the message just left; it names the teacher it was left for.
        JSONObject mine = entity("api/mymessagelist", "teacherComment.userId=1").getJSONArray("teacherCommentList").getJSONObject(0);
        assertEquals("张教授", mine.getString("teacherName"));
        assertEquals(0, mine.getInt("HXstatus"));
    }

    @Test
    public void aGuestIsSentToLoginAndATeacherCannotActOnTheirOwnProfile() throws Exception {
        // No login yet, so this is the guest view of teacher 1.
        ExpertDetailsActivity guest = profile(1);
        click(guest.findViewById(R.id.zixunbutton));
        // The guest's consult tap launches the login screen; started(...) expects that launch.
        started(LoginActivity.class);

        // The teacher user is teacher 1, so profile(1) below is their own profile.
        login(TEACHER_USER);
        ExpertDetailsActivity own = profile(1);
        click(own.findViewById(R.id.goto_send_pinlun));
        // The screen refuses a comment on one's own profile with a toast and opens nothing.
        assertEquals("有什么话就在心里说吧", toast());
        // The server refuses the same comment posted directly, so the check does not rest on the
        // screen alone.
        String refused = TestServer.post("api/addexpertconment", "teacherAssess.userId=2&teacherAssess.teacherId=1&teacherAssess.grade=5&teacherAssess.content=好");
        assertFalse(new JSONObject(refused).getBoolean("success"));
        // The average stays at its seeded 4.5 because the refused grade of 5 was not stored.
        assertEquals(4.5, entity("api/expertdetailstophalf", "teacherId=1").getJSONObject("teacher").getDouble("avgGrade"), 0.001);
    }

    @Test
    public void theConsultButtonOpensTheBookingFormWhosePostIsAPendingBooking() throws Exception {
        login(STUDENT);
        ExpertDetailsActivity details = profile(3);
        click(details.findViewById(R.id.zixunbutton));
        // The consult button opens a dialog to choose how to consult, not a new screen.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.video_method)).setChecked(true);
        ExpertRequestConversationActivity form = open(dialog.findViewById(R.id.next_step), ExpertRequestConversationActivity.class);
        // The form is a web page; the URL it loaded shows which teacher, consult type and user it
        // books for.
        String url = shadowOf(findWeb(form)).getLastLoadedUrl();
        // teacherType=0 follows from the video choice, and userId=1 from the logged-in student.
        assertEquals(Address.DOMAIN + "mobile/teacher/appToTeacherFillInfor?teacherId=3&teacherType=0&userId=1", url);

        String page = get(url);
        // Posting only the page's hidden fields is refused as incomplete.
        assertEquals("请填写完整的预约信息", new JSONObject(submit(page, "")).getString("message"));
        // The typed fields are URL-encoded because they hold Chinese text, and the address is left
        // empty for a video booking.
        JSONObject booked = new JSONObject(submit(page, "&teacherConsult.name=" + URLEncoder.encode("学员一", "UTF-8")
                + "&teacherConsult.mobile=13800000001&teacherConsult.question=" + URLEncoder.encode("应急演练方案", "UTF-8")
                + "&teacherConsult.consultTime=2024-08-01&teacherConsult.address="));
        assertTrue(booked.getBoolean("success"));
        JSONObject row = entity("api/my_consultation", "userId=1").getJSONArray("teacherConsultList").getJSONObject(0);
        // A new booking starts pending (status 0) as type 0 (video), at price 120, unpaid (INIT).
        assertEquals("应急演练方案 0 0 120 INIT", row.getString("question") + " " + row.getInt("status") + " " + row.getInt("type")
                + " " + row.getInt("price") + " " + row.getString("trxStatus"));
    }

    /**
     * "人预约过" is part of the profile's top half, so waiting for it means the profile data has
     * arrived.
     */
    private ExpertDetailsActivity profile(int teacherId) {
        ExpertDetailsActivity details = start(ExpertDetailsActivity.class, new Intent().putExtra("teacherId", teacherId));
        await(details, "人预约过");
        return details;
    }

    /**
     * Only the direct children of title_layout are searched; a web view nested deeper is not found
     * and fails the test.
     */
    private static android.webkit.WebView findWeb(Activity a) {
        android.view.ViewGroup parent = a.findViewById(R.id.title_layout);
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof android.webkit.WebView) return (android.webkit.WebView) parent.getChildAt(i);
        }
        throw new AssertionError("no web view");
    }

    /** Sends the page's form as the web view would: its action with its hidden fields plus the typed ones. */
    private static String submit(String page, String typed) throws Exception {
        // The action's path is captured from api/ on and may hold only lowercase letters, which
        // matches paths such as api/addzixunorder.
        Matcher action = Pattern.compile("action='[^']*/(api/[a-z]+)'").matcher(page);
        assertTrue(action.find());
        StringBuilder form = new StringBuilder();
        Matcher hidden = Pattern.compile("type='hidden' name='([^']+)' value='([^']*)'").matcher(page);
        while (hidden.find()) form.append(form.length() == 0 ? "" : "&").append(hidden.group(1)).append('=').append(hidden.group(2));
        return TestServer.post(action.group(1), form + typed);
    }
}
