package com.talrivel.books;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talrivel.Screens;
import com.talrivel.TestServer;
import com.talrivel.fragment.FragmentControllerNew;
import com.talrivel.ningxia.BookDetailActivity;
import com.talrivel.ningxia.BookSearchActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Constan;
import com.talrivel.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.After;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the book tests share: the logged-in user, opening screens and books, the screen's texts, the store. */
abstract class BookScreens extends Screens {

    @After
    @Override
    public void closeScreens() {
        quiet(); // no answer of this test arrives in the next one
        super.closeScreens();
        FragmentControllerNew.onDestroy();
    }

    /** The preferences LoginActivity stores for the seed user. */
    void login(int userId, String mobile) {
        SharedPreferencesUtils.setParam(app, "userId", userId);
        SharedPreferencesUtils.setParam(app, "mobile", mobile);
        SharedPreferencesUtils.setParam(app, "email", "");
        SharedPreferencesUtils.setParam(app, "userName", "学员");
        SharedPreferencesUtils.setParam(app, Constan.USER_KEY, mobile);
    }

    static void search(BookSearchActivity s, String keyword) {
        EditText box = s.findViewById(R.id.book_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A book as the user opens it: found by the search screen and tapped. */
    BookDetailActivity detail(String title) {
        BookSearchActivity s = start(BookSearchActivity.class, null);
        search(s, title);
        View list = s.findViewById(R.id.book_search_list_view);
        until(() -> shows(list, title));
        tap(list, title);
        return start(BookDetailActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** Runs the main looper (its clock too, for layout passes) until the condition holds. */
    static void until(BooleanSupplier condition) {
        TestServer.await(() -> {
            settle(20);
            return condition.getAsBoolean();
        });
    }

    /** Waits until no request is on its way and their answers have been handled. */
    static void quiet() {
        TestServer.quiet();
        settle(100);
    }

    /** Taps the text as a user does: the click goes to the first clickable view holding it. */
    static void tap(View root, String text) {
        View v = text(root, text);
        while (!v.isClickable() && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle(10);
    }

    /** What the server stores for the user: ledger, shelf, permissions, book orders. */
    static JSONObject records(int userId) throws Exception {
        return new JSONObject(TestServer.post("_test/book_records", "userId=" + userId)).getJSONObject("entity");
    }
}
