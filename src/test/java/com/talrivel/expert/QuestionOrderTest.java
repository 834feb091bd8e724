/*
 * Tests of question orders from the asker's side: an open order grabbed by experts is confirmed
 * with one of them and paid, or cancelled, evaluated, or refunded. order(id, state) opens a fresh
 * detail screen and waits for its state line, so each check reads the state back from a new load.
 * Orders 4, 5 and 6 are opened as STAFF and order 1 as STUDENT, so the last test switches login
 * between them. Payment goes through TestServer.pay; the app's pay screen is only checked as
 * started.
 */
package com.talrivel.expert;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.talrivel.TestServer;
import com.talrivel.ningxia.ExpertOrderPayActivity;
import com.test.expertlib.ApplyRefundActivity;
import com.test.expertlib.ConfirmOrderActivity;
import com.test.expertlib.EvaluateOrderActivity;
import com.test.expertlib.HttpUtil;
import com.test.expertlib.QuestionOrderDetailActivity;
import com.test.expertlib.QuestionOrderInfo;
import com.test.expertlib.QuestionOrderListActivity;
import com.test.expertlib.QuestionRefundDetailActivity;
import com.test.expertlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40: question orders of the asker: confirm a grabbing expert and pay, cancel, evaluate, refund. */
@RunWith(RobolectricTestRunner.class)
public class QuestionOrderTest extends ExpertScreens {

    /**
     * The state line is the label, two spaces and the state. Waiting for it proves the load
     * finished with the order in that state.
     */
    private QuestionOrderDetailActivity order(long id, String state) {
        QuestionOrderDetailActivity d = start(QuestionOrderDetailActivity.class, new Intent(app, QuestionOrderDetailActivity.class).putExtra("id", id));
        await(d, "订单状态  " + state);
        return d;
    }

    @Test
    public void aGrabbingExpertIsConfirmedAndTheOrderStaysUnpaidUntilPaid() {
        login(STAFF);
        QuestionOrderListActivity list = start(QuestionOrderListActivity.class, new Intent(app, QuestionOrderListActivity.class));
        row(list, "员工离职补偿怎么算？").performClick();
        QuestionOrderDetailActivity detail = next(QuestionOrderDetailActivity.class);
        await(detail, "陈老师");
        // Each grabbing expert is a row, and tapping its tv_state picks that expert. The confirm
        // screen and then the pay screen open after a delay, so each is polled for.
        row(detail, "王专家").findViewById(R.id.tv_state).performClick();
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ConfirmOrderActivity confirm = next(ConfirmOrderActivity.class);
        confirm.findViewById(R.id.tv_confirm).performClick();
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        started(ExpertOrderPayActivity.class);
        // Before payment the order reads 待付款, and 陈老师, who also grabbed it, is no longer listed.
        QuestionOrderDetailActivity unpaid = order(4, "待付款");
        assertFalse("only the chosen expert is left", shows(unpaid, "陈老师"));

        TestServer.pay("TW00000004");
        // Once paid, order 4 is 进行中 and offers a refund.
        QuestionOrderDetailActivity paid = order(4, "进行中");
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_refund_question_order).getVisibility());
    }

    @Test
    public void cancellingNeedsAReasonAndOnlyAnOpenOrderIsCancelled() {
        login(STAFF);
        QuestionOrderDetailActivity open = order(6, "待接单");
        // Cancelling asks for confirmation first. Confirming with no reason gives a toast asking
        // for one.
        open.findViewById(R.id.tv_cancel_question_order).performClick();
        await(open, "确定").performClick();
        assertEquals("请输入取消原因", toast());
        ((EditText) open.findViewById(R.id.et_reason)).setText("问题已经解决了");
        open.findViewById(R.id.tv_submit).performClick();
        await(open, "订单状态  已取消");
        assertEquals("订单已取消", toast());

        // The second cancel calls HttpUtil directly, so it is the server that must refuse an order
        // already cancelled.
        assertFalse("a cancelled order is not cancelled again",
                succeeds(cb -> HttpUtil.getInstance().cancelQuestionOrder(6, "再取消一次", cb)));

        QuestionOrderListActivity list = start(QuestionOrderListActivity.class, new Intent(app, QuestionOrderListActivity.class));
        ((TabLayout) list.findViewById(R.id.tl_main)).getTabAt(2).select();
        List<String> cancelled = new ArrayList<>();
        TestServer.await(() -> {
            settle(list);
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof QuestionOrderListActivity.QuestionOrderListFragment && ((QuestionOrderListActivity.QuestionOrderListFragment) f).getType() == 2) {
                    for (QuestionOrderInfo o : ((QuestionOrderListActivity.QuestionOrderListFragment) f).getDatas()) cancelled.add(o.getQuestionTitle());
                }
            }
            return !cancelled.isEmpty();
        });
        // A question already cancelled is in the tab, and the still-open order 4 is not.
        assertTrue("the 已取消 tab", cancelled.contains("发票丢失了怎么办？"));
        assertFalse(cancelled.contains("员工离职补偿怎么算？"));
    }

    @Test
    public void anAnsweredOrderIsEvaluatedOnceAndAPaidOneRefundedOnce() {
        // After these pay calls, order 5 waits for evaluation and order 1 is in progress.
        TestServer.pay("TW00000005", 6);
        TestServer.pay("TW00000001");
        login(STAFF);
        QuestionOrderDetailActivity answered = order(5, "待评价");
        answered.findViewById(R.id.tv_goto_evaluate).performClick();
        EvaluateOrderActivity evaluate = next(EvaluateOrderActivity.class);
        evaluate.findViewById(R.id.iv_start5).performClick();
        evaluate.findViewById(R.id.tv_submit).performClick();
        TestServer.await(evaluate::isFinishing);
        // An evaluated question order reads 已完成, where a consultation order reads 已评价.
        order(5, "已完成");

        login(STUDENT);
        QuestionOrderDetailActivity paid = order(1, "进行中");
        paid.findViewById(R.id.tv_refund_question_order).performClick();
        ApplyRefundActivity refund = next(ApplyRefundActivity.class);
        refund.findViewById(R.id.ll_reason).performClick();
        // A question refund takes a reason, a name, a bank account and a bank picked from a list
        // before it submits.
        await(refund, "其它原因").performClick();
        ((EditText) refund.findViewById(R.id.et_name)).setText("张三");
        ((EditText) refund.findViewById(R.id.et_bank_account)).setText("6225880000000001");
        refund.findViewById(R.id.ll_bank_name).performClick();
        await(refund, "招商银行").performClick();
        refund.findViewById(R.id.tv_submit).performClick();
        TestServer.await(refund::isFinishing);
        assertEquals("退款申请提交成功", toast());
        // As with consultation orders, the refund button is hidden while a request is open.
        assertEquals("one open request only", View.GONE, order(1, "进行中").findViewById(R.id.tv_refund_question_order).getVisibility());

        // After-sales lists question-order refunds by question title. The detail shows the refund
        // status and the question text.
        openAfterSale("问题订单", "企业年金怎么缴纳？");
        QuestionRefundDetailActivity detail = next(QuestionRefundDetailActivity.class);
        await(detail, "退款处理中");
        assertTrue(shows(detail, "公司想给员工建立企业年金"));
    }
}
