/*
 * Tests the expert's wallet: the shown balance, withdrawing and the month filter. In the
 * withdrawal test, 200 against a balance of 129.0 is refused on the client with a toast. Then 100
 * is accepted, the button stays disabled while the request is out, and the withdraw screen's
 * result goes back to the wallet, which reloads to show 29.0 and a -100.0 entry. The month test
 * sets year and month on two NumberPicker wheels in a dialog and expects that month's entries. The
 * private find walks the view tree to reach the wheels.
 */
package com.talrivel.expert;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.talrivel.TestServer;
import com.test.expertlib.HttpUtil;
import com.test.expertlib.MyWalletActivity;
import com.test.expertlib.R;
import com.test.expertlib.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J44: the wallet: balance, the entries of a picked month, withdrawing no more than the balance. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ExpertScreens {

    @Test
    public void aWithdrawalWithinTheBalanceLowersIt() {
        login(EXPERT);
        MyWalletActivity wallet = start(MyWalletActivity.class, new Intent(app, MyWalletActivity.class));
        await(wallet, "¥129.0");
        wallet.findViewById(R.id.tv_withdraw).performClick();
        Intent started = shadowOf(app).peekNextStartedActivity();
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        EditText amount = withdraw.findViewById(R.id.et_amount);
        // 200 exceeds the balance of 129.0, so the toast comes before any request is sent.
        amount.setText("200");
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        assertEquals("提现金额超过余额", toast());
        amount.setText("100");
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        // Checked right after the click, before the server's answer can re-enable or finish the
        // screen.
        assertFalse("no second tap while it is sent", withdraw.findViewById(R.id.tv_withdraw).isEnabled());
        TestServer.await(withdraw::isFinishing);
        assertEquals("申请提交成功", toast());
        // Passes on the result code the withdraw screen itself set, so the wallet reacts as it
        // would in the app.
        result(wallet, started, shadowOf(withdraw).getResultCode(), null);
        // 129.0 - 100 = 29.0.
        await(wallet, "¥29.0");
        await(wallet, "-100.0");
        // 30.0 exceeds the 29.0 now left, and this call skips the client check, so only a
        // server-side check can make it fail.
        assertFalse("the server checks the balance too", succeeds(cb -> HttpUtil.getInstance().withdrawWallet(30.0, cb)));
    }

    @Test
    public void aPickedMonthShowsItsEntries() {
        login(EXPERT);
        MyWalletActivity wallet = start(MyWalletActivity.class, new Intent(app, MyWalletActivity.class));
        await(wallet, "¥129.0");
        // The current month does not list this income, so seeing it later proves the picked month
        // was applied.
        assertFalse(shows(wallet, "咨询订单收入：中小企业管理诊断"));
        wallet.findViewById(R.id.tv_month).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Finds the first NumberPicker and takes its parent, expecting year and month wheels as
        // siblings at index 0 and 1.
        ViewGroup wheels = (ViewGroup) ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).getParent();
        ((NumberPicker) wheels.getChildAt(0)).setValue(2024);
        ((NumberPicker) wheels.getChildAt(1)).setValue(5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(wallet, "2024年5月");
        await(wallet, "+199.0");
        // The picked month lists both the +199.0 income and a -100.0 entry.
        assertTrue(shows(wallet, "-100.0"));
    }

    /**
     * Depth-first search that checks the view before its children and returns the first instance
     * of type, or null if none exists.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
