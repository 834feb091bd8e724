/*
 * Drives the staff question-and-answer screens through Robolectric, logged in as user 3 by
 * StaffScreens. It checks the two list tabs, a search started with the Enter key, and a detail
 * screen where comments, replies and likes are sent, and then asking a new question. Server
 * answers arrive asynchronously, so each UI step is followed by TestServer.await on the text it
 * should produce. Direct call(...) requests then check refusals that the screens never send.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talrivel.TestServer;
import com.talrivel.ningxia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J55: internal questions browsed, searched, answered, replied to, liked and asked. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerTest extends StaffScreens {


    /**
     * Fills the comment field and fires the editor action its IME options name, so the activity's
     * editor-action listener handles it as if the keyboard key were pressed. quiet() then waits
     * for the resulting call and its handling, so a toast() check right after sees the outcome.
     */
    private static void send(QAADetailActivity a, String text) {
        EditText edit = a.findViewById(R.id.comment_edit);
        edit.setText(text);
        // Masking with IME_MASK_ACTION keeps only the action id and drops the IME_FLAG_* bits,
        // which is the code onEditorAction expects.
        edit.onEditorAction(edit.getImeOptions() & EditorInfo.IME_MASK_ACTION); // the key its keyboard offers
        quiet();
    }

    @Test
    public void aQuestionIsFoundAnsweredRepliedToAndLiked() {
        QuestionAndAnswerActivity qa = start(QuestionAndAnswerActivity.class);
        View all = tab(qa, 0);
        TestServer.await(() -> shows(all, "如何申请参加外部培训？") && shows(all, "消防演练需要准备什么？"));
        // The second tab lists only the user's own questions, so the fire-drill question shown
        // under the first tab must be absent here.
        View mine = tab(qa, 1);
        TestServer.await(() -> shows(mine, "内训课程的学习进度多久更新？"));
        assertFalse(shows(mine, "消防演练需要准备什么？"));

        EditText search = qa.findViewById(R.id.search_edit_text);
        search.setText("消防");
        search.requestFocus();
        // This makes the shadow activity report the search field from getCurrentFocus, for code
        // that reads the focused view.
        shadowOf(qa).setCurrentFocus(search);
        // An Enter key-down on the field opens the search screen; only the matching question may
        // appear there.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        QuestionAndAnswerSearchActivity found = next(QuestionAndAnswerSearchActivity.class);
        TestServer.await(() -> shows(found, "消防演练需要准备什么？"));
        assertFalse(shows(found, "如何申请参加外部培训？"));
        tap(found.getWindow().getDecorView(), "消防演练需要准备什么？");

        QAADetailActivity detail = next(QAADetailActivity.class);
        TestServer.await(() -> shows(detail, "第一次参加消防演练，需要带什么装备？") && shows(detail, "张班长 提问"));
        // Whitespace-only input counts as empty and is refused with a prompt toast.
        send(detail, "  ");
        assertEquals("请输入内容", toast());
        send(detail, "工作服和防护手套。");
        // After the first comment the comment-count view reads 1.
        TestServer.await(() -> shows(detail, "工作服和防护手套。") && shows(detail.findViewById(R.id.compent_count), "1"));
        assertEquals("评论成功", toast());
        // Tapping a comment switches the field to reply mode: the hint names the comment's author,
        // and the next send is shown as "author 回复 text".
        tap(detail.findViewById(R.id.to_comment));
        assertEquals("回复企业员工", ((EditText) detail.findViewById(R.id.comment_edit)).getHint().toString());
        send(detail, "再带一双劳保鞋。");
        TestServer.await(() -> shows(detail, "企业员工 回复 再带一双劳保鞋。"));

        // The like button toggles: the first click moves the count from 0 to 1, the second back to
        // 0.
        detail.findViewById(R.id.zan).performClick();
        TestServer.await(() -> shows(detail.findViewById(R.id.look_count), "1"));
        assertEquals("点赞成功", toast());
        // Gives the first click's handling time to finish before the second click.
        settle(100);
        detail.findViewById(R.id.zan).performClick();
        TestServer.await(() -> shows(detail.findViewById(R.id.look_count), "0"));
        assertEquals("取消赞成功", toast());
        // Direct calls: unliking a question the user never liked, and replying to a missing answer
        // id (9999), both return error messages.
        assertTrue(call("api/nxcomment_parise", "userId=3&id=503&flag=0").contains("您尚未点赞"));
        assertTrue(call("api/second_comment", "userId=3&replyId=9999&content=x").contains("回答不存在"));
    }

    @Test
    public void anEmptyQuestionIsRefusedAndAnAskedOneIsListed() {
        QuestionAndAnswerActivity qa = start(QuestionAndAnswerActivity.class);
        View mine = tab(qa, 1);
        TestServer.await(() -> shows(mine, "内训课程的学习进度多久更新？"));
        qa.findViewById(R.id.toQuestion).performClick();
        ToQuestionActivity ask = next(ToQuestionActivity.class);
        // Submitting with no title is refused before any call is made.
        ask.findViewById(R.id.sub).performClick();
        assertEquals("请输入提问标题", toast());
        ((EditText) ask.findViewById(R.id.ed_title)).setText("   ");
        ((EditText) ask.findViewById(R.id.ed_content)).setText("积分能换什么？");
        // A title of spaces with real content must still be refused, and the screen stays open.
        settle(100);
        ask.findViewById(R.id.sub).performClick();
        TestServer.await(() -> "请输入提问标题".equals(toast())); // and the answers in flight arrived
        assertFalse(ask.isFinishing());
        ((EditText) ask.findViewById(R.id.ed_title)).setText("培训积分如何兑换？");
        settle(100);
        ask.findViewById(R.id.sub).performClick();
        // A real title succeeds: the success toast shows and the ask screen finishes itself.
        TestServer.await(() -> "提问成功".equals(toast()) && ask.isFinishing());
        // The new question must appear in both tabs. tab(qa, 0) is called inside the lambda, so
        // the first page is selected again on each check.
        TestServer.await(() -> shows(mine, "培训积分如何兑换？"));
        TestServer.await(() -> shows(tab(qa, 0), "培训积分如何兑换？"));
        // userId=-1 is refused with a request to log in.
        assertTrue(call("api/to_question", "userId=-1&title=a&content=b").contains("请先登录"));
    }
}
