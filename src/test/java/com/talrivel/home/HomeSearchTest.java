/*
 * Tests the search screen with hot words from the server, search history kept in a GreenDao table,
 * and results of three kinds. search() opens the screen and waits for a hot word so the first load
 * is done, while search(a, word) types a word and taps the confirm button. History persists in the
 * database, so tests that count it clear the table first.
 */
package com.talrivel.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.TestServer;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.course96k.download.greendao.GreenDaoManager;
import com.talrivel.course96k.download.entity.SearchHistory;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.HotSearchEntity;
import com.talrivel.ningxia.IndustryInformationDetailsActivity;
import com.talrivel.ningxia.NewSearchActivity;
import com.talrivel.ningxia.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J11 search: hot words, local history, results of each kind, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest extends HomeScreens {

    private NewSearchActivity search() {
        NewSearchActivity a = start(NewSearchActivity.class, new Intent(app, NewSearchActivity.class));
        TestServer.await(() -> shows(a, "安全"));
        return a;
    }

    private static void search(NewSearchActivity a, String word) {
        ((EditText) a.findViewById(R.id.ed_search)).setText(word);
        click(a, R.id.tv_sure);
    }

    @Test
    public void aWordFindsCoursesPostCoursesAndArticlesAndIsRemembered() {
        // Clears stored history so the count of one below does not depend on earlier tests.
        GreenDaoManager.getInstance().getNewSession().getSearchHistoryDao().deleteAll();
        NewSearchActivity a = search();
        search(a, "铸造");
        TestServer.await(() -> shows(a, "铸造工程师岗位课"));
        // One word brings a course, a class and an article, while an unrelated course stays out.
        assertTrue(shows(a, "绿色铸造工艺") && shows(a, "铸造质量检测培训班") && shows(a, "铸造行业绿色转型加快"));
        assertFalse("no unrelated course", shows(a, "应急救援演练"));
        tap(a, "铸造工程师岗位课");
        assertEquals(7, started(CourseDetailsActivity.class).getIntExtra("courseId", 0));
        tap(a, "铸造质量检测培训班");
        assertEquals(9, started(CourseDetailsActivity.class).getIntExtra("courseId", 0));
        tap(a, "铸造行业绿色转型加快");
        // An article opens the information detail screen with entity id 2 instead of a course.
        assertEquals(2, ((EntityCourse) started(IndustryInformationDetailsActivity.class).getSerializableExtra("entity")).getId());

        // A new screen reads the history back from the database.
        NewSearchActivity again = search();
        RecyclerView history = again.findViewById(R.id.search_history_list_view);
        assertEquals("the word is in the history", "铸造", text(history, "铸造").getText().toString());
        assertEquals(1, history.getAdapter().getItemCount());
        // Tapping a history row runs that word's search again.
        history.getChildAt(0).performClick();
        TestServer.await(() -> shows(again, "铸造工程师岗位课"));
        ((EditText) again.findViewById(R.id.ed_search)).setText("");
        tap(again, "删除");
        assertEquals(0, history.getAdapter().getItemCount());
        // Deleting removes the database rows as well as the adapter items.
        assertEquals(0, GreenDaoManager.getInstance().getNewSession().getSearchHistoryDao().loadAll().size());
    }

    @Test
    public void theHistoryKeepsTheLatestTenWords() {
        GreenDaoManager.getInstance().getNewSession().getSearchHistoryDao().deleteAll();
        NewSearchActivity a = search();
        // Eleven searches against a cap of ten drop only the oldest, 铸造1.
        for (int i = 1; i <= 11; i++) search(a, "铸造" + i);
        RecyclerView history = search().findViewById(R.id.search_history_list_view);
        StringBuilder words = new StringBuilder();
        for (Object h : ((BaseQuickAdapter<?, ?>) history.getAdapter()).getData()) words.append(((SearchHistory) h).getKeyword()).append(' ');
        // Kept oldest first; the trailing space comes from the loop.
        assertEquals("铸造2 铸造3 铸造4 铸造5 铸造6 铸造7 铸造8 铸造9 铸造10 铸造11 ", words.toString());
    }

    @Test
    public void aSearchWithoutPostCoursesNoLongerListsThoseOfTheSearchBefore() {
        NewSearchActivity a = search();
        search(a, "铸造");
        TestServer.await(() -> shows(a, "铸造工程师岗位课"));
        search(a, "熔炼");
        TestServer.await(() -> shows(a, "熔炼工艺精讲"));
        // The second search's results replace the first's post courses rather than adding to them.
        assertFalse(shows(a, "铸造工程师岗位课"));
    }

    @Test
    public void anEmptyWordCannotBeSearchedAndSearchedWordsRiseInTheHotList() throws Exception {
        NewSearchActivity a = search();
        assertEquals("nothing to confirm while empty", View.GONE, a.findViewById(R.id.tv_sure).getVisibility());
        ((EditText) a.findViewById(R.id.ed_search)).setText("铸造");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_sure).getVisibility());
        ((EditText) a.findViewById(R.id.ed_search)).setText("");
        assertEquals(View.GONE, a.findViewById(R.id.tv_sure).getVisibility());
        // %20 encodes a lone space, and the server is expected to refuse a blank word.
        JSONObject refused = new JSONObject(TestServer.post("api/seacrh", "name=%20"));
        assertFalse(refused.getBoolean("success"));

        for (int i = 0; i < 3; i++) search(a, "铸造");
        // post returns raw JSON; the wait ends when 铸造 is the first hot entry after three
        // searches.
        TestServer.await(() -> TestServer.post("api/get_hot_search", "").contains("[{\"name\": \"铸造\"}"));
        NewSearchActivity later = search();
        RecyclerView words = later.findViewById(R.id.lv_search);
        // The adapter's first data item is the top of the hot list.
        HotSearchEntity.EntityBean top = (HotSearchEntity.EntityBean) ((BaseQuickAdapter<?, ?>) words.getAdapter()).getData().get(0);
        assertEquals("the most searched word leads", "铸造", top.getName());
    }
}
