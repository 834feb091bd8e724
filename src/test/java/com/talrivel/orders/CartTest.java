/*
 * Robolectric tests drive the online-course cart and purchase screens against the test server as
 * user 6, then read back what the server stored through records(), order() and call(). The first
 * test adds course 4 to the cart twice and settles only the selected line into a WeChat order. It
 * then deletes the line that remains. The second test buys course 4 directly and checks that the
 * order stays INIT and the course stays locked. Screens fill only after the server answers, so
 * each step waits in TestServer.await for the list text or toast that shows the answer arrived.
 */
package com.talrivel.orders;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.talrivel.TestServer;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.ningxia.ConfirmOrderActivity;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.PayActivity;
import com.talrivel.ningxia.R;
import com.talrivel.ningxia.ShoppingCartActivity;
import com.talrivel.widget.UsualDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J20 the cart, J21 buying an online course (the pay stand-ins leave it unpaid). */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends OrderScreens {

    @Test
    public void aCourseGoesIntoTheCartWhichSettlesTheChosenLinesIntoAnOrderAndDeletes() throws Exception {
        // The download_button tab holds the cart row, as it holds the invoice, address and order
        // rows in the other tests.
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main.findViewById(R.id.download_button));
        ShoppingCartActivity cart = open(main.findViewById(R.id.my_shopping_cart), ShoppingCartActivity.class);
        RecyclerView lines = cart.findViewById(R.id.cart_list_view);
        // Waiting for a seeded line makes sure the cart has loaded before course 4 is added from
        // another screen.
        TestServer.await(() -> text(lines, "铸造工程师岗位课") != null);

        CourseDetailsActivity detail = course(4);
        click(detail.findViewById(R.id.course_add_cart));
        TestServer.await(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second add of the same course is refused by toast, so the cart holds course 4 only
        // once.
        click(detail.findViewById(R.id.course_add_cart));
        TestServer.await(() -> "该课程已在购物车中".equals(ShadowToast.getTextOfLatestToast()));

        // Coming back to the cart reloads it, which is how the new line appears.
        comeBack(cart);
        TestServer.await(() -> text(lines, "绿色铸造工艺") != null);
        click(cart.findViewById(R.id.cart_settlement));
        // With no line selected, settling only toasts and opens nothing.
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        click(row(lines, "绿色铸造工艺"));
        // Only the selected course 4 line counts toward the total, so it is 99.0 and the seeded
        // line is not added.
        assertEquals("¥99.0", text(cart, R.id.cart_list_price));
        click(cart.findViewById(R.id.cart_settlement));
        // Settlement goes through the server before the confirm screen starts, so the test waits
        // for a queued activity rather than reading it at once.
        TestServer.await(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        ConfirmOrderActivity confirm = next(ConfirmOrderActivity.class);
        assertEquals("￥ 99", text(confirm, R.id.reality_price));
        // WeChat is chosen here so the pay screen names it, while the second test keeps the
        // default way.
        click(confirm.findViewById(R.id.wxpay_layout));
        click(confirm.findViewById(R.id.submitOrder));
        TestServer.await(confirm::isFinishing);
        PayActivity pay = next(PayActivity.class);
        assertEquals("支付方式：微信支付", text(pay, R.id.pay_type));
        JSONObject stored = records();
        // The newest order is last in the stored array.
        JSONObject order = stored.getJSONArray("orders").getJSONObject(stored.getJSONArray("orders").length() - 1);
        assertEquals("INIT", order.getString("trxStatus"));
        assertEquals(4, order.getJSONArray("lines").getJSONObject(0).getInt("dataId"));
        // The seeded line is the one left in the store, so settling removed only the ordered line.
        assertEquals("the ordered line left the cart", 1, stored.getJSONArray("cart_lines").length());

        comeBack(cart);
        TestServer.await(() -> text(lines, "绿色铸造工艺") == null);
        click(row(lines, "铸造工程师岗位课"));
        // The seeded line alone gives 299.0, so the earlier 99.0 selection did not carry over
        // after the reload.
        assertEquals("the total starts anew on return", "¥299.0", text(cart, R.id.cart_list_price));
        click(cart.findViewById(R.id.cart_edit));
        // Edit mode turns the settle button into delete.
        assertEquals("删除", text(cart, R.id.cart_settlement));
        click(cart.findViewById(R.id.cart_settlement));
        // Deletion waits for the confirm dialog's positive button.
        fragment(cart, UsualDialog.class).getView().findViewById(R.id.usual_dialog_positive).performClick();
        TestServer.await(() -> text(lines, "铸造工程师岗位课") == null);
        assertEquals(0, records().getJSONArray("cart_lines").length());
    }

    @Test
    public void buyingACourseCreatesAnOrderThatTheStandInPayLeavesUnpaidAndTheCourseLocked() throws Exception {
        CourseDetailsActivity detail = course(4);
        // introduce_pay buys the course directly and skips the cart.
        ConfirmOrderActivity confirm = open(detail.findViewById(R.id.introduce_pay), ConfirmOrderActivity.class);
        assertEquals("绿色铸造工艺", text(confirm, R.id.courseName));
        click(confirm.findViewById(R.id.submitOrder));
        TestServer.await(confirm::isFinishing);
        PayActivity pay = next(PayActivity.class);
        assertEquals("应付金额：￥99", text(pay, R.id.pay_amount));
        click(pay.findViewById(R.id.pay_now));
        // The default pay way is Alipay, and pressing pay only toasts and leaves the status
        // unpaid.
        assertEquals("支付宝支付暂不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("未支付", text(pay, R.id.pay_status));
        // Drops the first four characters of the shown label, leaving the order number that
        // order() looks up.
        String no = text(pay, R.id.pay_order_no).substring(4);
        assertEquals("INIT", order(no).getString("trxStatus"));
        assertFalse(call("api/course_details", "userId=6&courseId=4").getJSONObject("entity").getBoolean("ok"));
        // A direct pay-success call with the order's own data is refused, so the order cannot be
        // marked paid this way.
        assertFalse(call("api/paysuccess_call", "userId=6&totalFee=99&payType=ALIPAY&orderNo=" + no).getBoolean("success"));
        assertEquals("INIT", order(no).getString("trxStatus"));
    }
}
