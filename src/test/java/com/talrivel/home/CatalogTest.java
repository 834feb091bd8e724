/*
 * Runs the course screens under Robolectric and reads what they list from adapter data rather than
 * from drawn rows, so items off screen still count. Loading is asynchronous, so each check waits
 * through TestServer.await on a condition built from those names. courseList takes the next
 * CourseListActivity and stores its list in a one-slot array that the waiting lambdas can read.
 * tab finds a zone fragment by class. The filter test narrows one list step by step by category,
 * type, subject and sort, each step replacing the shown courses. The zone test changes the subject
 * through a COURSETYPE broadcast that the tabs react to.
 */
package com.talrivel.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.TestServer;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.CourseListEntity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.RecommendCourseEntity;
import com.talrivel.fragment.AllTypeCourseFragment;
import com.talrivel.fragment.CourseLineFragment;
import com.talrivel.fragment.CourseOnlineTestFragment;
import com.talrivel.fragment.NewCourseFragment;
import com.talrivel.ningxia.CourseListActivity;
import com.talrivel.ningxia.CourseTypeActivity;
import com.talrivel.ningxia.CourseTypeListActivity;
import com.talrivel.ningxia.FindCourseActivity;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.NewCourseActivity;
import com.talrivel.ningxia.R;
import com.talrivel.ningxia.TrainingCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J9 course tab and its filter screens, J10 the course zone, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest extends HomeScreens {

    /** Course names in a list of the course tab (CourseBean) or of CourseListActivity (CourseListBean). */
    private static List<String> names(RecyclerView list) {
        // Any item that is not a CourseBean is cast to CourseListBean, so an adapter holding a
        // third type would throw ClassCastException.
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(o instanceof RecommendCourseEntity.EntityBean.CourseBean
                    ? ((RecommendCourseEntity.EntityBean.CourseBean) o).getName() : ((CourseListEntity.EntityBean.CourseListBean) o).getName());
        }
        return out;
    }

    /** Course names of a course zone tab. */
    private static List<String> names(Fragment tab) {
        // Zone tabs use an AdapterView whose items are EntityCourse.
        AdapterView<?> list = tab.getView().findViewById(R.id.course_list_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((EntityCourse) list.getAdapter().getItem(i)).getName());
        return out;
    }

    private static <T extends Fragment> T tab(NewCourseActivity a, Class<T> type) {
        // Returns the first attached fragment of the type; if none is attached yet, AssertionError
        // fails the test rather than returning null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * The one-element array works as an out parameter: lambdas passed to await need an effectively
     * final variable, and the slot is reused for each new list.
     */
    private CourseListActivity courseList(RecyclerView[] list) {
        CourseListActivity a = next(CourseListActivity.class);
        list[0] = a.findViewById(R.id.course_list_view);
        return a;
    }

    @Test
    public void courseTabListsTheServersCoursesAndMoreSortsThem() {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.course_button);
        RecyclerView green = main.findViewById(R.id.green_course_list_view);
        // Waits for both green courses before their order is read.
        TestServer.await(() -> green.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("绿色铸造工艺", "熔炼工艺精讲"), names(green));
        assertEquals(Arrays.asList("安全主管岗位课", "铸造工程师岗位课"), names((RecyclerView) main.findViewById(R.id.position_course_list_view)));
        assertTrue(names((RecyclerView) main.findViewById(R.id.new_course_list_view)).contains("职业健康防护"));
        green.getChildAt(0).performClick();
        // Tapping the first green row opens course 4; getIntExtra's default 0 makes a missing
        // extra fail.
        assertEquals(4, started(CourseDetailsActivity.class).getIntExtra("courseId", 0));
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.course_banner_view)).getChildAt(0);
        // Waits until both banner pages exist as children.
        TestServer.await(() -> banner.getChildCount() == 2);
        banner.getChildAt(0).performClick();
        assertEquals(7, started(CourseDetailsActivity.class).getIntExtra("courseId", 0));
        banner.getChildAt(1).performClick();
        // The second banner opens the training course screen rather than a course detail.
        started(TrainingCourseActivity.class);

        click(main, R.id.green_course_more);
        RecyclerView[] list = new RecyclerView[1];
        CourseListActivity more = courseList(list);
        TestServer.await(() -> names(list[0]).size() == 2);
        assertEquals("绿色铸造", ((android.widget.TextView) more.findViewById(R.id.course_list_title)).getText().toString());
        click(more, R.id.filter_sort_tv);
        tap(more, "价格");
        // Sorting by price reverses the two courses.
        TestServer.await(() -> names(list[0]).equals(Arrays.asList("熔炼工艺精讲", "绿色铸造工艺")));
    }

    @Test
    public void filterScreensNarrowTheListBySubjectTypeAndSort() {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.course_button);
        // The search starts from NewCourseFragment's view, so the click reaches the course tab's
        // button.
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NewCourseFragment).findFirst()
                .get().getView().findViewById(R.id.shaixuan).performClick(); // the home tab has one too
        FindCourseActivity find = next(FindCourseActivity.class);
        TestServer.await(() -> shows(find, "更多"));
        assertTrue("five children, then more", shows(find, "铸造设备") && !shows(find, "环保治理"));
        tap(find, "更多");
        CourseTypeListActivity all = next(CourseTypeListActivity.class);
        TestServer.await(() -> shows(all, "环保治理"));
        tap(all, "环保治理");
        RecyclerView[] list = new RecyclerView[1];
        CourseListActivity empty = courseList(list);
        // A subject with no courses shows the empty placeholder.
        TestServer.await(() -> shows(empty, "暂无数据"));

        // Returns to the find screen still in place and reuses the list slot for the new list.
        tap(find, "安全管理");
        CourseListActivity safety = courseList(list);
        TestServer.await(() -> names(list[0]).size() == 3);
        assertEquals(Arrays.asList("班组安全管理实务", "安全主管岗位课", "安全生产培训班（银川）"), names(list[0]));
        click(safety, R.id.filter_all_tv);
        tap(safety, "培训班");
        // The type filter leaves only the training class.
        TestServer.await(() -> names(list[0]).equals(Arrays.asList("安全生产培训班（银川）")));
        click(safety, R.id.filter_all_tv);
        row(safety.findViewById(R.id.type_list_view), "全部").performClick(); // the header reads 全部 too
        TestServer.await(() -> names(list[0]).size() == 3);
        click(safety, R.id.filter_kind_tv);
        // The two-level picker takes a parent and then a child subject, and the list switches to
        // that subject's courses instead of staying with safety.
        tap(safety, "铸造技术");
        tap(safety, "绿色铸造");
        TestServer.await(() -> names(list[0]).equals(Arrays.asList("绿色铸造工艺", "铸造工程师岗位课")));
        click(safety, R.id.filter_sort_tv);
        tap(safety, "时间");
        // Sorting by time reverses the two.
        TestServer.await(() -> names(list[0]).equals(Arrays.asList("铸造工程师岗位课", "绿色铸造工艺")));
    }

    @Test
    public void courseZoneTabsFollowThePickedSubject() {
        MainActivity main = start(MainActivity.class, null);
        TestServer.await(() -> shows(main, "绿色铸造工艺"));
        click(main, R.id.shaixuan);
        CourseTypeActivity picker = next(CourseTypeActivity.class);
        TestServer.await(() -> shows(picker, "安全管理"));
        // A parent tap then a child tap; the child starts the zone with subjectId 22 and closes
        // the picker.
        tap(picker, "铸造技术");
        tap(picker, "熔炼工艺");
        Intent zone = started(NewCourseActivity.class);
        assertEquals(22, zone.getIntExtra("subjectId", 0));
        assertTrue(picker.isFinishing());

        NewCourseActivity a = start(NewCourseActivity.class, zone);
        TestServer.await(() -> names(tab(a, CourseOnlineTestFragment.class)).size() == 1);
        assertEquals(Arrays.asList("熔炼工艺精讲"), names(tab(a, CourseOnlineTestFragment.class)));
        // At least ten before the broadcast, so the drop to three afterwards shows the new subject
        // was applied.
        TestServer.await(() -> names(tab(a, AllTypeCourseFragment.class)).size() >= 10);

        // Subject 11 arrives by broadcast, and the tabs reload from it.
        a.sendBroadcast(new Intent("COURSETYPE").putExtra("subjectId", 11));
        TestServer.await(() -> names(tab(a, AllTypeCourseFragment.class)).size() == 3);
        assertEquals(Arrays.asList("班组安全管理实务", "安全主管岗位课", "安全生产培训班（银川）"), names(tab(a, AllTypeCourseFragment.class)));
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(2);
        TestServer.await(() -> names(tab(a, CourseLineFragment.class)).containsAll(Arrays.asList("安全生产培训班（银川）", "铸造质量检测培训班"))); // every class
        a.sendBroadcast(new Intent("COURSETYPE").putExtra("subjectId", 24));
        // Subject 24 leaves one class, whose row opens course 9.
        TestServer.await(() -> names(tab(a, CourseLineFragment.class)).equals(Arrays.asList("铸造质量检测培训班")));
        tap(a, "铸造质量检测培训班");
        assertEquals(9, started(CourseDetailsActivity.class).getIntExtra("courseId", 0));
    }
}
