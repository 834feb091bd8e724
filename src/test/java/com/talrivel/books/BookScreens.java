package com.talrivel.books;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.TestServer;
import com.talrivel.fragment.FragmentControllerNew;
import com.talrivel.ningxia.BookDetailActivity;
import com.talrivel.ningxia.BookSearchActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Constan;
import com.talrivel.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the book tests share: the logged-in user, opening screens and books, the screen's texts, the store. */
abstract class BookScreens {

    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.reset();
    }

    /** Screens built here close at the end, so none keeps listening on the event bus. */
    @After
    public void closeScreens() {
        quiet(); // no answer of this test arrives in the next one
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        FragmentControllerNew.onDestroy();
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, c);
        return c.get();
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

    static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(AppCompatActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown text view under v with this text, or null. */
    static View find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static boolean shows(View v, String text) {
        return find(v, text) != null;
    }

    /** Taps the text as a user does: the click goes to the first clickable view holding it. */
    static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.isClickable() && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle(10);
    }

    /** What the server stores for the user: ledger, shelf, permissions, book orders. */
    static JSONObject records(int userId) throws Exception {
        return new JSONObject(TestServer.post("_test/book_records", "userId=" + userId)).getJSONObject("entity");
    }
}
