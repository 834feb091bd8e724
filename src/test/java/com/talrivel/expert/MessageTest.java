/*
 * Tests of the message centre: an action by one user, made through HttpUtil calls, must appear as
 * a message for the other party, and tapping it opens the matching detail screen with that order's
 * id. The tests switch login between EXPERT and STAFF and check that each sees their own events
 * but not the other's. messages() starts a fresh centre each time, so the list is read after the
 * latest call.
 */
package com.talrivel.expert;

import android.content.Intent;

import com.talrivel.TestServer;
import com.test.expertlib.AskAnswerDetailActivity;
import com.test.expertlib.HttpUtil;
import com.test.expertlib.MessageActivity;
import com.test.expertlib.QueryOrderDetailActivity;
import com.test.expertlib.QuestionOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J46: the message centre lists the latest event of each kind the other jobs wrote and opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends ExpertScreens {

    private MessageActivity messages() {
        return start(MessageActivity.class, new Intent(app, MessageActivity.class));
    }

    @Test
    public void aGrabOpensTheAskersOrderAndACancelTheExpertsAnswer() {
        login(EXPERT);
        // The expert grabs question order 6, which then shows as news for staff; the cancel below
        // becomes news for the expert.
        assertTrue(succeeds(cb -> HttpUtil.getInstance().pickupQuestionOrder(6, cb)));
        login(STAFF);
        row(messages(), "专家已接单").performClick();
        QuestionOrderDetailActivity order = next(QuestionOrderDetailActivity.class);
        assertEquals("the latest grab", 6L, order.getIntent().getLongExtra("id", 0));
        await(order, "王专家");

        assertTrue(succeeds(cb -> HttpUtil.getInstance().cancelQuestionOrder(6, "不需要了", cb)));
        login(EXPERT);
        MessageActivity mine = messages();
        row(mine, "用户取消了问题订单").performClick();
        // An expert's cancel message opens the answer screen, not the asker's order screen,
        // carrying the same id 6.
        assertEquals(6L, started(AskAnswerDetailActivity.class).getLongExtra("id", 0));
        assertFalse("another user's events", shows(mine, "专家已接单"));
    }

    @Test
    public void aRefusedBookingIsNewsForItsAskerOnly() {
        TestServer.pay("ZX00000008");
        login(EXPERT);
        // The expert refuses booking 8 with a reason. Once the expert's list has loaded (the
        // expert-addressed event shows), the refusal result must be missing there, because it goes
        // to staff.
        assertTrue(succeeds(cb -> HttpUtil.getInstance().acceptOrRefuseQuery(8, false, "近期出差", cb)));
        MessageActivity expert = messages();
        await(expert, "用户已确认由您解答");
        assertFalse(shows(expert, "预约咨询处理结果"));
        login(STAFF);
        row(messages(), "预约咨询处理结果").performClick();
        assertEquals(8L, started(QueryOrderDetailActivity.class).getLongExtra("id", 0));
    }
}
