/*
 * Tests the home tab and the screens it opens, each against content from the server. home() starts
 * MainActivity and waits for one text from each section, so every later tap acts on a loaded
 * screen. Taps are checked through the intents they start and their extras, such as courseId or a
 * serialized entity. The button test loops over id-to-screen pairs, and the expert button is the
 * one case that switches tabs instead. Other tests cover the news list and detail, organisation
 * sorting and surviving recreation, and the toast for an organisation the server lacks.
 */
package com.talrivel.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrivel.TestServer;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.OrganizationEntity;
import com.talrivel.expert.activity.ExpertDetailsActivity;
import com.talrivel.ningxia.CourseTypeActivity;
import com.talrivel.ningxia.IndustryInformationDetailsActivity;
import com.talrivel.ningxia.InformationActivity;
import com.talrivel.ningxia.InsdustryActivity;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.NewCourseActivity;
import com.talrivel.ningxia.NewSearchActivity;
import com.talrivel.ningxia.OrganizationDetailsActivity;
import com.talrivel.ningxia.R;
import com.test.expertlib.ExpertFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 home tab, J8 industry news, J12 organisations, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HomeScreens {

    private MainActivity home() {
        MainActivity main = start(MainActivity.class, null);
        // Each text stands for one section: news, course, another course and an expert.
        TestServer.await(() -> shows(main, "安全生产月活动启动") && shows(main, "绿色铸造工艺")
                && shows(main, "应急救援演练") && shows(main, "张教授"));
        return main;
    }

    @Test
    public void homeTabShowsTheServersContentAndOpensEachItem() {
        MainActivity main = home();
        tap(main, "绿色铸造工艺");
        assertEquals(4, started(CourseDetailsActivity.class).getIntExtra("courseId", 0));
        tap(main, "应急救援演练");
        assertEquals(3, started(CourseDetailsActivity.class).getIntExtra("courseId", 0));
        tap(main, "张教授");
        assertEquals(3, started(ExpertDetailsActivity.class).getIntExtra("teacherId", 0));
        ((android.view.View) main.findViewById(R.id.cooperation_img).getParent()).performClick();
        OrganizationEntity.EntityBean.CompanyVoListBean org = (OrganizationEntity.EntityBean.CompanyVoListBean)
                started(OrganizationDetailsActivity.class).getSerializableExtra("CompanyVoListBean");
        assertEquals("宁夏示范培训中心", org.getName());
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.home_banner_layout)).getChildAt(0);
        // Moves to the second page and settles, so child 1 is taken as the second banner, which
        // opens course 6.
        banner.setCurrentItem(1);
        settle(50);
        banner.getChildAt(1).performClick();
        assertEquals("the second banner's course", 6, started(CourseDetailsActivity.class).getIntExtra("courseId", 0));
    }

    @Test
    public void eachNumberedButtonReachesItsCase() {
        MainActivity main = home();
        // Each pair is a button id and the screen class its click must start.
        Object[][] cases = {{R.id.home_search, NewSearchActivity.class}, {R.id.small_recommend_more, NewCourseActivity.class},
                {R.id.hot_recommend_more, NewCourseActivity.class}, {R.id.more_info, InformationActivity.class},
                {R.id.shaixuan, CourseTypeActivity.class}, {R.id.toInfoDetails, IndustryInformationDetailsActivity.class},
                {R.id.home_cooperation_more, InsdustryActivity.class}};
        for (Object[] c : cases) {
            click(main, (Integer) c[0]);
            Intent next = started((Class<?>) c[1]);
            // Only the article case carries an extra to check: id 3, the newest article.
            if (c[1] == IndustryInformationDetailsActivity.class) {
                assertEquals("the newest article", 3, ((EntityCourse) next.getSerializableExtra("entity")).getId());
            }
        }
        // The expert button switches MainActivity to ExpertFragment instead of starting a screen;
        // settle lets that fragment change run.
        click(main, R.id.home_expert_more);
        settle(50);
        assertTrue("the expert tab shows", main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ExpertFragment && f.isVisible()));
    }

    @Test
    public void newsAreListedNewestFirstReadAndShared() {
        MainActivity main = home();
        click(main, R.id.more_info);
        InformationActivity news = next(InformationActivity.class);
        TestServer.await(() -> shows(news, "铸造行业绿色转型加快"));
        // findViewById returns the first row's title, so this checks that the newest comes first.
        TextView first = news.findViewById(R.id.information_title);
        assertEquals("安全生产月活动启动", first.getText().toString());
        tap(news, "铸造行业绿色转型加快");
        IndustryInformationDetailsActivity detail = next(IndustryInformationDetailsActivity.class);
        assertEquals("铸造行业绿色转型加快", ((TextView) detail.findViewById(R.id.titleText)).getText().toString());
        // The WebView is child 0 of the container, and only its loaded URL can be checked.
        WebView web = (WebView) ((android.view.ViewGroup) detail.findViewById(R.id.contener)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("pages/infor_detail?id=2"));
        // The page is fetched directly to check its body, since Robolectric's WebView renders
        // nothing.
        assertTrue(TestServer.post("pages/infor_detail?id=2", "").contains("今年以来，区内铸造企业加快绿色转型。"));

        click(detail, R.id.information_share);
        AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Choosing the first share target ends in the success toast.
        shadowOf(choose).clickOnItem(0);
        TestServer.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void organisationsListTheirCoursesByTheChosenOrder() {
        MainActivity main = home();
        click(main, R.id.home_cooperation_more);
        InsdustryActivity list = next(InsdustryActivity.class);
        TestServer.await(() -> shows(list, "宁夏铸造技术研究院"));
        tap(list, "宁夏铸造技术研究院");
        OrganizationDetailsActivity org = next(OrganizationDetailsActivity.class);
        // Waits for the count text 4 and a course name, and 4 rows are asserted below.
        TestServer.await(() -> shows(org, "4") && shows(org, "绿色铸造工艺"));
        android.widget.AdapterView<?> courses = org.findViewById(R.id.course_list_view);
        assertEquals("the most viewed first", "绿色铸造工艺", ((EntityCourse) courses.getItemAtPosition(0)).getName());
        click(org, R.id.price);
        // Sorting by price puts 熔炼工艺精讲 first, and it opens course 5.
        TestServer.await(() -> "熔炼工艺精讲".equals(((EntityCourse) courses.getItemAtPosition(0)).getName()));
        assertEquals(4, courses.getCount());
        tap(org, "熔炼工艺精讲");
        assertEquals(5, started(CourseDetailsActivity.class).getIntExtra("courseId", 0));
        tap(org, "关于我们");
        assertTrue(((TextView) org.findViewById(R.id.organization_about_text)).getText().toString().startsWith("铸造工艺与绿色铸造的研究和培训。"));
        // rebuilt by the system, as after a rotation
        OrganizationDetailsActivity turned = (OrganizationDetailsActivity) opened.get(0).recreate().get();
        // The about text survives recreation of the screen.
        assertTrue(((TextView) turned.findViewById(R.id.organization_about_text)).getText().toString().startsWith("铸造工艺与绿色铸造的研究和培训。"));
    }

    @Test
    public void anUnknownOrganisationIsReportedAsNotLoaded() {
        // Gson builds a bean holding only id 99 and a name, as the list would pass it.
        OrganizationEntity.EntityBean.CompanyVoListBean gone = new Gson().fromJson("{\"id\":99,\"name\":\"已撤销机构\"}",
                OrganizationEntity.EntityBean.CompanyVoListBean.class);
        start(OrganizationDetailsActivity.class, new Intent(app, OrganizationDetailsActivity.class).putExtra("CompanyVoListBean", gone));
        // The server has no organisation 99, so the detail screen reports the failure by toast.
        TestServer.await(() -> "机构加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
