/*
 * Tests the my-orders screen, whose ViewPager holds one MyOrderListFragment per status and whose
 * type switch moves between course and training orders. openOrders must run first because it sets
 * the orders field that page and dialog read. page moves the pager and returns the visible list's
 * view, and rows are found by the text they show. Each test acts on rows such as cancel, pay or
 * refund. It then checks the store through order() and records() and probes the server's refusals
 * with direct calls.
 */
package com.talrivel.orders;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.talrivel.TestServer;
import com.talrivel.fragment.MyOrderListFragment;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.MyNewOrderActivity;
import com.talrivel.ningxia.OfflinePaymentConfirmOrderActivity;
import com.talrivel.ningxia.PayActivity;
import com.talrivel.ningxia.PaySuccessActivity;
import com.talrivel.ningxia.PaymentConfirmOrderActivity;
import com.talrivel.ningxia.R;
import com.talrivel.widget.RefundsDialog;
import com.talrivel.widget.UsualDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J23 my orders: by type and status; cancel, pay, ask a refund or a return. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends OrderScreens {

    /**
     * Set by openOrders, which is why page and dialog can only be used after it.
     */
    private MyNewOrderActivity orders;

    /**
     * Moves the pager, runs the looper so the page is built, and returns the view of the fragment
     * the adapter gives for that position.
     */
    private View page(int position) {
        ViewPager pager = orders.findViewById(R.id.order_viewpager);
        pager.setCurrentItem(position);
        settle(100);
        return ((MyOrderListFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position)).getView();
    }

    /**
     * The tests use page 1 for unpaid orders and page 2 for paid ones, and they wait for a known
     * order number so the list has loaded before rows are used.
     */
    private View openOrders(int position, String shownText) {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main.findViewById(R.id.download_button));
        orders = open(main.findViewById(R.id.my_order_layout), MyNewOrderActivity.class);
        View list = page(position);
        TestServer.await(() -> text(list, shownText) != null);
        return list;
    }

    @Test
    public void anUnpaidOrderIsCancelledAndAZeroAmountOneIsPaidAndUnlocksItsCourse() throws Exception {
        View unpaid = openOrders(1, "S20240601003");
        // Cancelling asks for confirmation in a dialog the list page opens, which dialog() finds.
        click(row(unpaid, "S20240601003").findViewById(R.id.item_order_cancel));
        dialog().getView().findViewById(R.id.usual_dialog_positive).performClick();
        TestServer.await(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The cancelled order leaves the unpaid page once it reloads.
        TestServer.await(() -> text(unpaid, "S20240601003") == null);
        assertEquals("CANCEL", order("S20240601003").getString("trxStatus"));

        click(row(unpaid, "S20240602004").findViewById(R.id.item_order_pay));
        PaymentConfirmOrderActivity confirm = next(PaymentConfirmOrderActivity.class);
        TestServer.await(() -> shows(confirm, "应急救援演练（赠课）"));
        // This order totals zero.
        assertEquals("￥ 0", text(confirm, R.id.reality_price));
        PayActivity pay = open(confirm.findViewById(R.id.submitOrder), PayActivity.class);
        click(pay.findViewById(R.id.pay_now));
        // At zero amount the pay button finishes the pay screen and opens the success screen,
        // while a 99 order in the cart test stays unpaid.
        TestServer.await(pay::isFinishing);
        PaySuccessActivity done = next(PaySuccessActivity.class);
        assertTrue(text(done, R.id.pay_success_order).startsWith("订单号：S20240602004"));
        assertEquals("SUCCESS", order("S20240602004").getString("trxStatus"));
        // Paying unlocks course 3 for user 6.
        assertTrue(call("api/course_details", "userId=6&courseId=3").getJSONObject("entity").getBoolean("ok"));
        // Cancelling a paid order is refused.
        assertEquals("订单已支付，不能取消", call("api/cancel_course_order", "userId=6&orderId=" + order("S20240602004").getInt("id")).getString("message"));
        // An order that exists but is asked for under user 5 is reported as not existing.
        assertEquals("订单不存在", call("api/cancel_course_order", "userId=5&orderId=" + order("S20240520001").getInt("id")).getString("message"));
    }

    @Test
    public void aPaidBookOrderTakesOneRefundOrReturnRequestWithAReasonAndARemark() throws Exception {
        TestServer.pay("S20240520001");
        TestServer.pay("S20240522002");
        View paid = openOrders(2, "S20240522002");
        // Course orders hide the refund button, and only the book order's row offers it.
        assertFalse("a course order offers no refund", row(paid, "S20240520001").findViewById(R.id.item_order_refund).isShown());
        click(row(paid, "S20240522002").findViewById(R.id.item_order_refund));
        // The refund dialog appears only after the server answers, and settling then lets its
        // reason list lay out before rows are clicked.
        TestServer.await(() -> fragment(orders, RefundsDialog.class) != null);
        settle(100);
        View dialog = fragment(orders, RefundsDialog.class).getView();
        click(row(dialog.findViewById(R.id.refunds_list_view), "商品破损"));
        click(dialog.findViewById(R.id.refunds_confirm));
        // Choosing a reason is not enough: confirm is refused until a remark is typed.
        assertEquals("请填写理由", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.refunds_edit)).setText("封面破损");
        click(dialog.findViewById(R.id.refunds_confirm));
        TestServer.await(() -> "申请提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The request is stored with type 2, and the chosen reason is stored as id 2.
        assertEquals(2, records().getJSONArray("return_requests").getJSONObject(0).getInt("type"));
        assertEquals(2, records().getJSONArray("return_requests").getJSONObject(0).getInt("returnReasonId"));

        String again = "userId=6&type=1&orderNo=S20240522002&userRemark=x&returnReasonId=1";
        // A second request on the same order is refused while the first is pending.
        assertEquals("该订单已有申请在处理中", call("api/apply_return", again).getString("message"));
        // A paid course order is refused, because only paid book orders may ask for a refund or
        // return.
        assertEquals("只有已支付的图书订单可以申请退货或退款", call("api/apply_return", again.replace("S20240522002", "S20240520001")).getString("message"));
    }

    @Test
    public void trainingOrdersShowUnderTheirTypeAndAreCancelledOrPaidThere() throws Exception {
        // Page 0 is opened only to know the screen has loaded before the type is switched.
        openOrders(0, "S20240602004");
        click(orders.findViewById(R.id.my_order_type));
        click(row(orders.findViewById(R.id.type_order_list_view), "培训班订单"));
        assertEquals("培训班订单", text(orders, R.id.my_order_type));
        // After the type switch, the unpaid page lists training orders with the order-number label
        // in their rows.
        View unpaid = page(1);
        TestServer.await(() -> text(unpaid, "订单号：T20261201002") != null);
        click(row(unpaid, "订单号：T20261201002").findViewById(R.id.item_signup_order_pay));
        OfflinePaymentConfirmOrderActivity pay = next(OfflinePaymentConfirmOrderActivity.class);
        // The training confirm screen shows the order number and the two enrolled students.
        TestServer.await(() -> shows(pay, "订单号：T20261201002\n报名人数：2"));

        click(row(unpaid, "订单号：T20261201002").findViewById(R.id.item_signup_order_cancel));
        dialog().getView().findViewById(R.id.usual_dialog_positive).performClick();
        TestServer.await(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.await(() -> text(unpaid, "订单号：T20261201002") == null);
        // Cancelling removed the order's enrolments from the store, leaving one.
        assertEquals(1, records().getJSONArray("enrolments").length());
        assertEquals("the class got its two places back", 0, call("api/course_details", "courseId=31").getJSONObject("entity").getInt("num"));
    }

    /** The confirm dialog a list page opened. */
    private UsualDialog dialog() {
        // List pages open their dialogs in their own child fragment manager, so each page's
        // children are searched and the first UsualDialog found is returned.
        for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof UsualDialog) return (UsualDialog) c;
            }
        }
        throw new AssertionError("no dialog");
    }
}
