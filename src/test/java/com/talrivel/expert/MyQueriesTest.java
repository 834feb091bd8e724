/*
 * Tests of a student's own consultations and question orders, where each follow-up sent in the
 * chat uses one of a limited number of asks. send types into the content box and taps send. The
 * test then waits for the text to come back in the chat and for the remaining-asks hint or the
 * buttons to change. The last check calls HttpUtil directly, so the server, not just the screen,
 * must refuse a follow-up once no ask is left.
 */
package com.talrivel.expert;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talrivel.TestServer;
import com.test.expertlib.HttpUtil;
import com.test.expertlib.MyQueriesActivity;
import com.test.expertlib.QueryDetailActivity;
import com.test.expertlib.R;
import com.test.expertlib.UserAskAnswerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J37: my consultations and interactive answers, following up while asks remain. */
@RunWith(RobolectricTestRunner.class)
public class MyQueriesTest extends ExpertScreens {

    /**
     * Both chat screens use the et_content and tv_send ids, so one helper serves
     * QueryDetailActivity and UserAskAnswerDetailActivity.
     */
    private static void send(android.app.Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_content)).setText(text);
        a.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void aConsultationTakesFollowUpsUntilNoAskRemains() {
        TestServer.pay("ZX00000001", 2); // and its expert took it
        login(STUDENT);
        MyQueriesActivity mine = start(MyQueriesActivity.class, new Intent(app, MyQueriesActivity.class));
        row(mine, "劳动合同纠纷咨询").performClick();
        QueryDetailActivity talk = next(QueryDetailActivity.class);
        await(talk, "公司一直没有和我签劳动合同");
        // The photo view is filled in after loading, so the test settles the screen and polls
        // until img_one exists and is visible.
        TestServer.await(() -> { settle(talk); return talk.findViewById(R.id.img_one) != null && talk.findViewById(R.id.img_one).isShown(); }); // the question's photo

        send(talk, "还需要先申请仲裁吗？");
        await(talk, "还需要先申请仲裁吗？");
        // After one follow-up the hint reads 2 asks left, so this order started with 3 and the
        // third send uses the last one.
        TestServer.await(() -> "剩余提问次数：2".contentEquals(((EditText) talk.findViewById(R.id.et_content)).getHint()));
        send(talk, "仲裁要多久？");
        await(talk, "仲裁要多久？");
        send(talk, "需要请律师吗？");
        // The third message itself is not awaited. The test waits for the query-again button, and
        // once no ask is left the send button is gone.
        TestServer.await(() -> talk.findViewById(R.id.tv_query_again).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, talk.findViewById(R.id.tv_send).getVisibility());

        // The callback is a Kotlin function taking a success flag and returning Unit. The array
        // holds null until the callback fires, so the wait separates "no answer yet" from a
        // refusal.
        Boolean[] refused = {null};
        HttpUtil.getInstance().supplementQuery(1, "再问一次", 1, ok -> {
            refused[0] = !ok;
            return kotlin.Unit.INSTANCE;
        });
        TestServer.await(() -> refused[0] != null);
        assertTrue("no ask left", refused[0]);
    }

    @Test
    public void aPaidQuestionOrderTakesAFollowUp() {
        TestServer.pay("TW00000001");
        login(STUDENT);
        MyQueriesActivity mine = start(MyQueriesActivity.class, new Intent(app, MyQueriesActivity.class));
        ((android.support.v4.view.ViewPager) mine.findViewById(R.id.vp_main)).setCurrentItem(1);
        row(mine, "企业年金怎么缴纳？").performClick();
        UserAskAnswerDetailActivity talk = next(UserAskAnswerDetailActivity.class);
        await(talk, "公司想给员工建立企业年金");
        send(talk, "年金由谁管理？");
        await(talk, "年金由谁管理？");
        await(talk, "剩余次数：2");
    }

    /**
     * Order 2 was never paid, so the sent text must not appear. The test lets work run, reloads
     * with refresh(false), lets work run again, and checks the text is absent.
     */
    @Test
    public void anUnpaidConsultationTakesNoMessage() {
        login(STUDENT);
        QueryDetailActivity talk = start(QueryDetailActivity.class, new Intent(app, QueryDetailActivity.class).putExtra("id", 2L));
        await(talk, "公司准备进入新市场");
        send(talk, "在吗？");
        pause(talk);
        talk.refresh(false);
        pause(talk);
        assertFalse(shows(talk, "在吗？"));
    }
}
