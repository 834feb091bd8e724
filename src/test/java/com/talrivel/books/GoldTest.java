/*
 * Tests buying a paid book with gold, and the gold screen, against the test server. Each test sets
 * the preferences of a seed user, opens the book through the search screen and waits until the
 * detail screen shows the user's gold balance. It then presses pay and checks both the screen and
 * the server's book records: ledger, permissions and orders. A book counts as not yet bought while
 * its need_pay_layout is visible. A top-up order can be marked paid only through TestServer.pay,
 * after which a PaySuccesEvent on the bus makes the book screen check again.
 */
package com.talrivel.books;

import android.content.Intent;
import android.view.View;

import com.talrivel.TestServer;
import com.talrivel.ningxia.BookDetailActivity;
import com.talrivel.ningxia.MyGoldActivity;
import com.talrivel.ningxia.PayActivity;
import com.talrivel.ningxia.PayForBookActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.PaySuccesEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18 buying a paid book with gold or through a top-up order, J19 the gold screen. */
@RunWith(RobolectricTestRunner.class)
public class GoldTest extends BookScreens {

    private static boolean closed(BookDetailActivity d) {
        return d.findViewById(R.id.need_pay_layout).getVisibility() == View.VISIBLE;
    }

    /**
     * Waits until the shown balance equals gold, then for all answers still on their way, so no
     * late answer changes the screen after the test starts checking.
     */
    private BookDetailActivity paidBook(String title, String gold) {
        BookDetailActivity d = detail(title);
        until(() -> gold.equals(text(d, R.id.my_gold)));
        quiet();
        return d;
    }

    @Test
    public void enoughGoldBuysTheBookWhichThenStaysOpen() throws Exception {
        login(1, "13800000001");
        // User 1 has 100 gold and this book costs 30.
        BookDetailActivity d = paidBook("财务报表分析", "100.0");
        assertTrue(closed(d));
        assertEquals("30.0", text(d, R.id.need_gold));
        d.findViewById(R.id.book_pay).performClick();
        until(() -> !closed(d));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JSONObject stored = records(1);
        // Ledger entry 1 is the debit: 100 - 30 leaves 70.
        JSONObject debit = stored.getJSONArray("ledger").getJSONObject(1);
        assertEquals(-30, debit.getInt("Score"));
        assertEquals(70, debit.getInt("LastScore"));
        assertEquals(1, stored.getJSONArray("permissions").length());

        // A new detail screen for the same book shows it open, because the server now holds the
        // permission.
        BookDetailActivity again = detail("财务报表分析");
        until(() -> !closed(again));
    }

    @Test
    public void goldBuysAreRefusedForABoughtBookAndForShortGold() throws Exception {
        // User 2 has 30 gold. Two screens of one book and one of another are all opened before any
        // purchase, so each still shows its pay button when it is pressed.
        login(2, "13800000002");
        BookDetailActivity first = paidBook("财务报表分析", "30.0");
        BookDetailActivity second = paidBook("财务报表分析", "30.0");
        BookDetailActivity other = paidBook("新时代党建读本", "30.0");
        first.findViewById(R.id.book_pay).performClick();
        until(() -> !closed(first));
        // The second purchase of the same book is refused as already bought, and the third finds 0
        // gold left.
        second.findViewById(R.id.book_pay).performClick();
        until(() -> "已购买该书".equals(ShadowToast.getTextOfLatestToast()));
        other.findViewById(R.id.book_pay).performClick();
        until(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(closed(other));
        JSONObject stored = records(2);
        // The ledger has 3 rows: the +50 and -20 rows the gold screen lists for this user, plus
        // the one -30 debit. The refused purchases add neither a ledger row nor a permission.
        assertEquals(3, stored.getJSONArray("ledger").length());
        assertEquals(2, stored.getJSONArray("permissions").length());
    }

    /**
     * Collects every PaySuccesEvent posted while it is registered.
     */
    public static class Payments {
        final List<PaySuccesEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(PaySuccesEvent e) {
            seen.add(e);
        }
    }

    @Test
    public void shortGoldMakesATopUpOrderThatStaysUnpaidAndTheBookClosedUntilPaid() throws Exception {
        login(1, "13800000001");
        // 100 gold is too little for this book, so pressing pay opens the top-up screen with a
        // 50.0 order.
        BookDetailActivity d = paidBook("Python编程入门", "100.0");
        d.findViewById(R.id.book_pay).performClick();
        PayForBookActivity top = start(PayForBookActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("50.0", text(top, R.id.order_price));
        top.findViewById(R.id.book_wechatpay).performClick();
        settle(100);
        top.findViewById(R.id.book_pay).performClick();
        // The payment screen is started only after the server answers the order request, so the
        // test waits for that start.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        PayActivity pay = start(PayActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("应付金额：￥50", text(pay, R.id.pay_amount));

        // Registered only around the pay_now click, to show that the failed WeChat payment posts
        // no PaySuccesEvent; finally unregisters it even if an assertion fails.
        Payments payments = new Payments();
        EventBus.getDefault().register(payments);
        try {
            pay.findViewById(R.id.pay_now).performClick();
            quiet();
            assertEquals("未支付", text(pay, R.id.pay_status));
            assertEquals("微信支付暂不可用，订单未支付", ShadowToast.getTextOfLatestToast());
            assertEquals(0, payments.seen.size());
        } finally {
            EventBus.getDefault().unregister(payments);
        }
        JSONObject order = records(1).getJSONArray("orders").getJSONObject(0);
        // The order stays INIT with payType WEIXIN, and the book stays closed.
        assertEquals("INIT", order.getString("trxStatus"));
        assertEquals("WEIXIN", order.getString("payType"));
        assertTrue(closed(d));

        // paid (only a test can pay), the payment's event makes the book screen look again
        TestServer.pay(order.getString("orderNo"));
        EventBus.getDefault().post(new PaySuccesEvent("支付成功"));
        until(() -> !closed(d));
        // After the payment, entry 1 holds 100 + 50 = 150 and entry 2 holds 0, so the book's debit
        // was the whole 150.
        JSONArray ledger = records(1).getJSONArray("ledger");
        assertEquals(150, ledger.getJSONObject(1).getInt("LastScore"));
        assertEquals(0, ledger.getJSONObject(2).getInt("LastScore"));
    }

    @Test
    public void goldScreenShowsTheBalanceAndTheLedgerNewestFirst() {
        login(2, "13800000002");
        BookDetailActivity d = paidBook("财务报表分析", "30.0");
        // my_gold on the book screen opens MyGoldActivity.
        d.findViewById(R.id.my_gold).performClick();
        Intent gold = shadowOf(app).getNextStartedActivity();
        assertEquals(MyGoldActivity.class.getName(), gold.getComponent().getClassName());
        MyGoldActivity g = start(MyGoldActivity.class, gold);
        View list = g.findViewById(R.id.my_gold_list_view);
        // Waits for both the balance and the ledger list, which may arrive in separate answers.
        until(() -> "30".equals(text(g, R.id.use_gold)) && shows(list, "充值"));
        View newest = (View) text(list, "购买《数字化转型实践》").getParent();
        // The purchase row sits above the top-up row, so the ledger lists its newest entry first.
        assertTrue(newest.getTop() < ((View) text(list, "充值").getParent()).getTop());
        assertTrue(shows(list, "-20"));
        assertTrue(shows(list, "+50"));
    }
}
