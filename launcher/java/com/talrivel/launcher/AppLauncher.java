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
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, under Robolectric: starts the manifest's LAUNCHER activity as Android would,
 * follows the activities the app starts (the top one is the screen), and plays the user's actions
 * from the script named by -Dlauncher.script, one a line:
 * tap &lt;id name or shown text&gt;, type &lt;id name&gt; &lt;text&gt;, key &lt;id name&gt;, pick &lt;image file&gt;, back,
 * wait &lt;seconds&gt;, show, shot &lt;file.png&gt;.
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
            String[] w = line.split("\\s+", 2);
            String arg = w.length > 1 ? w[1] : "";
            switch (w[0]) {
                case "tap": tap(arg); break;
                case "type": type(arg); break;
                case "key": key(arg); break;
                case "pick": pick(arg); break;
                case "back": back(); break;
                case "wait": settle(Double.parseDouble(arg)); break;
                case "show": show(); break;
                case "shot": shot(arg); break;
                default: System.out.println("unknown action: " + w[0]);
            }
            if (!w[0].equals("wait")) settle(0.3);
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

    /** Runs the main looper for the given seconds (server answers arrive), then follows the activities. */
    private void settle(double seconds) throws Exception {
        long steps = Math.max(1, Math.round(seconds * 10));
        for (long i = 0; i < steps; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

    private View find(String key) {
        List<View> all = new ArrayList<>();
        collect(front(), all);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (boolean appOnly : new boolean[]{true, false}) {
            for (View v : all) {
                if (v.isShown() && v.getId() != View.NO_ID && key.equals(idName(res, v.getId()))
                        && (!appOnly || res.getResourcePackageName(v.getId()).equals(RuntimeEnvironment.getApplication().getPackageName()))) {
                    return v;
                }
            }
        }
        for (View v : all) {
            if (v.isShown() && v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
        }
        for (View v : all) {
            if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().contains(key)) return v;
        }
        throw new IllegalArgumentException("nothing shown is called " + key);
    }

    private void tap(String key) {
        View v = find(key);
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
        String[] w = arg.split("\\s+", 2);
        field(w[0]).setText(w.length > 1 ? w[1] : "");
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
        View root = front();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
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
