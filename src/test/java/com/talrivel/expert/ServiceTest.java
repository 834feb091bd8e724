/*
 * Tests the customer-service chat: sending from the empty box is refused with a toast, and a sent
 * text appears in the chat and clears the input.
 */
package com.talrivel.expert;

import android.content.Intent;
import android.widget.EditText;

import com.test.expertlib.R;
import com.test.expertlib.ServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J47: the customer-service chat sends the user's text and shows it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest extends ExpertScreens {

    @Test
    public void aSentTextIsShown() {
        login(STAFF);
        ServiceActivity chat = start(ServiceActivity.class, new Intent(app, ServiceActivity.class));
        // The box starts empty, so this first tap is refused.
        chat.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入要发送的消息", toast());
        ((EditText) chat.findViewById(R.id.et_content)).setText("问题订单可以开专票吗？");
        chat.findViewById(R.id.tv_send).performClick();
        await(chat, "问题订单可以开专票吗？");
        // A successful send empties the input box.
        assertEquals("", text(chat, R.id.et_content));
    }
}
