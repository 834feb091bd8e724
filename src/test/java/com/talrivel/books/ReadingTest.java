/*
 * Exercises the book detail screen for a logged-in user: the PDF reader, adding and removing a
 * book in My Bookroom, sharing for points, and the purchases page. Results are checked on screen
 * and in the records the server keeps for the user. Those records are read back through
 * records(userId), whose shelf and ledger arrays hold the bookroom and the points entries. The
 * share helper opens the share sheet, taps a target and calls quiet() before and after, and the
 * ledger is counted only after it returns.
 */
package com.talrivel.books;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.talrivel.ningxia.BookDetailActivity;
import com.talrivel.ningxia.MyBookRoomActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Constan;
import com.talrivel.widget.ShareDialog;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J17: reading a book, My Bookroom (collected and bought), sharing for points. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends BookScreens {

    @Test
    public void aFreeBookOpensInTheReaderAndGoesOnAndOffMyBookroom() throws Exception {
        login(1, "13800000001");
        BookDetailActivity d = detail("管理学原理");
        PDFView pdf = d.findViewById(R.id.book_pdfView);
        until(() -> pdf.getChildCount() > 0);
        // The reader's first child is expected to be a TextView holding the page number.
        assertEquals("the reader is on page 1", "1", ((TextView) pdf.getChildAt(0)).getText().toString());
        // A free book keeps its payment panel hidden.
        assertEquals(View.GONE, d.findViewById(R.id.need_pay_layout).getVisibility());
        // the first visit makes the book-service user, whose gold then shows
        until(() -> "100.0".equals(text(d, R.id.my_gold)) && "加入书房".equals(text(d, R.id.add_book_tv)));

        d.findViewById(R.id.add_book).performClick();
        until(() -> "已入书房".equals(text(d, R.id.add_book_tv)));
        MyBookRoomActivity room = start(MyBookRoomActivity.class, null);
        View pages = room.findViewById(R.id.my_book_view_pager);
        until(() -> shows(pages, "管理学原理"));
        tap(pages, "管理学原理");
        Intent again = shadowOf(app).getNextStartedActivity();
        // The extra is read with 0 as the default, so a missing book id fails the check instead of
        // matching.
        assertEquals("the shelf opens the book itself", 1, again.getLongExtra(Constan.BOOK_ID, 0));

        quiet();
        // A second tap on the same button removes the book, so the label returns and the server's
        // shelf must be empty again.
        d.findViewById(R.id.add_book).performClick();
        until(() -> "加入书房".equals(text(d, R.id.add_book_tv)));
        assertEquals(0, records(1).getJSONArray("shelf").length());
    }

    @Test
    public void sharingEarnsPointsOnceADayPerBook() throws Exception {
        login(1, "13800000001");
        BookDetailActivity d = detail("管理学原理");
        share(d, R.id.share_wechat_tv);
        // The first share brings the ledger to two rows.
        assertEquals(2, records(1).getJSONArray("ledger").length());
        // A second share of the same book through another target adds no row. A share of a
        // different book does, making three in all.
        share(d, R.id.share_moments_tv);
        share(detail("唐诗选读"), R.id.share_wechat_tv);
        JSONArray ledger = records(1).getJSONArray("ledger");
        assertEquals(3, ledger.length());
        // The new row refers to the second book, id 3.
        assertEquals(3, ledger.getJSONObject(2).getInt("RelID"));
        assertEquals(104, ledger.getJSONObject(2).getInt("LastScore"));
    }

    /** Shares the open book from its share sheet and waits for the points request. */
    private void share(BookDetailActivity d, int target) {
        quiet();
        d.findViewById(R.id.book_share).performClick();
        // The share sheet is a fragment added after the click, so the lookup waits until it exists
        // before tapping the target.
        until(() -> fragment(d, ShareDialog.class) != null);
        fragment(d, ShareDialog.class).getView().findViewById(target).performClick();
        quiet();
    }

    @Test
    public void boughtBooksListUnderMyPurchases() {
        // User 2 is the one whose purchases hold the book with id 5.
        login(2, "13800000002");
        MyBookRoomActivity room = start(MyBookRoomActivity.class, null);
        View pages = room.findViewById(R.id.my_book_view_pager);
        // Switching the indicator to the purchases page loads that list into the same pager that
        // the title is then looked for in.
        tap(room.findViewById(R.id.my_book_indicator), "我的购买");
        until(() -> shows(pages, "数字化转型实践"));
        tap(pages, "数字化转型实践");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(5, open.getLongExtra(Constan.BOOK_ID, 0));
    }
}
