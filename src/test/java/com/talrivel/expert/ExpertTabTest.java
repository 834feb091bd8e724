/*
 * Covers the Expert tab and the screens reached from it: expert lists, categories, an expert's
 * page and the followed-experts list. The tab is opened from a fresh MainActivity, and expert
 * pages are opened directly and waited on until their topics section shows. Follow counts and
 * topic choices are checked on the screen and then on a reopened page, so the server's count is
 * read rather than the screen's own. Twenty topics are added with TestServer.sql to check the
 * selection in a long, recycled topic list.
 */
package com.talrivel.expert;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.talrivel.TestServer;
import com.talrivel.fragment.FragmentControllerNew;
import com.talrivel.ningxia.MainActivity;
import com.test.expertlib.Expert;
import com.test.expertlib.ExpertCategoriesActivity;
import com.test.expertlib.ExpertDetailActivity;
import com.test.expertlib.ExpertListActivity;
import com.test.expertlib.ExpertListAdapter;
import com.test.expertlib.MyFocusActivity;
import com.test.expertlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J34: the Expert tab, the expert lists and categories, an expert's page, following experts. */
@RunWith(RobolectricTestRunner.class)
public class ExpertTabTest extends ExpertScreens {

    /**
     * Waits for the hot-experts header, so the tab's content has loaded before it is returned.
     */
    private MainActivity expertTab() {
        FragmentControllerNew.onDestroy(); // a fresh app start: the tab controller binds to the new MainActivity
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(com.talrivel.ningxia.R.id.live_button).performClick();
        await(main, "热搜专家");
        return main;
    }

    /**
     * Waits for the topics header of expert page id, loaded from the server.
     */
    private ExpertDetailActivity detail(long id) {
        ExpertDetailActivity d = start(ExpertDetailActivity.class, new Intent(app, ExpertDetailActivity.class).putExtra("id", id));
        await(d, "擅长话题");
        return d;
    }

    @Test
    public void theTabLeadsToAnExpertWhomTheUserFollowsAndUnfollows() {
        login(STUDENT);
        MainActivity main = expertTab();
        // A student gets the user panel; the expert panel stays hidden.
        assertEquals("the user's panel", View.GONE, main.findViewById(R.id.ll_expert_panel).getVisibility());
        row(main, "王专家").performClick();

        ExpertDetailActivity detail = next(ExpertDetailActivity.class);
        await(detail, "企业战略规划咨询");
        assertEquals("0", text(detail, R.id.tv_like_number));
        detail.findViewById(R.id.iv_favorite).performClick();
        // The follow count goes from 0 to 1 once the server answers the favorite tap.
        TestServer.await(() -> "1".equals(text(detail, R.id.tv_like_number)));

        MyFocusActivity focus = start(MyFocusActivity.class, new Intent(app, MyFocusActivity.class));
        // The first expert's row is kept before the second name is awaited, so both rows have
        // loaded.
        View wang = row(focus, "王专家");
        await(focus, "李律师");
        wang.findViewById(R.id.iv_focus).performClick();
        Expert followed = ((ExpertListAdapter) ((RecyclerView) focus.findViewById(R.id.recycler_view)).getAdapter()).getData().get(0);
        // The wait polls the first adapter item's field that the unfollow changes.
        TestServer.await(() -> followed.getBoolCollectionEnum() == 2);
        // Reopening page 1 reads the count from the server again.
        assertEquals("the server counts one follower less", "0", text(detail(1), R.id.tv_like_number));
    }

    @Test
    public void listsSortByScoreAndAttentionAndCategoriesNameTheirExperts() {
        ExpertListActivity list = start(ExpertListActivity.class, new Intent(app, ExpertListActivity.class));
        ((android.support.v4.view.ViewPager) list.findViewById(R.id.vp_main)).setCurrentItem(2);
        // Waiting for this name means the pages' lists are loading; each page is then waited on
        // until it holds four experts.
        await(list, "赵会计");
        for (android.support.v4.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof ExpertListActivity.ExpertListFragment)) continue;
            ExpertListActivity.ExpertListFragment page = (ExpertListActivity.ExpertListFragment) f;
            TestServer.await(() -> page.getDatas().size() == 4);
            String first = page.getDatas().get(0).getExpertRealName();
            // Type 2 pages must put the best score first, type 3 pages the most followed.
            if (page.getType() == 2) assertEquals("best score first", "王专家", first);
            if (page.getType() == 3) assertEquals("most followed first", "李律师", first);
        }

        ExpertCategoriesActivity categories = start(ExpertCategoriesActivity.class, new Intent(app, ExpertCategoriesActivity.class));
        await(categories, "王专家");
        ListView left = categories.findViewById(R.id.lv_category);
        View law = row(categories, "法律咨询");
        // performItemClick selects the legal category in the left list, which filters the experts
        // shown.
        left.performItemClick(law, left.getPositionForView(law), 0);
        row(categories, "李律师").performClick();
        assertEquals(2L, started(ExpertDetailActivity.class).getLongExtra("id", 0));
        // After the filter, the other expert's name is no longer on screen.
        assertFalse(shows(categories, "王专家"));
    }

    @Test
    public void aTopicChosenFarDownALongTopicListIsTheOnlyOneChecked() {
        for (int i = 0; i < 20; i++) {
            // Adds twenty approved topics to expert 1, priced 300 to 319, making the list long
            // enough to recycle rows.
            TestServer.sql("INSERT INTO expert_topics (expertId, expertCategoryId, topicTitle, topicPrice, approvalEnum) VALUES (1, 1, ?, ?, 2)",
                    "话题" + i, 300 + i);
        }
        login(STUDENT);
        ExpertDetailActivity expert = detail(1);
        expert.findViewById(R.id.tv_reserve).performClick();
        android.view.ViewGroup decor = (android.view.ViewGroup) expert.getWindow().getDecorView();
        // The topic picker opened by the book button is the last view added to the window's decor
        // view.
        View popup = decor.getChildAt(decor.getChildCount() - 1);
        RecyclerView topics = popup.findViewById(R.id.recycler_view);
        settle(expert);
        // Scrolls to the end so the last added topic, 话题19, is bound into a row.
        topics.scrollToPosition(21);
        settle(expert);
        View chosen = find(popup, "话题19");
        while (chosen.getParent() != topics) chosen = (View) chosen.getParent();
        chosen.performClick();
        settle(expert);
        // The chosen topic's price is 300 + 19 = 319.
        assertEquals("¥319.0", ((android.widget.TextView) popup.findViewById(R.id.tv_price)).getText().toString());
        // Each bound row's radio must be checked only for the chosen row, so a recycled row never
        // keeps an earlier check.
        for (int i = 0; i < topics.getChildCount(); i++) {
            View row = topics.getChildAt(i);
            assertEquals(((android.widget.TextView) row.findViewById(R.id.tv_title)).getText().toString(), row == chosen,
                    ((android.widget.RadioButton) row.findViewById(R.id.rb_select)).isChecked());
        }
    }

    @Test
    public void anExpertSeesTheExpertPanelAndCannotBookOrFollowHimself() {
        login(EXPERT);
        MainActivity main = expertTab();
        // An expert gets the expert panel, and the user panel stays hidden.
        await(main, "解答问题");
        assertEquals(View.GONE, main.findViewById(R.id.ll_user_panel).getVisibility());

        ExpertDetailActivity own = detail(1);
        own.findViewById(R.id.tv_reserve).performClick();
        // Booking one's own page is stopped with a toast.
        assertEquals("不能预约咨询专家本人", toast());
        own.findViewById(R.id.iv_favorite).performClick();
        // The refused follow changes nothing on screen, so pause leaves time for the answer before
        // page 1 is reopened to read the count.
        pause(own);
        assertEquals("the server refused the follow", "0", text(detail(1), R.id.tv_like_number));
    }
}
