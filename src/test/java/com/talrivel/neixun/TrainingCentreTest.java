/*
 * Tests the training centre reached from the Mine tab of MainActivity: a login gate, then a centre
 * screen whose rows each open their own activity. It also covers the course collection list (open
 * by tap or long-press popup, delete by swipe row, page loading) and news and notices that open a
 * web detail page. The suggestions screen lists notices only. NXScreens is used directly, so tests
 * log in themselves with login(3), and server calls check the state behind each UI step.
 */
package com.talrivel.neixun;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.talrivel.TestServer;
import com.talrivel.fragment.MineFragment;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.NeiXunActivity;
import com.talrivel.ningxia.R;
import com.talrivel.ningxia.SignUpTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J48 the training centre from the Mine tab, J56 the course collection, J57 news, notices and suggestions. */
@RunWith(RobolectricTestRunner.class)
public class TrainingCentreTest extends NXScreens {

    /**
     * Pops the next activity intent Robolectric recorded and returns its class name, or null if
     * none. Each call consumes one intent, so clicks and calls must pair one to one.
     */
    private String nextScreen() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theMineRowAsksForLoginThenOpensTheCentreWhoseRowsOpenTheirScreens() {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.download_button).performClick();
        settle(100);
        View mine = fragment(main, MineFragment.class).getView();
        mine.findViewById(R.id.my_collect_layout).performClick();
        // Before login, the Mine row opens LoginActivity instead of the centre.
        assertEquals(LoginActivity.class.getName(), nextScreen());

        login(3);
        comeBack(main);
        settle(100);
        mine.findViewById(R.id.my_collect_layout).performClick();
        // After logging in and returning, the same row opens NeiXunActivity.
        NeiXunActivity centre = next(NeiXunActivity.class);
        // Pairs each row's view id with the activity it must start; the loop clicks each one and
        // checks the next recorded start.
        Object[][] rows = {{R.id.required_course_layout, RequiredActivity.class}, {R.id.sign_up_layout, SignUpTaskActivity.class},
                {R.id.my_train_layout, TrainActivity.class}, {R.id.my_question_layout, QAActivity.class},
                {R.id.my_test_layout, ExamActivity.class}, {R.id.my_collect_layout, MyCollectActivity.class},
                {R.id.question_answer_layout, QuestionAndAnswerActivity.class}, {R.id.my_idea_layout, AdviceActivity.class},
                {R.id.my_information_layout, NXInformationActivity.class}};
        for (Object[] row : rows) {
            centre.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), nextScreen());
            settle(10);
        }
    }

    @Test
    public void theCollectionListsOpensAndDeletesCourses() {
        login(3);
        // The first add may or may not be new; the repeat is refused as already collected, and
        // course 205 is refused for lack of access.
        call("nx/nx_collection_add", "userId=3&courseId=201");
        assertTrue(call("nx/nx_collection_add", "userId=3&courseId=201").contains("已收藏该课程"));
        assertTrue(call("nx/nx_collection_add", "userId=3&courseId=205").contains("您没有学习该课程的权限"));
        MyCollectActivity collect = start(MyCollectActivity.class, new Intent(app, MyCollectActivity.class));
        View list = collect.findViewById(R.id.list_view);
        TestServer.await(() -> shows(list, "职业健康防护") && shows(list, "安全生产责任制"));

        tap(list, "职业健康防护");
        NXCourseDetailsActivity opened = next(NXCourseDetailsActivity.class);
        // Tapping a row opens the course details for that course's id, 202.
        assertEquals(202, opened.getIntent().getIntExtra("courseId", 0));
        // a long press offers the same in a popup
        ((View) text(list, "职业健康防护").getParent()).performLongClick();
        // The popup's "look" item opens the same course.
        text(shadowOf(app).getLatestPopupWindow().getContentView(), app.getString(R.string.look)).performClick();
        assertEquals(202, next(NXCourseDetailsActivity.class).getIntent().getIntExtra("courseId", 0));

        View row = text(list, "安全生产责任制");
        while (!(row instanceof TSlidLayout)) row = (View) row.getParent();
        text(row, "删除").performClick();
        // the list is emptied and loaded again
        TestServer.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()) && shows(list, "职业健康防护")
                && !shows(list, "安全生产责任制"));
        // The server no longer lists course 201, and deleting it again is refused.
        assertFalse(call("nx/collect", "userId=3").contains("安全生产责任制"));
        assertTrue(call("nx/delect_collect", "userId=3&courseId=201").contains("该课程尚未收藏"));

        // eleven courses: the second page holds the last one
        for (int i = 0; i < 10; i++) {
            // Ten more rows plus the remaining course 202 make 11 entries; with pages of 10, a
            // refresh loads 10 and loading more adds the eleventh.
            TestServer.sql("INSERT INTO favourites (userId, courseId, scope, addTime) VALUES (3, 201, 'neixun', '2024-05-13 10:00:00')");
        }
        com.aspsine.swipetoloadlayout.SwipeToLoadLayout swipe = collect.findViewById(R.id.swipeToLoadLayout);
        // Refreshing reloads from the first page.
        swipe.setRefreshing(true);
        TestServer.await(() -> collect.courseListview.getCount() == 10);
        swipe.setLoadingMore(true);
        TestServer.quiet();
        // TestServer.quiet waits out the load-more call, so the count is final here.
        assertEquals(11, collect.courseListview.getCount());
    }

    @Test
    public void newsAndNoticesListAndOpenTheirPageAndSuggestionsListNotices() {
        NXInformationActivity news = start(NXInformationActivity.class, new Intent(app, NXInformationActivity.class));
        ViewPager pages = news.findViewById(R.id.view_pager);
        TestServer.await(() -> shows(pages, "公司召开年度安全生产大会") && shows(pages, "关于开展消防演练的通知"));
        InformationChildFragment first = (InformationChildFragment) ((com.talrivel.adapter.ViewPagerAdapter) pages.getAdapter()).getItem(0);
        // Both pages together show both items, but the first page lists news only.
        assertFalse(shows(first.getView(), "关于开展消防演练的通知"));
        tap(first.getView(), "公司召开年度安全生产大会");
        InfoDetailActivity detail = next(InfoDetailActivity.class);
        assertTrue(shows(detail.findViewById(R.id.title_text), "资讯详情"));
        // The detail screen loads a web page whose URL ends with the page path and id 201.
        String url = shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url.endsWith("pages/infor_detail?id=201"));
        // Posting the URL's path (the URL minus the server base) returns the article body.
        assertTrue(TestServer.post(url.substring(TestServer.base().length()), "").contains("会议总结了上年安全生产工作"));

        AdviceActivity advice = start(AdviceActivity.class, new Intent(app, AdviceActivity.class));
        TestServer.await(() -> shows(advice.findViewById(R.id.list_view), "关于提交培训建议的通知"));
        // The suggestions list holds notices only.
        assertFalse(shows(advice.findViewById(R.id.list_view), "公司召开年度安全生产大会"));
        tap(advice.findViewById(R.id.list_view), "关于提交培训建议的通知");
        Activity notice = next(InfoDetailActivity.class);
        // A notice opens the same detail screen with a different title.
        assertTrue(shows(notice.findViewById(R.id.title_text), "公告详情"));
        // "all" is not an accepted information type.
        assertTrue(call("api/informa_list", "type=all").contains("资讯类型错误"));
    }
}
