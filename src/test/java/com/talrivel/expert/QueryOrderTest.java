/*
 * Tests of a student's consultation orders moving through their states: unpaid, paid by
 * TestServer.pay, refund requested, evaluated, or refused by the expert. order(id, state) opens a
 * fresh detail screen and waits for its state line, so each state is read back from a new load
 * rather than from a screen changed in place. The first test also checks that an older detail
 * screen updates when it comes back to the front. A refund leads on to the after-sales list and
 * its detail screen.
 */
package com.talrivel.expert;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talrivel.TestServer;
import com.talrivel.ningxia.ExpertOrderPayActivity;
import com.test.expertlib.ApplyRefundActivity;
import com.test.expertlib.ConfirmOrderActivity;
import com.test.expertlib.EvaluateOrderActivity;
import com.test.expertlib.QueryOrderActivity;
import com.test.expertlib.QueryOrderDetailActivity;
import com.test.expertlib.R;
import com.test.expertlib.RefundDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38: consultation orders: paying, refunds and after-sales, evaluating. */
@RunWith(RobolectricTestRunner.class)
public class QueryOrderTest extends ExpertScreens {

    /**
     * The state line is the label, two spaces and the state, so waiting for it shows both that
     * loading is done and which state the order is in.
     */
    private QueryOrderDetailActivity order(long id, String state) {
        QueryOrderDetailActivity d = start(QueryOrderDetailActivity.class, new Intent(app, QueryOrderDetailActivity.class).putExtra("id", id));
        await(d, "订单状态  " + state);
        return d;
    }

    @Test
    public void anUnpaidOrderGoesToThePayScreenAndOncePaidIsRefunded() {
        login(STUDENT);
        QueryOrderActivity orders = start(QueryOrderActivity.class, new Intent(app, QueryOrderActivity.class));
        row(orders, "企业战略规划咨询").performClick();
        QueryOrderDetailActivity unpaid = next(QueryOrderDetailActivity.class);
        await(unpaid, "订单状态  待支付");
        unpaid.findViewById(R.id.tv_pay_query).performClick();
        ConfirmOrderActivity confirm = next(ConfirmOrderActivity.class);
        assertEquals("支付订单", text(confirm, R.id.tv_tile));
        // The pay screen belongs to the ningxia package and is not launched at once, so the test
        // polls for a started activity before reading its orderId, 2 here.
        confirm.findViewById(R.id.tv_confirm).performClick();
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(2L, started(ExpertOrderPayActivity.class).getLongExtra("orderId", 0));
        // Without a payment, a fresh load of order 2 still shows 待支付.
        order(2, "待支付");

        // TestServer.pay marks order 2 paid. Coming back to the first detail screen must reload
        // it, which hides the pay button.
        TestServer.pay("ZX00000002");
        comeBack(unpaid);
        await(unpaid, "订单状态  已支付");
        assertEquals("a paid order offers no payment", View.GONE, unpaid.findViewById(R.id.tv_pay_query).getVisibility());
        QueryOrderDetailActivity paid = order(2, "已支付");
        paid.findViewById(R.id.tv_refund).performClick();
        ApplyRefundActivity refund = next(ApplyRefundActivity.class);
        // The refund form's name field is filled in (张三) after it loads. Submitting without a
        // reason gives a toast asking for a cancel reason.
        TestServer.await(() -> "张三".contentEquals(((EditText) refund.findViewById(R.id.et_name)).getText()));
        refund.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择取消原因", toast());
        refund.findViewById(R.id.ll_reason).performClick();
        await(refund, "选错专家").performClick();
        refund.findViewById(R.id.tv_submit).performClick();
        TestServer.await(refund::isFinishing);
        assertEquals("退款申请提交成功", toast());
        // A fresh detail screen hides the refund button while a request is open, so a second
        // refund cannot be started.
        assertEquals("one open request only", View.GONE, order(2, "已支付").findViewById(R.id.tv_refund).getVisibility());

        // After-sales lists the consultation order as 退款处理中. Its detail shows refund number 2 and
        // an expected wait of 3 to 5 days.
        openAfterSale("咨询订单", "退款处理中");
        RefundDetailActivity detail = next(RefundDetailActivity.class);
        await(detail, "请等待商家处理预计3-5天");
        assertEquals("退款编号  2", text(detail, R.id.tv_refund_id));
    }

    @Test
    public void onlyAnOrderWaitingForItsEvaluationIsEvaluated() {
        // After this pay call, order 3 waits for its evaluation and order 5 shows as refused.
        TestServer.pay("ZX00000003", 5);
        login(STUDENT);
        QueryOrderDetailActivity waiting = order(3, "待评价");
        waiting.findViewById(R.id.tv_goto_evaluate).performClick();
        EvaluateOrderActivity evaluate = next(EvaluateOrderActivity.class);
        evaluate.findViewById(R.id.iv_start4).performClick();
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("讲得很清楚");
        evaluate.findViewById(R.id.tv_submit).performClick();
        TestServer.await(evaluate::isFinishing);
        QueryOrderDetailActivity done = order(3, "已评价");
        assertTrue(shows(done, "讲得很清楚"));

        // Starting the evaluate screen directly with id 3 bypasses the detail screen. A second
        // evaluation must then be refused by the server, which shows as the screen staying open.
        EvaluateOrderActivity twice = start(EvaluateOrderActivity.class, new Intent(app, EvaluateOrderActivity.class).putExtra("id", 3L));
        twice.findViewById(R.id.tv_submit).performClick();
        pause(twice);
        assertFalse("the server refuses a second evaluation", twice.isFinishing());

        // A refused order shows the expert's reason and offers neither a refund nor payment.
        QueryOrderDetailActivity refused = order(5, "已拒单");
        assertTrue(shows(refused, "近期行程已满"));
        assertEquals("a refused order offers no refund", View.GONE, refused.findViewById(R.id.tv_refund).getVisibility());
        assertEquals(View.GONE, refused.findViewById(R.id.tv_pay_query).getVisibility());
    }

    @Test
    public void theSecondStarTappedGivesAnEvaluationOfTwoStars() {
        TestServer.pay("ZX00000003", 5);
        login(STUDENT);
        order(3, "待评价").findViewById(R.id.tv_goto_evaluate).performClick();
        EvaluateOrderActivity evaluate = next(EvaluateOrderActivity.class);
        evaluate.findViewById(R.id.iv_start2).performClick();
        evaluate.findViewById(R.id.tv_submit).performClick();
        TestServer.await(evaluate::isFinishing);
        // The rating shows in star images. Tapping iv_start2 must leave the second star drawn from
        // icon_star, which is checked through the resource id the drawable was created from.
        ImageView second = order(3, "已评价").findViewById(R.id.iv_start2);
        assertEquals(R.drawable.icon_star, shadowOf(second.getDrawable()).getCreatedFromResId());
    }
}
