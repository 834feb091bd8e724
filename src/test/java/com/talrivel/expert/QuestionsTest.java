/*
 * Tests of the public question list: liking from a list row, commenting and following from the
 * detail screen, and posting a new question that waits for approval. Likes and follows are not
 * awaited on the screen where they happen. The test lets work run, then reads the effect
 * elsewhere: the like count on the detail screen and the question in the followed tab of a fresh
 * list. The posting test checks form validation, the jump to my posts, and that the new title
 * stays off the public list.
 */
package com.talrivel.expert;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.talrivel.TestServer;
import com.test.expertlib.MyPublishActivity;
import com.test.expertlib.PublishQuestionActivity;
import com.test.expertlib.QuestionDetailActivity;
import com.test.expertlib.QuestionListActivity;
import com.test.expertlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J39: public questions: liking, following, commenting, posting one. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest extends ExpertScreens {

    @Test
    public void aQuestionIsLikedCommentedAndFollowed() {
        login(STUDENT);
        QuestionListActivity list = start(QuestionListActivity.class, new Intent(app, QuestionListActivity.class));
        View trial = row(list, "新员工试用期可以延长吗？");
        // Like counts are shown with a leading space. This question starts at 1 like, and the
        // detail screen must read 2 after the tap.
        assertEquals(" 1", ((android.widget.TextView) trial.findViewById(R.id.tv_like)).getText().toString());
        trial.findViewById(R.id.iv_like).performClick();
        pause(list);
        // pause lets the like request finish before the detail screen opens and loads the count
        // again.
        trial.performClick();

        QuestionDetailActivity detail = next(QuestionDetailActivity.class);
        await(detail, "同一用人单位与同一劳动者只能约定一次试用期");
        assertEquals("the like was counted", " 2", text(detail, R.id.tv_like));
        ((EditText) detail.findViewById(R.id.et_content)).setText("感谢解答");
        detail.findViewById(R.id.tv_publish).performClick();
        await(detail, "感谢解答");
        // The favourite icon follows the question, and pause lets that finish before a new list is
        // started.
        detail.findViewById(R.id.iv_favorite).performClick();
        pause(detail);

        QuestionListActivity again = start(QuestionListActivity.class, new Intent(app, QuestionListActivity.class));
        ((ViewPager) again.findViewById(R.id.vp_main)).setCurrentItem(2);
        settle(again);
        QuestionListActivity.QuestionListFragment followed = (QuestionListActivity.QuestionListFragment)
                again.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof QuestionListActivity.QuestionListFragment
                                && ((QuestionListActivity.QuestionListFragment) f).getType() == 3).findFirst().get();
        TestServer.await(() -> ExpertScreens.find(followed.getView(), "新员工试用期可以延长吗？") != null);
        // A question followed beforehand stays beside the new one.
        assertTrue(ExpertScreens.find(followed.getView(), "小微企业如何享受税收优惠？") != null);
    }

    @Test
    public void aNewQuestionNeedsTitleAndTextAndWaitsForApprovalInMyPosts() {
        login(STUDENT);
        QuestionListActivity list = start(QuestionListActivity.class, new Intent(app, QuestionListActivity.class));
        list.findViewById(R.id.iv_publish).performClick();
        PublishQuestionActivity publish = next(PublishQuestionActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("加班费按什么基数计算？");
        // Text without a title is refused with a toast asking for the title.
        publish.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入问题标题", toast());
        ((EditText) publish.findViewById(R.id.et_title)).setText("加班费怎么算？");
        publish.findViewById(R.id.tv_submit).performClick();
        TestServer.await(publish::isFinishing);

        // Publishing finishes the form and opens my posts, where the new question reads 审核中.
        MyPublishActivity mine = next(MyPublishActivity.class);
        View post = row(mine, "加班费怎么算？");
        assertEquals("审核中", ((android.widget.TextView) post.findViewById(R.id.tv_state)).getText().toString());
        QuestionListActivity newest = start(QuestionListActivity.class, new Intent(app, QuestionListActivity.class));
        // Waiting for an existing question proves the list has loaded before the test checks that
        // the new one is absent.
        await(newest, "新员工试用期可以延长吗？");
        assertFalse("not public before approval", shows(newest, "加班费怎么算？"));
    }
}
