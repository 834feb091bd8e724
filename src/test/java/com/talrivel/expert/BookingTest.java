/*
 * Covers the expert's handling of paid bookings. One test accepts a booking, replies in its
 * conversation and checks the booker sees the reply; the other refuses one, checking that a reason
 * is required and that the refusal is final on the server. Screens are reopened after each action
 * so the checks read stored state rather than the screen's own changes.
 */
package com.talrivel.expert;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talrivel.TestServer;
import com.test.expertlib.HttpUtil;
import com.test.expertlib.QueriedDetailActivity;
import com.test.expertlib.QueryDetailActivity;
import com.test.expertlib.QueryOrderDetailActivity;
import com.test.expertlib.R;
import com.test.expertlib.ReservationDetailActivity;
import com.test.expertlib.ReservationRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J42: the expert accepts or refuses paid bookings and replies to accepted ones. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest extends ExpertScreens {

    @Test
    public void anAcceptedBookingIsRepliedTo() {
        // Marks this order paid first, so it is waiting for the expert's decision.
        TestServer.pay("ZX00000007");
        login(EXPERT);
        ReservationRecordActivity records = start(ReservationRecordActivity.class, new Intent(app, ReservationRecordActivity.class));
        row(records, "企业战略规划咨询").performClick();
        ReservationDetailActivity detail = next(ReservationDetailActivity.class);
        await(detail, "接受预约").performClick();
        // The reply button appearing shows the accept went through before the toast is read.
        await(detail, "回复咨询");
        assertEquals("已接受预约", toast());
        detail.findViewById(R.id.tv_answer).performClick();
        QueriedDetailActivity talk = next(QueriedDetailActivity.class);
        await(talk, "公司想做数字化转型");
        ((EditText) talk.findViewById(R.id.et_content)).setText("先梳理核心业务流程。");
        talk.findViewById(R.id.tv_send).performClick();
        await(talk, "先梳理核心业务流程。");

        login(STAFF);
        QueryDetailActivity mine = start(QueryDetailActivity.class, new Intent(app, QueryDetailActivity.class).putExtra("id", 7L));
        // The booker's own view of query 7 shows the expert's reply.
        await(mine, "先梳理核心业务流程。");
    }

    @Test
    public void aRefusalNeedsAReasonAndEndsTheBooking() {
        TestServer.pay("ZX00000008");
        login(EXPERT);
        // This screen takes its id as a string extra.
        ReservationDetailActivity detail = start(ReservationDetailActivity.class,
                new Intent(app, ReservationDetailActivity.class).putExtra("id", "8"));
        await(detail, "拒绝预约").performClick();
        // Confirming without a reason is stopped with a toast asking for one.
        await(detail, "确定").performClick();
        assertEquals("请输入拒绝理由", toast());
        ((EditText) detail.findViewById(R.id.et_reason)).setText("近期出差");
        detail.findViewById(R.id.tv_submit).performClick();
        // The refusal is answered later, so the toast is polled for rather than read once.
        TestServer.await(() -> "已拒绝预约".equals(toast()));
        // A fresh screen for booking 8 shows the refused state: the accept controls are gone.
        ReservationDetailActivity refused = start(ReservationDetailActivity.class,
                new Intent(app, ReservationDetailActivity.class).putExtra("id", "8"));
        await(refused, "中小企业管理诊断");
        assertEquals(View.GONE, refused.findViewById(R.id.ll_accept).getVisibility());
        // Direct calls show the server refuses accepting a refused booking and accepting booking
        // 6.
        assertFalse("a refused booking is not accepted later",
                succeeds(cb -> HttpUtil.getInstance().acceptOrRefuseQuery(8, true, "", cb)));
        assertFalse("nor is another expert's", succeeds(cb -> HttpUtil.getInstance().acceptOrRefuseQuery(6, true, "", cb)));

        login(STAFF);
        QueryOrderDetailActivity mine = start(QueryOrderDetailActivity.class, new Intent(app, QueryOrderDetailActivity.class).putExtra("id", 8L));
        // The booker sees order 8 as refused.
        await(mine, "订单状态  已拒单");
    }
}
