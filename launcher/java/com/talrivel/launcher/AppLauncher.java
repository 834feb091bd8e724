package com.talrivel.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, under Robolectric: starts the manifest's LAUNCHER activity as Android would,
 * follows the activities the app starts (the top one is the screen), and plays the user's actions
 * from the script named by -Dlauncher.script, one a line:
 * tap &lt;id name or shown text&gt;, type &lt;id name&gt; &lt;text&gt;, key &lt;id name&gt;, rate &lt;id name&gt; &lt;stars&gt;,
 * spin &lt;n&gt; &lt;value&gt;, pick &lt;image file&gt;, back, wait &lt;seconds&gt;, show, shot &lt;file.png&gt;.
 * A view named by id or text is the one that a finger on it would touch: where views lie over
 * each other, the one on top.
 * With no script it starts the app and shows the first screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<ActivityController<? extends Activity>, Activity> requesters = new HashMap<>();
    private int toasts;
    /** The system picker the app has asked for (no activity of the app answers it), and who asked. */
    private Intent picker;
    private Activity pickerRequester;
    private int picked;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLauncher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        if (info == null) throw new IllegalStateException("no LAUNCHER activity in the manifest");
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // the user allows what the app asks for (no permission dialog runs here)
        String[] asked = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(info.activityInfo.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        start(main);
        settle(1);
        String script = System.getProperty("launcher.script", "");
        List<String> lines = script.isEmpty() ? Collections.singletonList("show") : Files.readAllLines(Paths.get(script));
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "tap": tap(arg); break;
                case "type": type(arg); break;
                case "key": key(arg); break;
                case "rate": rate(arg); break;
                case "spin": spin(arg); break;
                case "pick": pick(arg); break;
                case "back": back(); break;
                case "wait": settle(Double.parseDouble(arg)); break;
                case "show": show(); break;
                case "shot": shot(arg); break;
                default: System.out.println("unknown action: " + words[0]);
            }
            if (!words[0].equals("wait")) settle(0.3);
            if (stack.isEmpty()) {
                System.out.println("(the app has ended)");
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        if (!stack.isEmpty()) {
            Activity requester = top().get();
            ShadowActivity.IntentForResult forResult = shadowOf(requester).peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent.filterEquals(intent)) {
                shadowOf(requester).getNextStartedActivityForResult();
                if (forResult.requestCode >= 0) { // a plain startActivity is recorded with -1
                    shadowOf(c.get()).setCallingActivity(requester.getComponentName());
                    requesters.put(c, requester);
                }
            }
            top().pause();
        }
        stack.add(c);
        c.setup();
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /**
     * Runs the main looper for the given seconds (server answers arrive), drawing the windows shown at each step as a
     * phone's screen draws its frames (what moves on as it draws, such as a pager turning to its page, goes on), then
     * follows the activities.
     */
    private void settle(double seconds) throws Exception {
        long steps = Math.max(1, Math.round(seconds * 10));
        for (long i = 0; i < steps; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!stack.isEmpty()) {
                View screen = top().get().getWindow().getDecorView(), front = front();
                draw(screen);
                if (front != screen) draw(front); // a dialog or popup over it
            }
            follow();
        }
    }

    private void follow() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            changed = false;
            Intent next = app.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                changed = true;
            } else if (next != null && (Intent.ACTION_GET_CONTENT.equals(next.getAction()) || Intent.ACTION_PICK.equals(next.getAction()))) {
                picker = next; // the gallery opens; the script's pick answers it
                pickerRequester = top().get();
                shadowOf(pickerRequester).getNextStartedActivityForResult();
            }
            Intent service = app.getNextStartedService();
            if (service != null && service.getComponent() != null) {
                startService(service);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0 && !changed; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    if (!c.get().isDestroyed()) c.pause().stop().destroy();
                    Activity requester = requesters.remove(c);
                    if (requester != null && !requester.isDestroyed()) {
                        ShadowActivity sa = shadowOf(c.get());
                        shadowOf(requester).receiveResult(c.getIntent(), sa.getResultCode(), sa.getResultIntent());
                    }
                    if (wasTop && !stack.isEmpty()) top().resume();
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (ShadowToast.shownToastCount() > toasts) { // the user reads each toast as it shows
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) throws ClassNotFoundException {
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    }

    /** The front window: a showing dialog or popup, else the top activity. */
    private View front() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) return popup.getContentView().getRootView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return top().get().getWindow().getDecorView();
    }

    private Object frontOwner() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) return popup;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog;
        return top().get();
    }

    /** The view shown under this id name or text that a finger would touch; else the likeliest, off the screen or covered. */
    private View find(String key) {
        List<View> all = new ArrayList<>();
        collect(front(), all);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<View> found = new ArrayList<>();
        for (boolean appOnly : new boolean[]{true, false}) {
            for (View v : all) {
                if (v.isShown() && v.getId() != View.NO_ID && key.equals(idName(res, v.getId()))
                        && (!appOnly || res.getResourcePackageName(v.getId()).equals(RuntimeEnvironment.getApplication().getPackageName()))) {
                    found.add(v);
                }
            }
        }
        for (View v : all) {
            if (v.isShown() && v instanceof TextView && key.contentEquals(((TextView) v).getText())) found.add(v);
        }
        for (View v : all) {
            if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().contains(key)) found.add(v);
        }
        if (found.isEmpty()) throw new IllegalArgumentException("nothing shown is called " + key);
        for (View v : found) {
            if (touchPoint(v) != null) return v;
        }
        return found.get(0);
    }

    /** Where a finger touches this view in its window: the middle of its part on the screen, if nothing lies over it there. */
    private static float[] touchPoint(View v) {
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r)) return null;
        float x = r.exactCenterX(), y = r.exactCenterY();
        for (View hit = topAt(v.getRootView(), x, y); hit != null; hit = hit.getParent() instanceof View ? (View) hit.getParent() : null) {
            if (hit == v) return new float[]{x, y};
        }
        return null;
    }

    /** The deepest view at this point of the window, taking the top one where children overlap, as a touch is handed down. */
    private static View topAt(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) children.add(((ViewGroup) v).getChildAt(i));
            children.sort(Comparator.comparing(View::getZ)); // stable: drawing order where heights are equal
            for (int i = children.size() - 1; i >= 0; i--) {
                View c = children.get(i);
                int[] at = location(c);
                if (c.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1] && x < at[0] + c.getWidth() && y < at[1] + c.getHeight()) {
                    return topAt(c, x, y);
                }
            }
        }
        return v;
    }

    /** A finger on the window of root: down on the first point, through the others, and up on the last. */
    private static void touch(View root, float[]... path) {
        long down = SystemClock.uptimeMillis(), t = down;
        dispatch(root, down, t, MotionEvent.ACTION_DOWN, path[0]);
        for (int i = 1; i < path.length; i++) dispatch(root, down, t += 20, MotionEvent.ACTION_MOVE, path[i]);
        if (path.length > 1) dispatch(root, down, t += 200, MotionEvent.ACTION_MOVE, path[path.length - 1]); // a drag rests before it lifts: no fling
        dispatch(root, down, t + 50, MotionEvent.ACTION_UP, path[path.length - 1]);
    }

    private static void dispatch(View root, long down, long time, int action, float[] point) {
        MotionEvent e = MotionEvent.obtain(down, time, action, point[0], point[1], 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    private void tap(String key) {
        View v = find(key);
        float[] point = touchPoint(v);
        if (point != null) {
            touch(v.getRootView(), point);
            return;
        }
        for (View child = v; child != null; ) {
            ViewParent p = child.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(child);
                list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (child.isClickable() || child.hasOnClickListeners()) {
                child.performClick();
                return;
            }
            child = p instanceof View ? (View) p : null;
        }
        v.performClick();
    }

    private void type(String arg) {
        String[] words = arg.split("\\s+", 2);
        field(words[0]).setText(words.length > 1 ? words[1] : "");
    }

    /** The text field shown under this id name, focused as a tap focuses it: its activity reports it as its window would. */
    private EditText field(String key) {
        View v = find(key);
        if (!(v instanceof EditText)) throw new IllegalArgumentException(key + " is no text field");
        v.requestFocus();
        Object owner = frontOwner();
        if (owner instanceof Activity) shadowOf((Activity) owner).setCurrentFocus(v);
        return (EditText) v;
    }

    /** The keyboard's action key on a field: the action its editor offers, or Enter where it offers none. */
    private void key(String key) {
        EditText field = field(key);
        EditorInfo info = new EditorInfo();
        field.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            field.onEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
    }

    /** Touches the rating bar on the given star (in the star's last step), as a finger does; an indicator takes no touch. */
    private void rate(String arg) {
        String[] words = arg.split("\\s+", 2);
        View v = find(words[0]);
        if (!(v instanceof RatingBar) || touchPoint(v) == null) throw new IllegalArgumentException(words[0] + " is no rating bar a finger reaches");
        RatingBar bar = (RatingBar) v;
        float stars = Float.parseFloat(words[1]);
        int[] at = location(bar);
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        touch(bar.getRootView(), new float[]{at[0] + bar.getPaddingLeft() + width * (stars - bar.getStepSize() / 4) / bar.getNumStars(),
                at[1] + bar.getHeight() / 2f});
    }

    /** Turns the n-th number wheel of the front window (in screen order) to the value, by a swipe of as many rows. */
    private void spin(String arg) {
        String[] words = arg.split("\\s+", 2);
        List<View> all = new ArrayList<>();
        collect(front(), all);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : all) if (v.isShown() && v instanceof NumberPicker) wheels.add((NumberPicker) v);
        wheels.sort(Comparator.comparingInt((NumberPicker v) -> location(v)[1]).thenComparingInt(v -> location(v)[0]));
        int n = Integer.parseInt(words[0]), value = Integer.parseInt(words[1]);
        if (n < 1 || n > wheels.size()) throw new IllegalArgumentException("no number wheel " + n + " is shown");
        NumberPicker wheel = wheels.get(n - 1);
        if (value < wheel.getMinValue() || value > wheel.getMaxValue()) throw new IllegalArgumentException(value + " is not on wheel " + n);
        int[] at = location(wheel);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f;
        float row = wheel.getHeight() / 3f; // the wheel shows three rows
        float dir = value > wheel.getValue() ? -1 : 1; // up to higher values
        float start = y + dir * (ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1); // the swipe starts past the slop
        int rows = Math.abs(value - wheel.getValue());
        List<float[]> path = new ArrayList<>();
        path.add(new float[]{x, y});
        for (int i = 0; i <= 2 * rows; i++) path.add(new float[]{x, start + dir * i * row / 2});
        touch(wheel.getRootView(), path.toArray(new float[0][]));
    }

    private static int[] location(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at;
    }

    /** Answers the open picker as the gallery does: the image under a content address, read through the resolver. */
    private void pick(String file) throws Exception {
        if (picker == null || pickerRequester.isDestroyed()) throw new IllegalStateException("no picker is open");
        byte[] image = Files.readAllBytes(Paths.get(file));
        Uri uri = Uri.parse("content://media/external/images/media/" + (++picked));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(image));
        shadowOf(pickerRequester).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        picker = null;
    }

    private void back() {
        Object owner = frontOwner();
        if (owner instanceof PopupWindow) ((PopupWindow) owner).dismiss();
        else if (owner instanceof Dialog) ((Dialog) owner).onBackPressed();
        else top().get().onBackPressed();
    }

    private void show() {
        Object owner = frontOwner();
        Resources res = RuntimeEnvironment.getApplication().getResources();
        System.out.println("[" + owner.getClass().getName() + "]");
        List<View> all = new ArrayList<>();
        collect(front(), all);
        for (View v : all) {
            if (!v.isShown()) continue;
            String id = v.getId() != View.NO_ID ? idName(res, v.getId()) : null;
            String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : null;
            if (text != null && text.isEmpty()) text = null;
            if (id == null && text == null) continue;
            System.out.println("  " + (id != null ? id : "-") + (text != null ? "  \"" + text + "\"" : ""));
        }
    }

    private void shot(String file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw(front()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /** Draws the window of this root view as the screen does. */
    private static Bitmap draw(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static String idName(Resources res, int id) {
        try {
            return res.getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
