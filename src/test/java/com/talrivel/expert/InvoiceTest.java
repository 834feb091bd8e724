/*
 * Robolectric tests of invoicing for a student: picking paid orders, filling in the invoice form,
 * and finding the invoice in the history. Each test marks orders paid through TestServer, logs in,
 * then drives the screens by clicking views and typing, and waits for server-fed text before
 * asserting. The first test links the select and apply screens itself: it starts the apply screen
 * from the intent the select screen launched, then hands the apply screen's result back to the
 * select screen. The second test starts the apply screen directly with an order id the list did
 * not offer.
 */
package com.talrivel.expert;

import android.app.Activity;
import android.content.Intent;

import com.talrivel.TestServer;
import com.test.expertlib.ApplyInvoiceActivity;
import com.test.expertlib.InvoiceHistoryActivity;
import com.test.expertlib.R;
import com.test.expertlib.SelectInvoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: invoices for paid consultation and question orders. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest extends ExpertScreens {

    /**
     * Order type 1 lists consultation orders here (type 2 in the next test lists question orders).
     * Orders ZX00000003 and ZX00000004 are paid, while 企业战略规划咨询 stays unpaid, so the list must
     * hide it.
     */
    @Test
    public void aPaidOrderIsInvoicedOnceAndShowsInTheHistory() {
        TestServer.pay("ZX00000003");
        TestServer.pay("ZX00000004");
        login(STUDENT);
        SelectInvoiceActivity select = start(SelectInvoiceActivity.class, new Intent(app, SelectInvoiceActivity.class).putExtra("order_type", 1));
        await(select, "个人所得税筹划");
        assertFalse("an unpaid order is not offered", shows(select, "企业战略规划咨询"));
        row(select, "中小企业管理诊断").performClick();
        // Selecting one row sets the total to that order's price, 199.0 with a yuan sign.
        assertEquals("¥199.0", text(select, R.id.tv_total_price));
        select.findViewById(R.id.tv_next).performClick();

        Intent started = started(ApplyInvoiceActivity.class);
        ApplyInvoiceActivity apply = start(ApplyInvoiceActivity.class, started);
        apply.findViewById(R.id.apply_normal).performClick();
        apply.findViewById(R.id.apply_personal).performClick();
        apply.findViewById(R.id.apply_electronic).performClick();
        type(apply, R.id.apply_title_edit, "学员一");
        apply.findViewById(R.id.tv_submit).performClick();
        // The form is normal, personal and electronic with a title but no email, so submit is
        // refused with a toast asking for an email. The second submit carries the email.
        assertEquals("请填写电子邮件", toast());
        type(apply, R.id.apply_email_edit, "student@example.com");
        apply.findViewById(R.id.tv_submit).performClick();
        // Success shows as the apply screen finishing with RESULT_OK. The test then passes that
        // result to the select screen itself, together with the intent the select screen started.
        TestServer.await(apply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        result(select, started, Activity.RESULT_OK, null);
        // The invoiced order must drop out of the reloaded list while the other paid order stays,
        // which is how "invoiced once" is checked.
        TestServer.await(() -> !shows(select, "中小企业管理诊断"));
        assertTrue("the others stay", shows(select, "个人所得税筹划"));

        select.findViewById(R.id.tv_invoice_history).performClick();
        InvoiceHistoryActivity history = next(InvoiceHistoryActivity.class);
        // The history lists the invoice under the consultation-order label with the same 199.0
        // total.
        await(history, "咨询订单");
        assertTrue(shows(history, "¥199.0"));
    }

    @Test
    public void anOrderOfAnotherKindOrNotPaidIsRefused() {
        // With order type 2 only the paid question order shows. Pressing next with nothing
        // selected gives a toast saying no order was chosen.
        TestServer.pay("TW00000002");
        login(STUDENT);
        SelectInvoiceActivity select = start(SelectInvoiceActivity.class, new Intent(app, SelectInvoiceActivity.class).putExtra("order_type", 2));
        await(select, "股权转让税费怎么算？");
        assertFalse("a question order waiting for an expert is unpaid", shows(select, "如何做员工培训计划？"));
        select.findViewById(R.id.tv_next).performClick();
        assertEquals("未选择开票订单", toast());

        // the unpaid question order 3, and a special invoice with all its fields
        ApplyInvoiceActivity apply = start(ApplyInvoiceActivity.class, new Intent(app, ApplyInvoiceActivity.class)
                .putExtra("order_type", 2).putExtra("order_ids", "3"));
        // The special-invoice fields are typed in form order with the bank account left out, so
        // the first submit is refused for the account; the later lines complete the form.
        type(apply, R.id.apply_title_edit, "某某公司");
        type(apply, R.id.apply_num_edit, "91640000000000000X");
        type(apply, R.id.apply_address_edit, "银川市");
        type(apply, R.id.apply_phone_edit, "0951-0000000");
        type(apply, R.id.apply_bank_edit, "中国银行");
        apply.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写帐号", toast());
        type(apply, R.id.apply_account_edit, "6222000000000000");
        type(apply, R.id.apply_name_edit, "李四");
        type(apply, R.id.apply_people_address_edit, "银川市金凤区");
        type(apply, R.id.apply_people_phone_edit, "13800000009");
        apply.findViewById(R.id.tv_submit).performClick();
        // The refusal gives no toast or result, so the test lets pending work run and checks the
        // screen is still open, since an accepted submit finishes it as in the first test.
        pause(apply);
        assertFalse("the server refuses an unpaid order", apply.isFinishing());
    }
}
