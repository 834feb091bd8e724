/*
 * Logs in as user 5 and builds MainActivity through a controller so it can later be paused and
 * resumed. Clicking download_button shows the red_point badge for unread messages; the notice
 * layout opens the message list, whose pager holds points entries on page 0 and announcements on
 * page 1. Edit mode refuses deleting with nothing selected, then deletes one chosen announcement.
 * The server is checked to confirm only that one is gone. Resuming MainActivity then hides the
 * badge.
 */
package com.talrivel.mine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talrivel.TestServer;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.NewMessageListActivity;
import com.talrivel.ningxia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J60 notices and pushed messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends MineScreens {

    @Test
    public void noticesAndPushesListMarkReadAndDeleteTheChosen() {
        login(5);
        ActivityController<MainActivity> main = build(MainActivity.class, new Intent(app, MainActivity.class));
        main.get().findViewById(R.id.download_button).performClick();
        settle(100);
        View badge = main.get().findViewById(R.id.red_point);
        TestServer.await(badge::isShown);
        main.get().findViewById(R.id.system_notice_layout).performClick();
        settle(10);
        // Builds the message screen from the intent that MainActivity started.
        NewMessageListActivity messages = build(NewMessageListActivity.class, started(NewMessageListActivity.class)).get();
        View pager = messages.findViewById(R.id.message_view_pager);
        await(pager, "完成课程学习获得积分", "10", "分享图书获得积分");
        ((ViewPager) pager).setCurrentItem(1);
        await(pager, "本周六平台维护，暂停服务两小时", "新课程《熔炼工艺精讲》已上线");

        messages.findViewById(R.id.message_edit).performClick();
        settle(10);
        messages.findViewById(R.id.message_del_tv).performClick();
        // Deleting with nothing selected only shows a toast.
        assertEquals("请选择要删除的消息", ShadowToast.getTextOfLatestToast());
        row(pager, "本周六平台维护，暂停服务两小时").performClick();
        settle(10);
        messages.findViewById(R.id.message_del_tv).performClick();
        // Waits until the server's list for user 5 no longer has the deleted announcement.
        TestServer.await(() -> !TestServer.post("api/system_announcement", "userId=5").contains("本周六平台维护"));
        settle(100);
        assertEquals(null, text(pager, "本周六平台维护，暂停服务两小时"));
        // The other announcement remains, so only the chosen one was deleted.
        assertTrue(TestServer.post("api/system_announcement", "userId=5").contains("新课程《熔炼工艺精讲》已上线"));

        main.pause().resume(); // both lists were read
        // Waits, since the unread state is fetched again after resume.
        TestServer.await(() -> !badge.isShown());
    }
}
