package com.talrivel.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talrivel.TestServer;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.NewMessageListActivity;
import com.talrivel.ningxia.R;
import com.talrivel.push.PushCommonService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J60 notices and pushed messages, J61 the push service. */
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
        NewMessageListActivity messages = build(NewMessageListActivity.class, started(NewMessageListActivity.class)).get();
        View pager = messages.findViewById(R.id.message_view_pager);
        await(pager, "完成课程学习获得积分", "10", "分享图书获得积分");
        ((ViewPager) pager).setCurrentItem(1);
        await(pager, "本周六平台维护，暂停服务两小时", "新课程《熔炼工艺精讲》已上线");

        messages.findViewById(R.id.message_edit).performClick();
        settle(10);
        messages.findViewById(R.id.message_del_tv).performClick();
        assertEquals("请选择要删除的消息", ShadowToast.getTextOfLatestToast());
        row(pager, "本周六平台维护，暂停服务两小时").performClick();
        settle(10);
        messages.findViewById(R.id.message_del_tv).performClick();
        TestServer.await(() -> !TestServer.post("api/system_announcement", "userId=5").contains("本周六平台维护"));
        settle(100);
        assertEquals(null, text(pager, "本周六平台维护，暂停服务两小时"));
        assertTrue(TestServer.post("api/system_announcement", "userId=5").contains("新课程《熔炼工艺精讲》已上线"));

        main.pause().resume(); // both lists were read
        TestServer.await(() -> !badge.isShown());
    }

    @Test
    public void lettersAreDeletedOnlyByTheirOwnerAndReadOnceListed() {
        assertEquals("{\"success\": true, \"message\": \"成功\", \"entity\": 4}", TestServer.post("api/checkunreaadmessage", "userId=5"));
        String pushes = TestServer.post("api/system_announcement", "userId=5");
        String id = pushes.replaceAll("(?s).*\"id\": (\\d+).*", "$1");
        assertTrue(TestServer.post("api/checkunreaadmessage", "userId=5").endsWith("\"entity\": 2}"));
        assertTrue(TestServer.post("api/system_announcement", "userId=1&ids=" + id).contains("消息不存在"));
        assertTrue(TestServer.post("api/system_announcement", "userId=5&ids=").contains("请选择要删除的消息"));
        assertTrue(TestServer.post("api/system_announcement", "userId=-1&ids=" + id).contains("请先登录"));
        assertEquals(pushes, TestServer.post("api/system_announcement", "userId=5"));
    }

    @Test
    public void thePushServiceStartsWithTheAppAndHandsOnResultsAndNotices() {
        MainActivity main = build(MainActivity.class, new Intent(app, MainActivity.class)).get();
        Intent service = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(PushCommonService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PushCommonService.class, service).create().startCommand(0, 1);
        String device = "registrationId=" + JPushInterface.getUdid(app);
        TestServer.await(() -> TestServer.post("jpush/device", device + "&sequence=7&alias=5&tags=安全,铸造").contains("\"success\": true"));
        TestServer.await(() -> logged("alias operation, sequence: 7, success, alias: 5") && logged("tag operation, sequence: 7, success"));

        assertTrue(TestServer.post("jpush/push", "content=").contains("推送内容不能为空"));
        assertTrue(TestServer.post("jpush/push", "alias=5&title=通知&content=今晚八点系统升级").contains("\"devices\": 1"));
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestServer.await(() -> !shadowOf(notices).getAllNotifications().isEmpty());
        assertEquals("今晚八点系统升级", shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentText().toString());
        assertTrue(TestServer.post("api/system_announcement", "userId=5").contains("今晚八点系统升级"));
        assertFalse(TestServer.post("api/system_announcement", "userId=1").contains("今晚八点系统升级"));
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JGHelper")) {
            if (item.msg.startsWith(text)) return true;
        }
        return false;
    }
}
