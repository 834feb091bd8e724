/*
 * Tests invoice requests for paid order lines and the delivery-address screens, each through the
 * UI first and then through direct server calls for the rules the UI never sends. mineRow opens
 * the main screen's tab and hands back one of its rows. submit presses a button and waits for an
 * exact toast, so both local validation and server answers are checked by their message. The
 * invoice tests first pay seeded orders with TestServer.pay, because only paid lines are listed.
 * They then read the invoices array that records() returns. The address test adds, re-defaults,
 * edits and deletes entries and checks that the store keeps exactly one default.
 */
package com.talrivel.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.TestServer;
import com.talrivel.ningxia.AddAddressActivity;
import com.talrivel.ningxia.ApplyForInvoicingActivity;
import com.talrivel.ningxia.InvoicingHistoryActivity;
import com.talrivel.ningxia.InvoicingInputActivity;
import com.talrivel.ningxia.InvoicingSelectActivity;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.MyAddressActivity;
import com.talrivel.ningxia.R;
import com.talrivel.ningxia.SelectCityActivity;
import com.talrivel.widget.UsualDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J25 invoices for paid orders and their history, J27 delivery addresses. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceAddressTest extends OrderScreens {

    /**
     * Builds a fresh MainActivity on each call and switches to the download_button tab, whose rows
     * lead to the invoice and address screens.
     */
    private View mineRow(int id) {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main.findViewById(R.id.download_button));
        return main.findViewById(id);
    }

    /**
     * Waits on the latest toast rather than asserting it at once, because server answers toast
     * only after the looper and the request finish.
     */
    private static void submit(Activity a, int button, String toast) {
        click(a.findViewById(button));
        TestServer.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPaidCourseLineIsInvoicedOnceWithTheFieldsItsKindNeedsAndShowsInTheHistory() throws Exception {
        // Paying two seeded orders makes their lines invoiceable, and unpaid lines are not listed.
        TestServer.pay("S20240520001");
        TestServer.pay("S20240522002");
        ApplyForInvoicingActivity kinds = open(mineRow(R.id.my_invoice), ApplyForInvoicingActivity.class);
        InvoicingSelectActivity select = open(kinds.findViewById(R.id.invoicing_course), InvoicingSelectActivity.class);
        RecyclerView lines = select.findViewById(R.id.invoicing_list_view);
        TestServer.await(() -> text(lines, "熔炼工艺精讲") != null);
        // Next with no line selected is refused by toast.
        submit(select, R.id.invoicing_list_next, "请选择需要开票的订单");
        click(row(lines, "熔炼工艺精讲"));
        // Selecting the one line sets the total to its 59.0.
        assertEquals("¥59.0", text(select, R.id.invoicing_list_price));
        click(select.findViewById(R.id.invoicing_list_next));
        TestServer.await(select::isFinishing);
        InvoicingInputActivity input = next(InvoicingInputActivity.class);
        // The form checks its fields in a fixed order: title, then tax number, then email. Each
        // submit names only the first one missing, and success comes once all three are filled.
        submit(input, R.id.submit_invoicing, "请输入发票抬头");
        type(input, R.id.apply_title_edit, "银川机械厂");
        submit(input, R.id.submit_invoicing, "请输入税号");
        type(input, R.id.apply_num_edit, "91640100MA0000000X");
        submit(input, R.id.submit_invoicing, "请输入邮箱");
        type(input, R.id.apply_email_edit, "u6@example.com");
        submit(input, R.id.submit_invoicing, "申请成功");
        // A successful request finishes the input screen.
        assertEquals(true, input.isFinishing());

        InvoicingHistoryActivity history = open(kinds.findViewById(R.id.invoicing_history), InvoicingHistoryActivity.class);
        // The history lists the invoice already stored (39.9) next to the new course invoice for
        // 59.0.
        TestServer.await(() -> shows(history, "¥59.0") && shows(history, "课程") && shows(history, "¥39.9"));
        JSONArray invoices = records().getJSONArray("invoices");
        // The new invoice is second in the store, and the typed tax number is saved as invoiceNo.
        assertEquals("91640100MA0000000X", invoices.getJSONObject(1).getString("invoiceNo"));
        String again = "userId=6&dataType=1&detailIds=" + invoices.getJSONObject(1).getString("detailIds");
        // Sending the same detailIds again is refused, so a line is invoiced only once.
        assertEquals("所选订单不可开票", call("api/select_invoice", again).getString("message"));

        // Builds a request for the first line of the dataType 2 list with a title, tax number and
        // email, and the calls below add the type, title-type and print fields.
        String book = "userId=6&dataType=2&detailIds=" + call("api/invoice_list", "userId=6&dataType=2").getJSONObject("entity")
                .getJSONArray("orderDetailsList").getJSONObject(0).getInt("id") + "&invoiceTitle=厂&invoiceNo=9164&invoiceEmail=a@b.c";
        // For invoiceType 2 the server refuses invoicePrint 1, so this kind needs invoicePrint 2
        // and a unit title.
        assertEquals("专用发票只能开给单位并邮寄纸质发票", call("api/apply_invoice", book + "&invoiceType=2&invoiceTitleType=2&invoicePrint=1").getString("message"));
        // With invoicePrint 2 the request then fails on the company and recipient fields it lacks.
        assertEquals("请填写地址、电话、开户行、开户行账号、收票人、收票人地址、收票人手机号",
                call("api/apply_invoice", book + "&invoiceType=2&invoiceTitleType=2&invoicePrint=2").getString("message"));
        // Removing invoiceNo with invoiceTitleType 2 is refused with a demand for the tax number.
        assertEquals("请填写税号", call("api/apply_invoice", book.replace("&invoiceNo=9164", "") + "&invoiceType=1&invoiceTitleType=2&invoicePrint=1").getString("message"));
    }

    @Test
    public void anElectronicInvoiceKeepsNoRecipientTypedForPaperBefore() throws Exception {
        TestServer.pay("S20240520001");
        // Takes the id of the first payable course line so the input screen can be started
        // directly.
        int line = call("api/invoice_list", "userId=6&dataType=1").getJSONObject("entity").getJSONArray("orderDetailsList").getJSONObject(0).getInt("id");
        // Passes the same extras the select screen would pass: the data type, the chosen line ids
        // and the amount.
        InvoicingInputActivity input = start(InvoicingInputActivity.class, new Intent(app, InvoicingInputActivity.class)
                .putExtra("dataType", 1).putExtra("detailIds", String.valueOf(line)).putExtra("amount", "59.0"));
        type(input, R.id.apply_title_edit, "银川机械厂");
        type(input, R.id.apply_num_edit, "91640100MA0000000X");
        // Switching to paper and filling the recipient fields, then switching back to electronic,
        // checks that those typed values are dropped.
        click(input.findViewById(R.id.apply_paper));
        type(input, R.id.apply_name_edit, "王工");
        type(input, R.id.apply_people_address_edit, "亲水大街1号");
        type(input, R.id.apply_people_phone_edit, "13900000009");
        click(input.findViewById(R.id.apply_electronic));
        type(input, R.id.apply_email_edit, "u6@example.com");
        submit(input, R.id.submit_invoicing, "申请成功");
        JSONArray invoices = records().getJSONArray("invoices");
        JSONObject sent = invoices.getJSONObject(invoices.length() - 1);
        assertEquals("u6@example.com", sent.getString("invoiceEmail"));
        // The three recipient fields joined together are empty, so none of the paper fields were
        // sent.
        assertEquals("", sent.getString("invoiceTaker") + sent.getString("invoiceAddress") + sent.getString("invoicePhone"));
    }

    @Test
    public void addressesAreAddedWithTheirAreaEditedMadeDefaultAndDeleted() throws Exception {
        MyAddressActivity mine = open(mineRow(R.id.my_address), MyAddressActivity.class);
        RecyclerView list = mine.findViewById(R.id.my_address_list_view);
        // The list loads from the server, so a seeded address must show before the add screen
        // opens.
        TestServer.await(() -> text(list, "游艺东街8号") != null);

        AddAddressActivity add = open(mine.findViewById(R.id.my_address_add), AddAddressActivity.class);
        // The name is checked first, and the area stays required even after every typed field is
        // filled.
        submit(add, R.id.save_address, "请输入姓名");
        type(add, R.id.address_name_edit, "王工");
        type(add, R.id.address_phone_edit, "13900000009");
        type(add, R.id.address_detail_edit, "亲水大街1号");
        type(add, R.id.address_post_edit, "750002");
        submit(add, R.id.save_address, "请选择所在地区");
        SelectCityActivity city = open(add.findViewById(R.id.address_select_city), SelectCityActivity.class);
        RecyclerView areas = city.findViewById(R.id.city_list_view);
        // Province, city and district are picked in that order, and each level loads after the one
        // above is clicked, so every row is awaited first.
        for (String area : new String[]{"宁夏回族自治区", "银川市", "金凤区"}) {
            TestServer.await(() -> text(areas, area) != null);
            click(row(areas, area));
        }
        // Robolectric does not deliver the picker's result by itself, so the city screen's result
        // intent is handed to the add screen here.
        shadowOf(add).receiveResult(new Intent(app, SelectCityActivity.class), Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertEquals("宁夏回族自治区银川市金凤区", text(add, R.id.address_select_city));
        click(add.findViewById(R.id.address_default_switch));
        submit(add, R.id.save_address, "保存成功");
        // Three rows means the two seeded addresses plus the new one after the list reloads.
        TestServer.await(() -> text(list, "亲水大街1号") != null && list.getChildCount() == 3);
        JSONArray stored = records().getJSONArray("addresses");
        assertEquals(640106, stored.getJSONObject(2).getInt("townId"));
        // The new default is stored with isFirst 1, and the former default changes to 2.
        assertEquals(1, stored.getJSONObject(2).getInt("isFirst"));
        assertEquals("the one default moved", 2, stored.getJSONObject(0).getInt("isFirst"));

        // The row's default button moves the default back to the seeded address, which defaultOne
        // reads from the store.
        click(row(list, "游艺东街8号").findViewById(R.id.item_my_address_default));
        TestServer.await(() -> "游艺东街8号".equals(defaultOne()));
        AddAddressActivity edit = open(row(list, "北京路100号").findViewById(R.id.item_my_address_edit), AddAddressActivity.class);
        // The edit screen opens with the stored area already filled in.
        assertEquals("宁夏回族自治区银川市兴庆区", text(edit, R.id.address_select_city));
        type(edit, R.id.address_detail_edit, "北京路200号");
        submit(edit, R.id.save_address, "保存成功");
        TestServer.await(() -> text(list, "北京路200号") != null);

        click(row(list, "亲水大街1号").findViewById(R.id.item_my_address_del));
        fragment(mine, UsualDialog.class).getView().findViewById(R.id.usual_dialog_positive).performClick();
        TestServer.await(() -> text(list, "亲水大街1号") == null);
        // Deletion goes through the confirm dialog and leaves the two seeded addresses.
        assertEquals(2, records().getJSONArray("addresses").length());
        // A delete sent as user 5 for id 1 is answered with the not-found message.
        assertEquals("地址不存在", call("api/delete_address", "userId=5&id=1").getString("message"));
    }

    /**
     * Returns the first stored address with isFirst 1, or null if none has it. Checked exceptions
     * are wrapped so the method can be called inside an await condition.
     */
    private static String defaultOne() {
        try {
            JSONArray a = records().getJSONArray("addresses");
            for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getInt("isFirst") == 1) return a.getJSONObject(i).getString("address");
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
