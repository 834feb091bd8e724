/*
 * Tests training-class sign-ups from every entry: the banner and class list, the course detail's
 * buy step, and my sign-up orders. The sign-up form collects a company, an address and students
 * added one at a time. It leads to an order screen and an offline pay screen whose pay button
 * leaves paid classes unpaid. A free class goes straight to success. Direct calls probe the
 * server's limits on places, sign-up time, student data and repeated orders. A last test writes
 * end-time forms straight into the server's database file and checks that the detail screen still
 * takes sign-ups.
 */
package com.talrivel.orders;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.talrivel.TestServer;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.fragment.CourseIntroduceFragment;
import com.talrivel.ningxia.ActivityInputInfo;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.MineApplyOrderActivity;
import com.talrivel.ningxia.OffLineCourseRegestActivity;
import com.talrivel.ningxia.OfflineConfirmOrderActivity;
import com.talrivel.ningxia.OfflineCourseCreateActivity;
import com.talrivel.ningxia.OfflinePayActivity;
import com.talrivel.ningxia.OfflinePaymentConfirmOrderActivity;
import com.talrivel.ningxia.PayForTrainActivity;
import com.talrivel.ningxia.PaySuccessActivity;
import com.talrivel.ningxia.R;
import com.talrivel.ningxia.TrainDetailActivity;
import com.talrivel.ningxia.TrainingCourseActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22 signing up for a training class and its order, J24 my sign-up orders. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest extends OrderScreens {

    /**
     * Students are checked when add is pressed, so a missing phone toasts right away rather than
     * at submit.
     */
    private static void student(ActivityInputInfo form, String name, String phone) {
        type(form, R.id.edit_userName, name);
        type(form, R.id.edit_userPhone, phone);
        click(form.findViewById(R.id.add_student));
    }

    @Test
    public void aClassFromTheTrainingListIsSignedUpForWithItsStudentsAndItsOrderStaysUnpaid() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main.findViewById(R.id.course_button));
        ViewPager slides = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.course_banner_view)).getChildAt(0);
        // Banner slides come from the server, so the loop waits until the adapter has some.
        TestServer.await(() -> slides.getAdapter().getCount() > 0);
        // Clicks the visible children of each slide until one starts the class list. Any other
        // screen a click starts is taken off the queue so the loop conditions keep running, and
        // the class list launch stays queued for next().
        for (int p = 0; p < slides.getAdapter().getCount() && shadowOf(app).peekNextStartedActivity() == null; p++) {
            slides.setCurrentItem(p); // the slide of type 2 opens the classes, the others a course
            settle(100);
            for (int i = 0; i < slides.getChildCount() && shadowOf(app).peekNextStartedActivity() == null; i++) {
                click(slides.getChildAt(i));
                if (!TrainingCourseActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName())) {
                    shadowOf(app).getNextStartedActivity();
                }
            }
        }
        TrainingCourseActivity classes = next(TrainingCourseActivity.class);
        TestServer.await(() -> shows(classes, "班组长安全履职培训班"));
        click(row(classes.findViewById(R.id.train_course_list_view), "班组长安全履职培训班"));
        TrainDetailActivity detail = next(TrainDetailActivity.class);
        // Two students are already signed up before this form adds more.
        TestServer.await(() -> shows(detail, "2人已报名"));
        ActivityInputInfo form = open(detail.findViewById(R.id.train_detail_buy), ActivityInputInfo.class);

        type(form, R.id.edit_company, "银川机械厂");
        type(form, R.id.edit_address, "银川市兴庆区");
        click(form.findViewById(R.id.train_submit));
        // Submitting with no students is refused.
        assertEquals("请添加学员", ShadowToast.getTextOfLatestToast());
        student(form, "张三", "");
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        student(form, "张三", "13900000001");
        student(form, "李四", "13900000002");
        // The help option is what shows as the help-booking mark in the order info below.
        click(form.findViewById(R.id.check_help));
        click(form.findViewById(R.id.train_submit));
        TestServer.await(form::isFinishing);
        PayForTrainActivity order = next(PayForTrainActivity.class);
        // Two students at the 600 that one sign-up costs for this class give 1200.
        assertEquals("¥1200", text(order, R.id.train_order_price));
        assertEquals("银川机械厂 · 帮助预定 · 2人", text(order, R.id.train_order_info));
        click(order.findViewById(R.id.train_order_pay));
        TestServer.await(order::isFinishing);
        OfflinePayActivity pay = next(OfflinePayActivity.class);
        click(pay.findViewById(R.id.promptly_pay));
        // Pay is refused until the agreement box is checked.
        assertEquals("请先阅读并同意支付协议", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.agreementCheckbox));
        click(pay.findViewById(R.id.promptly_pay));
        // With the default Alipay, pressing pay only toasts and leaves the order unpaid.
        assertEquals("支付宝支付暂不可用，订单未支付", ShadowToast.getTextOfLatestToast());

        // Drops the four-character label before the order number shown on the pay screen.
        JSONObject made = order(text(pay, R.id.order_number_tv).substring(4));
        assertEquals("INIT", made.getString("trxStatus"));
        assertEquals(1200, made.getInt("amount"));
        JSONArray people = records().getJSONArray("enrolments");
        assertEquals("李四", people.getJSONObject(people.length() - 1).getString("name"));
        assertEquals(1, people.getJSONObject(people.length() - 1).getInt("hotel"));
        // The class now counts four: the two already signed up plus the two just added.
        assertEquals(4, call("api/course_details", "courseId=31").getJSONObject("entity").getInt("num"));

        // a class left before its details arrive
        Robolectric.buildActivity(TrainDetailActivity.class, new Intent(app, TrainDetailActivity.class).putExtra("courseId", 31))
                .create().destroy();
        TestServer.quiet();
    }

    @Test
    public void aFreeClassIsConfirmedPaidAndAClosedOrFullOneRefusesSignUps() throws Exception {
        CourseDetailsActivity closed = course(8);
        // Class 8 is past its sign-up end, so its detail says so and disables the buy button.
        assertTrue(shows(closed, "报名时间已截止"));
        assertFalse(closed.findViewById(R.id.introduce_pay).isEnabled());

        // Class 32 takes one student and its order pay goes straight to the success screen, and
        // the order is stored as SUCCESS.
        ActivityInputInfo form = open(course(32).findViewById(R.id.introduce_pay), ActivityInputInfo.class);
        type(form, R.id.edit_company, "银川机械厂");
        type(form, R.id.edit_address, "银川市兴庆区");
        student(form, "张三", "13900000001");
        click(form.findViewById(R.id.train_submit));
        TestServer.await(form::isFinishing);
        PayForTrainActivity order = next(PayForTrainActivity.class);
        click(order.findViewById(R.id.train_order_pay));
        TestServer.await(order::isFinishing);
        next(PaySuccessActivity.class);
        JSONArray orders = records().getJSONArray("orders");
        assertEquals("SUCCESS", orders.getJSONObject(orders.length() - 1).getString("trxStatus"));

        // Each student is name, phone and two flags separated by commas, and students are joined
        // by %26, an encoded ampersand, inside message.
        String students = "&unit=厂&mAddress=银川&message=";
        // With two already signed up, four more are refused as full.
        assertEquals("报名人数已满", call("api/addofflinecourse", "courseId=31" + students
                + "a,13900000001,0,0%26b,13900000002,0,0%26c,13900000003,0,0%26d,13900000004,0,0").getString("message"));
        assertEquals("不在报名时间内", call("api/addofflinecourse", "courseId=8" + students + "a,13900000001,0,0").getString("message"));
        // A three-digit phone is refused, and the message repeats the bad entry.
        assertEquals("学员信息不完整：a,139,0,0", call("api/addofflinecourse", "courseId=31" + students + "a,139,0,0").getString("message"));
        // A valid single sign-up answers with enrollIds, which the order calls below reuse.
        String ids = call("api/addofflinecourse", "courseId=31" + students + "a,13900000001,0,0").getJSONObject("entity").getString("enrollIds");
        String create = "courseId=31&payType=ALIPAY&enrollType=1&enrollIds=" + ids + "&userId=";
        assertTrue(call("api/creatofflincourseorder", create + "5").getBoolean("success"));
        // A sign-up gives one order only, and a second create is refused.
        assertEquals("该报名已生成订单", call("api/creatofflincourseorder", create + "5").getString("message"));
        // The same ids sent as user 6 are answered as not existing.
        assertEquals("报名信息不存在", call("api/creatofflincourseorder", create + "6").getString("message"));
    }

    @Test
    public void aSignUpFromTheCourseBuyStepIsConfirmedAndOrdered() throws Exception {
        CourseDetailsActivity detail = course(31);
        fragment(detail, CourseIntroduceFragment.class).buy(); // what the free-preview dialog's buy does
        OffLineCourseRegestActivity regest = next(OffLineCourseRegestActivity.class);
        type(regest, R.id.name_edit, "王五");
        type(regest, R.id.phone_edit, "12345");
        click(regest.findViewById(R.id.submit));
        // The phone is checked for format on submit, so 12345 is refused.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(regest, R.id.phone_edit, "13900000005");
        type(regest, R.id.danwei_edit, "银川机械厂");
        click(regest.findViewById(R.id.submit));
        TestServer.await(regest::isFinishing);
        OfflineCourseCreateActivity check = next(OfflineCourseCreateActivity.class);
        // One sign-up for class 31 costs 600.0.
        assertEquals("600.0", text(check, R.id.order_price));
        OfflineConfirmOrderActivity confirm = open(check.findViewById(R.id.submitLayout), OfflineConfirmOrderActivity.class);
        assertEquals("￥ 600.0", text(confirm, R.id.reality_price));
        click(confirm.findViewById(R.id.submitOrder));
        TestServer.await(confirm::isFinishing);
        OfflinePayActivity pay = next(OfflinePayActivity.class);
        // The confirm screen shows one decimal and the pay screen none, and the order stays INIT.
        assertEquals("￥600", text(pay, R.id.need_pay));
        assertEquals("INIT", order(text(pay, R.id.order_number_tv).substring(4)).getString("trxStatus"));
    }

    @Test
    public void mySignUpOrdersFilterByStatusAndAnUnpaidOneIsPaidOrCancelled() throws Exception {
        // Paying one seeded sign-up order leaves two orders to split by status, one paid and one
        // unpaid.
        TestServer.pay("T20240605001");
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main.findViewById(R.id.download_button));
        MineApplyOrderActivity mine = open(main.findViewById(R.id.apply_history_order_layout), MineApplyOrderActivity.class);
        ListView list = mine.findViewById(R.id.Organization_list_view);
        TestServer.await(() -> list.getCount() == 2);
        click(mine.findViewById(R.id.selectStatucLayout));
        ListView states = mine.findViewById(R.id.statucListView);
        // Status item 2 keeps only the paid order.
        states.performItemClick(states.getChildAt(2), 2, 2);
        TestServer.await(() -> list.getCount() == 1 && shows(mine, "T20240605001"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // A paid order's row opens its class detail, and taking it off the queue keeps it from
        // being read by a later next().
        assertEquals(8, shadowOf(app).getNextStartedActivity().getIntExtra("courseId", 0));

        click(mine.findViewById(R.id.selectStatucLayout));
        // Status item 1 keeps only the unpaid order, whose row opens the confirm screen.
        states.performItemClick(states.getChildAt(1), 1, 1);
        TestServer.await(() -> list.getCount() == 1 && shows(mine, "T20261201002"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        OfflinePaymentConfirmOrderActivity confirm = next(OfflinePaymentConfirmOrderActivity.class);
        TestServer.await(() -> shows(confirm, "班组长安全履职培训班"));
        // WeChat is chosen, so the refusal toast names WeChat.
        click(confirm.findViewById(R.id.wxpay_layout));
        OfflinePayActivity pay = open(confirm.findViewById(R.id.submitOrder), OfflinePayActivity.class);
        click(pay.findViewById(R.id.agreementCheckbox));
        click(pay.findViewById(R.id.promptly_pay));
        assertEquals("微信支付暂不可用，订单未支付", ShadowToast.getTextOfLatestToast());

        // The row's cancel works without a dialog, and the row then shows the cancelled status
        // text.
        click(row(list, "T20261201002").findViewById(R.id.cancel));
        TestServer.await(() -> shows(mine, app.getString(R.string.CANCEL)));
        assertEquals("CANCEL", order("T20261201002").getString("trxStatus"));
        // A second cancel of the same order is refused.
        assertEquals("订单已取消，不能取消", call("api/cancelorder", "orderId=" + order("T20261201002").getInt("id")).getString("message"));
    }

    @Test
    public void aClassWhoseSignUpEndIsADateAloneOrMissingOpensAndTakesSignUps() {
        // The server may give the end as a date without a time, or none; written into its store as only a test may.
        SQLiteDatabase db = SQLiteDatabase.openDatabase("target/test-server-" + java.net.URI.create(TestServer.base()).getPort() + ".db",
                null, SQLiteDatabase.OPEN_READWRITE);
        try {
            // Class 31 gets an end that is a date with no time part.
            db.execSQL("UPDATE courses SET liveEndTime = '2030-12-31' WHERE id = 31");
            // Class 32 gets no end at all, and both must still show an enabled sign-up button.
            db.execSQL("UPDATE courses SET liveEndTime = NULL WHERE id = 32");
        } finally {
            db.close();
        }
        for (int id : new int[]{31, 32}) {
            CourseDetailsActivity detail = course(id);
            assertTrue(shows(detail, "立即报名"));
            assertTrue(detail.findViewById(R.id.introduce_pay).isEnabled());
        }
    }
}
