/*
 * Walks the community screens reached from the main activity's community entry. They cover hot
 * groups and topics, joining a group and its member list, posting and asking in a group, search,
 * and the user's own circle. Each test opens a screen by tapping text or a view, then takes the
 * activity that tap started through next(type). Index 0 of the inherited opened list is the top
 * screen, which is what back() pops. Server-side effects are read back with TestServer.post, so
 * the tests check what was stored and not only what is shown.
 */
package com.talrivel.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talrivel.Screens;
import com.talrivel.TestServer;
import com.talrivel.community.fragment.CommunityHomeFragnent;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J58 browse the community, J59 post a topic or a question, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends Screens {

    @Test
    public void browseHotGroupsAndTopicsJoinAGroupAndSeeItsMembers() {
        login(3);
        MainActivity main = start(MainActivity.class, null);
        ConmunityMainActivity community = open(main, "社区", ConmunityMainActivity.class);
        // The community is started for a result with request code 11, so the code it sets on
        // leaving returns to MainActivity.
        assertEquals(11, shadowOf(main).getNextStartedActivityForResult().requestCode);
        TestServer.await(() -> shows(community, "安全生产") && shows(community, "三个月通过安全员考试"));

        GroupDetailActivity group = open(community, "考证经验", GroupDetailActivity.class);
        TestServer.await(() -> shows(group, "成员 1") && shows(group, "三个月通过安全员考试") && shows(group, "学员一"));
        RecyclerView topics = group.findViewById(R.id.swipe_target);
        // The topic text is a Spanned, and its first ImageSpan is the picture embedded in the
        // post. Its drawable gains a width only once the image has loaded.
        Spanned content = (Spanned) ((TextView) topics.getChildAt(0).findViewById(R.id.group_detail_topic_content)).getText();
        ImageSpan image = content.getSpans(0, content.length(), ImageSpan.class)[0];
        TestServer.await(() -> image.getDrawable().getBounds().width() > 0); // fetched from SNSHOST + its relative src
        assertEquals("加入", text(group, R.id.join_group));
        click(group.findViewById(R.id.join_group));
        // Joining raises the member count from one to two and lists the current user among the
        // members.
        TestServer.await(() -> shows(group, "成员 2") && shows(group, "企业员工"));
        assertEquals("已加入", text(group, R.id.join_group));

        GroupMenberActivity members = open(group, R.id.more_members, GroupMenberActivity.class);
        TestServer.await(() -> shows(members, "学员一") && shows(members, "企业员工"));

        // Tapping the title bar closes the community.
        click(community.findViewById(R.id.title_text));
        assertTrue(community.isFinishing());
        assertEquals("MainActivity turns 22 into the Home tab", 22, shadowOf(community).getResultCode());
    }

    @Test
    public void askAQuestionInAGroupAfterLoggingInEmptyFieldsRefused() {
        ConmunityMainActivity community = community();
        // Asking while logged out leads to the login screen first. back() then returns to the
        // community with the user now logged in.
        open(community, "提问", LoginActivity.class);
        login(1);
        back();
        HomeSelectGroupActivity select = open(community, "提问", HomeSelectGroupActivity.class);
        TestServer.await(() -> shows(select, "职业技能交流"));
        tap(select, "职业技能交流");
        AddTopicActivity add = open(select, R.id.config, AddTopicActivity.class);
        assertEquals("提问", text(add, R.id.title_text));
        // Sending with no title is refused with a toast. Below, a content of spaces only is
        // refused the same way.
        click(add.findViewById(R.id.email_text));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_title, "叉车证怎么考？");
        type(add, R.id.edit_content, "   ");
        click(add.findViewById(R.id.email_text));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_content, "想了解报名条件。");
        click(add.findViewById(R.id.email_text));
        TestServer.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful post opens the group's detail, where the new topic and a topic count of 3
        // must show.
        GroupDetailActivity group = next(GroupDetailActivity.class);
        TestServer.await(() -> shows(group, "叉车证怎么考？") && shows(group, "话题 3"));
        // type=2 asks the server for questions only, so finding the new title there proves it was
        // stored as a question.
        assertTrue("stored as a question", TestServer.post("sns/alltopic", "type=2&groupId=1").contains("叉车证怎么考？"));
    }

    @Test
    public void onlyMembersMayPost() throws Exception {
        login(1); // a member of groups 1 and 2, not of 3
        ConmunityMainActivity community = community();
        HomeSelectGroupActivity post = open(community, "发帖", HomeSelectGroupActivity.class);
        TestServer.await(() -> shows(post, "安全生产"));
        tap(post, "安全生产");
        click(post.findViewById(R.id.config));
        // No condition can be awaited for an outcome that must not happen. So the test waits three
        // rounds of 300 ms, letting any reply arrive, before checking that no screen opened.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(300);
            TestServer.await(() -> true);
        }
        assertNull("no screen for a non-member's post", shadowOf(app).getNextStartedActivity());
        back();
        HomeSelectGroupActivity ask = open(community, "提问", HomeSelectGroupActivity.class);
        TestServer.await(() -> shows(ask, "安全生产"));
        // Asking without choosing a group still ends in the membership refusal, and nothing opens.
        click(ask.findViewById(R.id.config)); // no group picked
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("你还不是该圈子的成员，快加入他们发表问题帖吧！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // the server refuses a non-member too, whatever screen sends the topic
        AddTopicActivity add = start(AddTopicActivity.class, new Intent(app, AddTopicActivity.class)
                .putExtra("groupId", 3).putExtra("releaseType", "post"));
        type(add, R.id.edit_title, "标题");
        type(add, R.id.edit_content, "内容");
        click(add.findViewById(R.id.email_text));
        TestServer.await(() -> "你还不是该圈子的成员".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open, and group 3's topic list does not contain the
        // title.
        assertFalse(add.isFinishing());
        assertFalse(TestServer.post("sns/alltopic", "groupId=3").contains("标题"));
    }

    @Test
    public void searchAndMyCircleFollowTheLogin() {
        ConmunityMainActivity community = community();
        tap(community, "我的");
        // While logged out, the My tab offers a login prompt in place of the circle.
        open(community, "登录后查看我的圈子", LoginActivity.class);
        login(2);
        back();
        RecyclerView mine = community.findViewById(R.id.my_topic_list);
        // After login and return, the circle section must be visible and its topic list must hold
        // two entries.
        TestServer.await(() -> community.findViewById(R.id.my_circle_content).isShown() && mine.getAdapter().getItemCount() == 2);
        assertEquals("王专家's groups", 2, ((AdapterView<?>) community.findViewById(R.id.my_group_grid)).getCount());

        tap(community, "圈子");
        CommunitySearch search = open(community, "搜索话题和圈子", CommunitySearch.class);
        type(search, R.id.ed_search, "  ");
        // A blank keyword hides the search button, so no search can be sent.
        assertFalse("an empty keyword shows no search button", search.findViewById(R.id.tv_sure).isShown());
        type(search, R.id.ed_search, "考试");
        click(search.findViewById(R.id.tv_sure));
        TestServer.await(() -> shows(search, "考证经验") && shows(search, "考证经验 · 学员一"));
        type(search, R.id.ed_search, "无此内容");
        click(search.findViewById(R.id.tv_sure));
        TestServer.await(() -> shows(search, "没有相关圈子") && shows(search, "没有相关帖子"));
        // Clearing the field brings back the search history, which must hold both keywords tried.
        type(search, R.id.ed_search, "");
        assertTrue("both keywords are kept as history", shows(search, "考试") && shows(search, "无此内容"));
    }

    @Test
    public void theHotTopicsShowAgainAfterVisitingMyCircle() {
        ConmunityMainActivity community = community();
        // The hot list is checked before and after visiting the other two tabs, so returning to
        // the hot tab must show it again.
        TestServer.await(() -> shows(fragment(community, CommunityHomeFragnent.class).getView(), "三个月通过安全员考试"));
        tap(community, "圈子");
        tap(community, "我的");
        tap(community, "热点");
        TestServer.await(() -> shows(fragment(community, CommunityHomeFragnent.class).getView(), "三个月通过安全员考试"));
    }

    // ---- helpers ----

    private static void click(View v) {
        v.performClick();
        // Each click is followed by a short settle, so work posted by the click runs before the
        // next step.
        settle(50);
    }

    /** Leaves the top screen and comes back to the one under it. */
    private void back() {
        // The top screen is removed and taken through pause, stop and destroy. The screen under it
        // is paused and resumed, so its onResume runs again, which the login steps rely on.
        opened.remove(0).pause().stop().destroy();
        opened.get(0).pause().resume();
        settle(50);
    }

    /** The community as its user reaches it: the Home tab's 社区. */
    private ConmunityMainActivity community() {
        ConmunityMainActivity community = open(start(MainActivity.class, null), "社区", ConmunityMainActivity.class);
        // Returns only once the hot groups have loaded, so callers start from a filled screen.
        TestServer.await(() -> shows(community, "安全生产"));
        return community;
    }

    /**
     * Both open overloads perform the action, then return the activity that action started, typed
     * as requested.
     */
    private <T extends Activity> T open(Activity from, String text, Class<T> type) {
        tap(from, text);
        return next(type);
    }

    private <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from.findViewById(id));
        return next(type);
    }
}
