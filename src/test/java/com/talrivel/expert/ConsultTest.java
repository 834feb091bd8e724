/*
 * Follows a student from an expert's topic to the pay screen. The topic page opens the question
 * form; a photo is attached through the faked picker and the text is sent, which leads to the
 * order confirmation and then the pay screen. The order is then reopened to check it stays unpaid
 * and the question, photo included, was stored. A second test shows an empty question stops at a
 * toast and starts no screen.
 */
package com.talrivel.expert;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talrivel.TestServer;
import com.talrivel.ningxia.ExpertOrderPayActivity;
import com.test.expertlib.AboutQueryActivity;
import com.test.expertlib.ConfirmOrderActivity;
import com.test.expertlib.ExpertDetailActivity;
import com.test.expertlib.ImageLayout;
import com.test.expertlib.PublishQueryActivity;
import com.test.expertlib.QueryDetailActivity;
import com.test.expertlib.QueryOrderDetailActivity;
import com.test.expertlib.R;
import com.test.expertlib.SubjectDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36: asking an expert a paid question on one of the expert's topics, up to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest extends ExpertScreens {

    @Test
    public void aTopicIsAskedWithAPhotoAndTheOrderGoesToThePayScreenUnpaid() throws Exception {
        login(STUDENT);
        ExpertDetailActivity expert = start(ExpertDetailActivity.class, new Intent(app, ExpertDetailActivity.class).putExtra("id", 2L));
        // Expert page 2 lists this topic; tapping its row opens the topic's detail.
        row(expert, "劳动合同纠纷咨询").performClick();
        SubjectDetailActivity subject = next(SubjectDetailActivity.class);
        await(subject, "劳动合同签订、解除与赔偿。");
        subject.findViewById(R.id.tv_reserve).performClick();

        PublishQueryActivity publish = next(PublishQueryActivity.class);
        publish.findViewById(R.id.tv_about_query).performClick();
        started(AboutQueryActivity.class);
        ImageLayout slot = publish.findViewById(R.id.iv_photo1);
        pickPhoto(publish, slot.getIv_picture());
        // The delete icon turns visible once the slot holds the picked photo.
        TestServer.await(() -> slot.getIv_picture_del().getVisibility() == View.VISIBLE);
        ((EditText) publish.findViewById(R.id.et_content)).setText("公司拖欠两个月工资怎么办？");
        publish.findViewById(R.id.tv_submit).performClick();

        // Submitting waits for a server answer before the next screen starts, so the wait is for
        // any started screen.
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ConfirmOrderActivity confirm = next(ConfirmOrderActivity.class);
        // The confirmation shows the topic's price, 59.
        assertEquals("59.0", text(confirm, R.id.tv_real_price));
        long orderId = confirm.getIntent().getLongExtra("order_id", 0);
        confirm.findViewById(R.id.tv_confirm).performClick();
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pay = started(ExpertOrderPayActivity.class);
        assertEquals(orderId, pay.getLongExtra("orderId", 0));
        assertEquals(59f, pay.getFloatExtra("price", 0), 0);
        // Pay type 2 arrives without any choice being made on the confirmation screen.
        assertEquals("WeChat, the preset choice", 2, pay.getIntExtra("payType", 0));

        QueryOrderDetailActivity order = start(QueryOrderDetailActivity.class, new Intent(app, QueryOrderDetailActivity.class).putExtra("id", orderId));
        await(order, "待支付");
        // The unpaid order still offers its pay button.
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_pay_query).getVisibility());
        QueryDetailActivity talk = start(QueryDetailActivity.class, new Intent(app, QueryDetailActivity.class).putExtra("id", orderId));
        await(talk, "公司拖欠两个月工资怎么办？");
        assertTrue("the photo was stored with the question", talk.findViewById(R.id.img_one).isShown());
    }

    @Test
    public void anEmptyQuestionIsNotSent() {
        login(STUDENT);
        // Starts the form with the extras a topic page passes, skipping the walk to it.
        Intent intent = new Intent(app, PublishQueryActivity.class).putExtra("topic_id", 3L).putExtra("topic_title", "劳动合同纠纷咨询")
                .putExtra("topic_price", 59f);
        PublishQueryActivity publish = start(PublishQueryActivity.class, intent);
        publish.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入咨询的内容", toast());
        // pause leaves time for any answer to arrive; no screen started afterward shows the empty
        // question was never sent on.
        pause(publish);
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }
}
