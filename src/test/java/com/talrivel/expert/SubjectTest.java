/*
 * Drives the expert's topic list and edit screens under Robolectric, checking the order of the
 * form checks and the review state the server gives each topic. The first test adds a topic.
 * Saving is refused for the missing title, then for the missing category. Only once the category
 * list has arrived and one is picked does the edit screen finish and the list show the new row as
 * under review. The second test edits a rejected topic back into review, opens an approved one
 * read only, and deletes topic 7 through a confirm dialog. Direct HttpUtil calls show that the
 * server refuses bad data without the screens' help.
 */
package com.talrivel.expert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talrivel.TestServer;
import com.test.expertlib.HttpUtil;
import com.test.expertlib.R;
import com.test.expertlib.SubjectEditActivity;
import com.test.expertlib.SubjectMaintainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J43: the expert's topics: a new or edited one waits for approval; an approved one is read only. */
@RunWith(RobolectricTestRunner.class)
public class SubjectTest extends ExpertScreens {

    /**
     * Sets only the three text fields, because the category comes from a picker and is chosen
     * separately.
     */
    private static void fill(SubjectEditActivity edit, String title, String price, String desc) {
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_price)).setText(price);
        ((EditText) edit.findViewById(R.id.et_desc)).setText(desc);
    }

    @Test
    public void aNewTopicNeedsItsFieldsAndWaitsForApproval() {
        login(EXPERT);
        SubjectMaintainActivity topics = start(SubjectMaintainActivity.class, new Intent(app, SubjectMaintainActivity.class));
        await(topics, "中小企业管理诊断");
        topics.findViewById(R.id.iv_add).performClick();
        // Peeks rather than pops the started intent, so the same intent can be handed back to the
        // list through result below.
        Intent shown = shadowOf(app).peekNextStartedActivity();
        SubjectEditActivity edit = next(SubjectEditActivity.class);
        edit.findViewById(R.id.tv_save).performClick();
        // With every field empty, the title check is the first to answer.
        assertEquals("请输入标题", toast());
        fill(edit, "薪酬体系设计", "129", "帮助企业设计薪酬结构。");
        edit.findViewById(R.id.tv_save).performClick();
        // Once the texts are filled, the category is the next check, so the title is checked
        // before the category.
        assertEquals("请选择分类", toast());
        TestServer.await(() -> !edit.getCategories().isEmpty()); // the picker lists what has arrived
        edit.findViewById(R.id.ll_category).performClick();
        await(edit, "人力资源").performClick();
        edit.findViewById(R.id.tv_save).performClick();
        // Saving goes through the server, so finishing marks the moment the answer has arrived.
        TestServer.await(edit::isFinishing);
        assertEquals("保存成功", toast());
        // The list gets RESULT_CANCELED with no data, yet it is expected to show the new topic, so
        // its reload must not depend on RESULT_OK.
        result(topics, shown, Activity.RESULT_CANCELED, null);
        View added = row(topics, "薪酬体系设计");
        assertTrue(find(added, "审核中") != null);

        // These calls go to the server directly: a zero price and category 99 must both fail even
        // without the screen's checks.
        assertFalse("no price", succeeds(cb -> HttpUtil.getInstance().addSubject(2, "空价格", 0, "内容", cb)));
        assertFalse("no such category", succeeds(cb -> HttpUtil.getInstance().addSubject(99, "无分类", 10, "内容", cb)));
    }

    @Test
    public void aRejectedTopicIsEditedOrDeletedAndAnApprovedOneOnlyRead() {
        login(EXPERT);
        SubjectMaintainActivity topics = start(SubjectMaintainActivity.class, new Intent(app, SubjectMaintainActivity.class));
        row(topics, "企业文化建设咨询").performClick();
        Intent shown = shadowOf(app).peekNextStartedActivity();
        SubjectEditActivity edit = next(SubjectEditActivity.class);
        // Waits for the rejection note, so the form holds the server's data before it is changed
        // and saved.
        await(edit, "话题描述过于简单");
        ((EditText) edit.findViewById(R.id.et_desc)).setText("从使命愿景到行为规范。");
        edit.findViewById(R.id.tv_save).performClick();
        TestServer.await(edit::isFinishing);
        result(topics, shown, Activity.RESULT_CANCELED, null);
        // After the edit, the rejected topic appears among the rows under review.
        assertTrue(find(row(topics, "审核中"), "企业文化建设咨询") != null);

        row(topics, "中小企业管理诊断").performClick();
        SubjectEditActivity approved = next(SubjectEditActivity.class);
        await(approved, "话题详情");
        // An approved topic keeps its save button in the layout but INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, approved.findViewById(R.id.tv_save).getVisibility());
        // The server itself refuses the edit, apart from what the screen allows.
        assertFalse("another expert's topic", succeeds(cb -> HttpUtil.getInstance().editSubject(3, 4, "改标题", 10, "内容", 2, cb)));

        // Opens the edit screen straight by id 7; the description written above is expected there.
        SubjectEditActivity delete = start(SubjectEditActivity.class, new Intent(app, SubjectEditActivity.class).putExtra("id", 7L));
        await(delete, "从使命愿景到行为规范。");
        delete.findViewById(R.id.tv_delete).performClick();
        // Deleting needs the confirm button of the dialog that the delete tap opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestServer.await(delete::isFinishing);
        assertEquals("删除成功", toast());
        // A fresh list is opened, and an approved topic is awaited first so the absence check
        // cannot pass on a list still loading.
        SubjectMaintainActivity after = start(SubjectMaintainActivity.class, new Intent(app, SubjectMaintainActivity.class));
        await(after, "中小企业管理诊断");
        assertFalse(shows(after, "企业文化建设咨询"));
    }
}
