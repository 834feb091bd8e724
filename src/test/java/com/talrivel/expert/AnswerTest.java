/*
 * Exercises the expert side of question orders under Robolectric against the TestServer seed data.
 * Each test logs in as a seed user, opens a screen directly with start or by tapping a list row
 * and taking the next started screen, then polls with await until the server's answer is drawn.
 * Calling login again mid-test switches the user, so a change one role makes is then checked from
 * another role's screen. Direct HttpUtil calls through succeeds check server rules that no button
 * reaches.
 */
package com.talrivel.expert;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.talrivel.TestServer;
import com.test.expertlib.AnswerQuestionDetailActivity;
import com.test.expertlib.AnswerQuestionInfo;
import com.test.expertlib.AnswerQuestionListActivity;
import com.test.expertlib.AskAnswerDetailActivity;
import com.test.expertlib.HttpUtil;
import com.test.expertlib.QueriedRecordActivity;
import com.test.expertlib.QuestionOrderDetailActivity;
import com.test.expertlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J41: the expert grabs open question orders and answers the ones he was chosen for. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest extends ExpertScreens {

    /**
     * Opens the detail of question order id and returns only once a visible text containing button
     * is drawn, so the caller reads a loaded screen.
     */
    private AnswerQuestionDetailActivity question(long id, String button) {
        AnswerQuestionDetailActivity d = start(AnswerQuestionDetailActivity.class,
                new Intent(app, AnswerQuestionDetailActivity.class).putExtra("id", id));
        await(d, button);
        return d;
    }

    @Test
    public void anExpertGrabsAnOpenQuestionAndItsAskerSeesHim() {
        login(EXPERT);
        AnswerQuestionListActivity list = start(AnswerQuestionListActivity.class, new Intent(app, AnswerQuestionListActivity.class));
        // row climbs from the matching text view to the list's child, so the click reaches the
        // row's own listener rather than the label.
        row(list, "发票丢失了怎么办？").performClick();
        AnswerQuestionDetailActivity detail = next(AnswerQuestionDetailActivity.class);
        await(detail, "收到的增值税专用发票丢失");
        detail.findViewById(R.id.tv_submit).performClick();
        // The detail screen finishes after the grab is answered; waiting for that puts the toast
        // check after the server's reply.
        TestServer.await(detail::isFinishing);
        assertEquals("抢单成功", toast());
        // Reopening order 6 reloads it, showing that the server itself now marks the grab, not
        // only the toast.
        question(6, "已抢");

        // As the asker, order 6 now waits for confirmation and names the grabbing expert with a
        // confirm-and-pay button.
        login(STAFF);
        QuestionOrderDetailActivity mine = start(QuestionOrderDetailActivity.class,
                new Intent(app, QuestionOrderDetailActivity.class).putExtra("id", 6L));
        await(mine, "订单状态  待确认");
        assertTrue(shows(mine, "王专家"));
        assertTrue(shows(mine, "确认并付款"));
    }

    @Test
    public void onlyOpenQuestionsOfOthersAreGrabbableAndALosingGrabShows() {
        login(EXPERT);
        AnswerQuestionListActivity list = start(AnswerQuestionListActivity.class, new Intent(app, AnswerQuestionListActivity.class));
        ((TabLayout) list.findViewById(R.id.tl_main)).getTabAt(2).select();
        List<String> grabbable = new ArrayList<>();
        // The list fills from a server answer, so each poll settles and gathers the titles of
        // PICKUPABLE-type fragments only; the wait ends once at least one title is found.
        TestServer.await(() -> {
            settle(list);
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof AnswerQuestionListActivity.QuestionListFragment
                        && ((AnswerQuestionListActivity.QuestionListFragment) f).getType() == AnswerQuestionListActivity.Companion.getPICKUPABLE()) {
                    for (AnswerQuestionInfo q : ((AnswerQuestionListActivity.QuestionListFragment) f).getDatas()) grabbable.add(q.getQuestionTitle());
                }
            }
            return !grabbable.isEmpty();
        });
        assertTrue(grabbable.contains("发票丢失了怎么办？"));
        assertFalse("grabbed already", grabbable.contains("员工离职补偿怎么算？"));
        assertFalse("its expert chosen", grabbable.contains("社保断缴有什么影响？"));
        // Order 4 already has its expert chosen, so a direct grab is refused even though the list
        // never offered it.
        assertFalse(succeeds(cb -> HttpUtil.getInstance().pickupQuestionOrder(4, cb)));

        login(STAFF);
        // After the asker confirms order 4, the expert's own view of it shows the losing-grab
        // label.
        assertTrue(succeeds(cb -> HttpUtil.getInstance().confirmQuestionOrder(4, 4, cb)));
        login(EXPERT);
        question(4, "未中单");
        login(STUDENT);
        // The same grab that worked for the expert fails for a user who is not an expert.
        assertFalse("not an expert", succeeds(cb -> HttpUtil.getInstance().pickupQuestionOrder(6, cb)));
    }

    @Test
    public void theChosenExpertsAnswerWaitsForTheAskersEvaluation() {
        // The seeded order is marked paid through TestServer before the expert opens it from his
        // records.
        TestServer.pay("TW00000001");
        login(EXPERT);
        QueriedRecordActivity records = start(QueriedRecordActivity.class, new Intent(app, QueriedRecordActivity.class));
        row(records, "企业年金怎么缴纳？").performClick();
        AskAnswerDetailActivity talk = next(AskAnswerDetailActivity.class);
        await(talk, "公司想给员工建立企业年金");
        ((EditText) talk.findViewById(R.id.et_content)).setText("年金基金由受托人管理。");
        talk.findViewById(R.id.tv_send).performClick();
        // Passes once the sent text is drawn in the conversation.
        await(talk, "年金基金由受托人管理。");

        // Switching to the student, order 1 now awaits the asker's evaluation after the expert's
        // answer.
        login(STUDENT);
        QuestionOrderDetailActivity order = start(QuestionOrderDetailActivity.class,
                new Intent(app, QuestionOrderDetailActivity.class).putExtra("id", 1L));
        await(order, "订单状态  待评价");
    }
}
