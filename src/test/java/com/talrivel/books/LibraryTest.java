/*
 * Drives the Books tab, the all-categories screen and book search, and asserts on the text the
 * screens show. The first test opens the library fragment from the main screen's button and
 * switches category. It then goes out to the category list and back, and expects the chosen
 * hot-topic group to select the fourth page of the library's pager. The second test checks the
 * search screen's keyword rules, and that opening a result while logged out starts the login
 * screen.
 */
package com.talrivel.books;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talrivel.fragment.BookLibraryFragment;
import com.talrivel.ningxia.BookSearchActivity;
import com.talrivel.ningxia.BookTypeListActivity;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.MainActivity;
import com.talrivel.ningxia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: the Books tab's categories and books, all categories with the hot-topic groups, and search. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends BookScreens {

    @Test
    public void booksTabListsCategoriesAndBooksAndAGroupChosenUnderAllCategoriesOpensItsTab() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.record_button).performClick();
        settle(100);
        View lib = fragment(main, BookLibraryFragment.class).getView();
        until(() -> shows(lib, "管理学原理"));
        // Each of the four top-level category names must appear in the indicator strip. The tab
        // name is the assertion message, so a failure names the missing one.
        for (String tab : new String[]{"经济管理", "文学艺术", "科学技术", "热门专题"}) assertTrue(tab, shows(lib.findViewById(R.id.book_indicator), tab));
        assertTrue(shows(lib, "财务会计"));
        tap(lib, "财务会计");
        // Requiring the earlier title to be gone as well proves the list was replaced, not
        // appended to.
        until(() -> shows(lib, "财务报表分析") && !shows(lib, "管理学原理"));

        lib.findViewById(R.id.book_type_more).performClick();
        // The more button starts the category list by intent, not in place, so the test takes that
        // intent and launches the activity itself.
        Intent all = shadowOf(app).getNextStartedActivity();
        BookTypeListActivity types = start(BookTypeListActivity.class, all);
        until(() -> shows(types.findViewById(R.id.lv1_list_view), "企业管理"));
        tap(types.findViewById(R.id.lv0_list_view), "热门专题");
        until(() -> shows(types.findViewById(R.id.lv1_list_view), "党建学习"));
        tap(types.findViewById(R.id.lv1_list_view), "党建学习");
        // Picking a group closes the list screen, and the library fragment in the first activity
        // must then react.
        assertTrue(types.isFinishing());
        ViewPager pager = lib.findViewById(R.id.book_view_pager);
        // Index 3 is the fourth page, matching the fourth name in the indicator check above.
        until(() -> pager.getCurrentItem() == 3 && shows(pager, "新时代党建读本"));
    }

    @Test
    public void searchWantsAKeywordFindsByTitleAndAskedForLoginToOpen() {
        BookSearchActivity s = start(BookSearchActivity.class, null);
        View list = s.findViewById(R.id.book_search_list_view);
        // A keyword of spaces only counts as empty, so a toast asks for a keyword.
        search(s, "  ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        search(s, "唐诗");
        until(() -> shows(list, "唐诗选读"));
        assertTrue(shows(list, "342人阅读"));
        // Results are matched against the keyword, so a title without it is absent.
        assertFalse(shows(list, "管理学原理"));
        search(s, "没有这本书");
        until(() -> shows(list, "暂无搜索内容"));

        search(s, "管理");
        until(() -> shows(list, "管理学原理"));
        tap(list, "管理学原理");
        // No login was made in this test, so tapping a result starts the login screen instead of
        // the book.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
