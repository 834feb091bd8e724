/*
 * Tests of the search screen, whose mode extra picks what is searched: 0 finds both experts and
 * questions, 1 experts and 2 questions. search starts a fresh screen in a mode, types the word and
 * taps search. History checks use further fresh screens, which shows the history is kept between
 * screens, newest first, and that deletions persist.
 */
package com.talrivel.expert;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talrivel.TestServer;
import com.test.expertlib.R;
import com.test.expertlib.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J35: searching experts and questions, the search history and recommendations. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ExpertScreens {

    private SearchActivity search(int mode, String word) {
        SearchActivity s = start(SearchActivity.class, new Intent(app, SearchActivity.class).putExtra("mode", mode));
        ((EditText) s.findViewById(R.id.et_search)).setText(word);
        s.findViewById(R.id.tv_search).performClick();
        return s;
    }

    @Test
    public void aSearchFindsExpertsAndQuestionsAndGoesIntoTheHistory() {
        login(STUDENT);
        SearchActivity s = search(0, "税");
        await(s, "赵会计");
        assertTrue(shows(s, "小微企业如何享受税收优惠？"));
        // With results showing, the tag area is hidden.
        assertEquals(View.GONE, s.findViewById(R.id.ll_search_tag).getVisibility());

        SearchActivity again = start(SearchActivity.class, new Intent(app, SearchActivity.class));
        // the newest word first
        TestServer.await(() -> "税".equals(text(again, R.id.tv_history1)) && "劳动合同".equals(text(again, R.id.tv_history2)));
        // Deleting entry 1 hides its row. A later screen then shows 劳动合同 at the top, so the
        // removal was stored.
        again.findViewById(R.id.iv_delete1).performClick();
        TestServer.await(() -> again.findViewById(R.id.ll_history1).getVisibility() == View.GONE);
        SearchActivity third = start(SearchActivity.class, new Intent(app, SearchActivity.class));
        TestServer.await(() -> "劳动合同".equals(text(third, R.id.tv_history1)));
    }

    @Test
    public void anEmptyWordIsRefusedAndTheListModesSearchTheirOwnKind() {
        // A word of only spaces counts as empty: a toast appears, and the result area stays hidden
        // after work runs.
        SearchActivity empty = search(0, "   ");
        assertEquals("请输入搜索内容", toast());
        pause(empty);
        assertEquals(View.GONE, empty.findViewById(R.id.ll_search_result).getVisibility());

        SearchActivity experts = search(1, "劳动");
        await(experts, "李律师");
        assertFalse("no history in the expert list's search", experts.findViewById(R.id.ll_history).isShown());

        // A question search with no match shows the no-result view.
        SearchActivity questions = search(2, "无此问题");
        TestServer.await(() -> questions.findViewById(R.id.ll_no_result).getVisibility() == View.VISIBLE);
    }
}
