/*
 * Robolectric tests drive MainActivity's Mine tab and the screens behind its rows against the
 * local TestServer. Each test logs in a fixture account through the inherited helpers and opens a
 * screen. It then waits with TestServer.await until the server's data has reached the views, and
 * checks what is shown and which activity a tap starts. Several tests also query the server
 * directly with TestServer.post, to confirm that a change landed there and not only in the list.
 * Row lookups need mineTab to have run first, because that is what selects the tab.
 */
package com.talrivel.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivel.TestServer;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.course.download.DownLoadNewActivity;
import com.talrivel.fragment.MyCourseFragment;
import com.talrivel.fragment.MyCourseListFragment;
import com.talrivel.fragment.MyZixunFragment;
import com.talrivel.ningxia.ConsultationForMeActivity;
import com.talrivel.ningxia.CourseOfMeActivity;
import com.talrivel.ningxia.LeavMeassageOfMEActivity;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.MineApplyOrderActivity;
import com.talrivel.ningxia.MyBookRoomActivity;
import com.talrivel.ningxia.MyCertificateActivity;
import com.talrivel.ningxia.MyCollectionNewActivity;
import com.talrivel.ningxia.MyConsultationActivity;
import com.talrivel.ningxia.MyCourseNewActivity;
import com.talrivel.ningxia.MyHistoryActivity;
import com.talrivel.ningxia.MyMessageActivity;
import com.talrivel.ningxia.MyNewOrderActivity;
import com.talrivel.ningxia.NeiXunActivity;
import com.talrivel.ningxia.NewMessageListActivity;
import com.talrivel.ningxia.OpinionFeedbackActivity;
import com.talrivel.ningxia.R;
import com.talrivel.ningxia.SystemSettingActivity;
import com.talrivel.utils.Address;
import com.talrivel.widget.UsualDialog;
import com.talrivel.zxing.app.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J62 the Mine tab, J63 my courses, J64 the collection, J65 history, J66 certificates. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends MineScreens {

    /**
     * Selects the tab by clicking the bar button with id download_button. After settle, it returns
     * fragment_layout so that later findViewById calls search the tab's views.
     */
    private View mineTab(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.download_button).performClick();
        settle(100);
        return main.get().findViewById(R.id.fragment_layout);
    }

    /**
     * Casts without checking, so an id that is not a TextView throws ClassCastException and a
     * missing id throws NullPointerException.
     */
    private static String shown(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void theMineTabAsksForLoginThenShowsTheUserAndOpensEachRow() {
        ActivityController<MainActivity> main = build(MainActivity.class, new Intent(app, MainActivity.class));
        View mine = mineTab(main);
        // No login has happened yet in this test, so the name field must show the no_login string.
        assertEquals(app.getString(R.string.no_login), shown(mine, R.id.userName));
        // While logged out, each of these rows must start LoginActivity instead of its own screen;
        // opens is compared with a class name.
        for (int row : new int[]{R.id.iv_logo, R.id.my_course, R.id.my_course_all, R.id.my_certificate, R.id.myCollect_rl,
                R.id.my_history, R.id.system_notice_layout, R.id.my_order_layout}) {
            assertEquals(LoginActivity.class.getName(), opens(mine.findViewById(row)));
        }

        // Logging in after the activity was built, then cycling it through pause and resume, gives
        // the already-built tab the chance to show account 5.
        login(5);
        main.pause().resume();
        // Waits for both the user name and the red_point dot, since both only appear once the
        // server has answered for account 5.
        TestServer.await(() -> "学员五".equals(shown(mine, R.id.userName)) && mine.findViewById(R.id.red_point).isShown());
        assertEquals("(学员)", shown(mine, R.id.my_role));
        // Pairs of row id and expected activity. Some ids from the logged-out loop, such as
        // my_course, now open their real screen instead of LoginActivity.
        Object[][] rows = {{R.id.sao_code, CaptureActivity.class}, {R.id.myCollect_rl, MyCollectionNewActivity.class},
                {R.id.mybookroom, MyBookRoomActivity.class}, {R.id.my_course, CourseOfMeActivity.class},
                {R.id.my_course_all, MyCourseNewActivity.class}, {R.id.my_certificate, MyCertificateActivity.class},
                {R.id.my_download_layout, DownLoadNewActivity.class}, {R.id.my_history, MyHistoryActivity.class},
                {R.id.feedback_layout, OpinionFeedbackActivity.class}, {R.id.setting_layout, SystemSettingActivity.class},
                {R.id.system_notice_layout, NewMessageListActivity.class}, {R.id.advisory_layout, MyConsultationActivity.class},
                {R.id.my_order_layout, MyNewOrderActivity.class}, {R.id.apply_history_order_layout, MineApplyOrderActivity.class},
                {R.id.myLeaveMessageRecord, MyMessageActivity.class}};
        // row[0] is unboxed to an Integer id and row[1] is a Class, matching how the pairs above
        // are built.
        for (Object[] row : rows) {
            assertEquals(((Class<?>) row[1]).getName(), opens(mine.findViewById((Integer) row[0])));
        }
    }

    @Test
    public void theRoleAndTheRowsFollowTheAccountKind() {
        login(2); // an expert
        View mine = mineTab(build(MainActivity.class, new Intent(app, MainActivity.class)));
        // An expert's role is shown in parentheses, the same form as the student label checked in
        // the other test.
        TestServer.await(() -> "(专家)".equals(shown(mine, R.id.my_role)));
        // For an expert the collect row is hidden, and the message and advisory rows open the
        // screens that handle what others sent to the expert.
        assertFalse(mine.findViewById(R.id.my_collect_layout).isShown());
        assertEquals(LeavMeassageOfMEActivity.class.getName(), opens(mine.findViewById(R.id.history_message_layout)));
        assertEquals(ConsultationForMeActivity.class.getName(), opens(mine.findViewById(R.id.advisory_teacher_layout)));

        login(3); // a company's staff: the company as role, and the training centre
        // Called statically before the staff account's MainActivity is built; the waits below then
        // check that the new tab shows the staff layout rather than the expert's.
        com.talrivel.fragment.FragmentControllerNew.onDestroy();
        View staff = mineTab(build(MainActivity.class, new Intent(app, MainActivity.class)));
        // A staff account's role is a company name, so the check is only that the text is
        // non-empty and not a bracketed label such as the student or expert ones.
        TestServer.await(() -> staff.findViewById(R.id.my_collect_layout).isShown()
                && !shown(staff, R.id.my_role).isEmpty() && !shown(staff, R.id.my_role).startsWith("("));
        assertFalse(staff.findViewById(R.id.history_message_layout).isShown());
        assertEquals(NeiXunActivity.class.getName(), opens(staff.findViewById(R.id.my_collect_layout)));
    }

    /**
     * Returns the first fragment of the given class. When kind is non-null, the fragment must also
     * carry that value under the "type" argument. It returns null when nothing matches, and the
     * cast is backed by the isInstance check.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(AppCompatActivity a, Class<T> type, String kind) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (kind == null || kind.equals(f.getArguments().getString("type")))) return (T) f;
        }
        return null;
    }

    @Test
    public void myCoursesListWhatIBoughtAndSignedUpForAndOpenTheCourse() {
        // Only these two orders are marked paid; the course of an order left unpaid must stay off
        // the list, as asserted below.
        TestServer.pay("M20240610001");
        TestServer.pay("M20240612002");
        login(5);
        CourseOfMeActivity mine = start(CourseOfMeActivity.class);
        RecyclerView bought = page(mine, MyCourseFragment.class, null).getView().findViewById(R.id.swipe_target);
        // The two percentages are the progress figures shown for the two bought courses.
        await(bought, "安全主管岗位课", "应急救援演练", "50.0%", "14.3%");
        assertNull("an unpaid order's course is not mine", text(bought, "绿色铸造工艺"));
        touch(bought, "应急救援演练");
        // The tapped row's course is handed to CourseDetailsActivity as the int extra courseId.
        assertEquals(3, started(CourseDetailsActivity.class).getIntExtra("courseId", 0));
        ((ViewPager) mine.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Pager page 1 is the signed-up-classes list, so after the switch the MyZixunFragment must
        // show both classes and the park.
        await(page(mine, MyZixunFragment.class, null).getView(), "安全生产培训班（银川）", "铸造质量检测培训班", "石嘴山市铸造产业园");

        MyCourseNewActivity all = start(MyCourseNewActivity.class);
        ((ViewPager) all.findViewById(R.id.my_course_view_pager)).setCurrentItem(2);
        // Page 2 holds the MyCourseListFragment whose "type" argument is PACKAGE. It lists only
        // the first bought course, and that row opens course 6.
        View posts = page(all, MyCourseListFragment.class, "PACKAGE").getView();
        await(posts, "安全主管岗位课");
        assertNull(text(posts, "应急救援演练"));
        row(posts, "安全主管岗位课").performClick();
        assertEquals(6, started(CourseDetailsActivity.class).getIntExtra("courseId", 0));
    }

    @Test
    public void theCollectionEditsAndDeletesSeveralAtOnce() {
        login(5);
        MyCollectionNewActivity collect = start(MyCollectionNewActivity.class);
        View list = collect.findViewById(R.id.my_collection_list_view);
        await(list, "铸造质量检测培训班", "绿色铸造工艺", "班组安全管理实务");
        // Outside edit mode a row tap opens the course rather than selecting it.
        row(list, "班组安全管理实务").performClick();
        assertEquals(2, started(CourseDetailsActivity.class).getIntExtra("courseId", 0));

        collect.findViewById(R.id.my_collection_edit).performClick();
        settle(10);
        assertTrue(collect.findViewById(R.id.my_collection_delete).isShown());
        // Pressing delete with no row selected only gives the prompt toast; no dialog is shown.
        collect.findViewById(R.id.my_collection_delete).performClick();
        assertEquals("请选择要取消收藏的课程", ShadowToast.getTextOfLatestToast());
        // In edit mode these taps select the two rows instead of opening a course.
        row(list, "铸造质量检测培训班").performClick();
        row(list, "绿色铸造工艺").performClick();
        settle(10);
        collect.findViewById(R.id.my_collection_delete).performClick();
        settle(10);
        // The confirmation is a UsualDialog fragment tagged "UsualDialog"; its positive button
        // sends the removal.
        UsualDialog dialog = (UsualDialog) collect.getSupportFragmentManager().findFragmentByTag("UsualDialog");
        dialog.getDialog().findViewById(R.id.usual_dialog_positive).performClick();
        TestServer.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Lets the list reload after the success toast, before the removed row is looked for.
        settle(100);
        assertNull(text(list, "绿色铸造工艺"));
        // The server's own list for user 5 proves that both selected courses were removed and the
        // unselected one kept.
        String left = TestServer.post("api/course_collect_list", "userId=5");
        assertTrue(left.contains("班组安全管理实务") && !left.contains("绿色铸造工艺") && !left.contains("铸造质量检测培训班"));
    }

    @Test
    public void historyListsThePlayedCoursesNewestFirstAndOpensThem() {
        login(5);
        // Recording a play of course 3 makes it the most recently played, which is why its row
        // must be child 0 below.
        TestServer.post("api/add_course_playertimes", "userId=5&courseId=3&kpointId=1033"); // plays course 3 now
        MyHistoryActivity history = start(MyHistoryActivity.class);
        ListView list = history.findViewById(R.id.swipe_target);
        await(list, "应急救援演练", "班组安全管理实务");
        assertEquals(0, list.indexOfChild(row(list, "应急救援演练")));
        // Position 1 is the second row, the older course, which opens course 2.
        list.performItemClick(row(list, "班组安全管理实务"), 1, 0);
        assertEquals(2, started(CourseDetailsActivity.class).getIntExtra("courseId", 0));
    }

    @Test
    public void certificatesComeFromTheServerForTheUser() {
        login(5);
        WebView web = start(MyCertificateActivity.class).findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is loaded from Address.DOMAIN plus the user's id. The next check shows that in
        // tests this domain is the TestServer base.
        assertEquals(Address.DOMAIN + "uc/myCertificates?userId=5", url);
        assertTrue(url.startsWith(TestServer.base()));
        // Strips the base so the same page can be fetched straight from the server. For user 5 it
        // lists a certificate; rewritten to userId=1, it answers with the empty-list text.
        String path = url.substring(TestServer.base().length());
        assertTrue(TestServer.post(path, "").contains("应急救援演练结业证书"));
        assertTrue(TestServer.post(path.replace("=5", "=1"), "").contains("暂无证书"));
    }
}
