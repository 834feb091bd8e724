package com.talrivel;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for tests: started once per JVM with --test on the port of the
 * "ningxia.server" setting (surefire sets it), its store in a file under target/, and rebuilt from
 * its seed before each test.
 */
public final class TestServer {

    /** Where each kind of order keeps whether it is paid: main-site orders, expert consultations, question orders. */
    private static final String[][] PAID = {{"orders", "trxStatus"}, {"consult_orders", "consultOrderFlowEnum"},
            {"question_orders", "questionOrderFlowEnum"}};

    private TestServer() {
    }

    public static String base() {
        return System.getProperty("ningxia.server", "http://127.0.0.1:8766/");
    }

    /** The server's SQLite store, one a port. */
    private static File store() {
        return new File("target/test-server-" + url("").getPort() + ".db").getAbsoluteFile();
    }

    /**
     * Starts the server unless it already listens, then rebuilds its store from the seed. Also
     * forgets what the app keeps in statics between tests of one JVM: the main screen's tab
     * controller, ButterKnife's one-click-per-frame flag and the event bus. An answer to an earlier test that is
     * still on its way is let in and dropped, so that it reaches no screen of this test.
     */
    public static synchronized void reset() {
        for (long end = System.currentTimeMillis() + 10000; calling() && System.currentTimeMillis() < end; ) {
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
        }
        com.zhy.http.okhttp.OkHttpUtils.getDelivery().removeCallbacksAndMessages(null);
        com.talrivel.fragment.FragmentControllerNew.onDestroy();
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null); // screens of earlier tests stay subscribed to the old bus only
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        URL url = url("");
        if (!listening(url)) {
            try {
                Process p = new ProcessBuilder("python3", new File("stubs/server/server.py").getAbsolutePath(),
                        "--port", String.valueOf(url.getPort()), "--db", store().getPath(), "--test")
                        .redirectErrorStream(true).start();
                Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
                BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
                String line = out.readLine();
                if (line == null || !line.startsWith("ready")) throw new IllegalStateException("server: " + line);
                Thread drain = new Thread(() -> {
                    try {
                        while (out.readLine() != null) {
                        }
                    } catch (Exception ignored) {
                    }
                });
                drain.setDaemon(true);
                drain.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        post("_test/reset", "");
    }

    /**
     * Whether a call of the app is on its way: OkHttp names its thread after the URL while it calls;
     * the shared client's dispatcher also counts a call whose thread has not yet started.
     */
    private static boolean calling() {
        if (com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() > 0) return true;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) return true;
        }
        return false;
    }

    /** Marks an order paid as only a test may (billing itself never does): writes it into the server's store. */
    public static void pay(String orderNo) {
        write(orderNo, "SUCCESS", 3, 4); // a consultation 已支付, a question order 进行中
    }

    /**
     * Marks an expert-library order paid and already further on, as its expert's and asker's work after
     * paying leaves it: a consultation 2 进行中, 5 待评价 or 6 已评价, a question order 6 待评价 or 7 已完成.
     */
    public static void pay(String orderNo, int flow) {
        write(orderNo, "SUCCESS", flow, flow);
    }

    /** Writes each table's state for the order; the order must be in one of them. */
    private static void write(String orderNo, Object... states) {
        SQLiteDatabase db = openStore();
        try {
            int rows = 0;
            for (int i = 0; i < PAID.length; i++) {
                SQLiteStatement update = db.compileStatement("UPDATE " + PAID[i][0] + " SET " + PAID[i][1] + " = ? WHERE orderNo = ?");
                DatabaseUtils.bindObjectToProgram(update, 1, states[i]);
                update.bindString(2, orderNo);
                rows += update.executeUpdateDelete();
            }
            if (rows == 0) throw new IllegalStateException("no order " + orderNo);
        } finally {
            db.close();
        }
    }

    private static SQLiteDatabase openStore() {
        return SQLiteDatabase.openDatabase(store().getPath(), null,
                SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    /** Runs one statement on the server's store, for rows that the seed has too few of. */
    public static void sql(String statement, Object... args) {
        SQLiteDatabase db = openStore();
        try {
            db.execSQL(statement, args);
        } finally {
            db.close();
        }
    }

    /** Posts a form to the server and returns the body. */
    public static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) url(path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
                StringBuilder b = new StringBuilder();
                for (String l; (l = r.readLine()) != null; ) b.append(l);
                return b.toString();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (server answers arrive on it), or fails after 10 s;
     * then lets the answers that are still on their way arrive too, so that what the test checks next
     * does not depend on which answer came first.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) break;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
        }
        quiet();
    }

    /** Runs the main looper until no call of the app is on its way and their answers are handled (at most 5 s). */
    public static void quiet() {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            boolean busy = calling();
            shadowOf(Looper.getMainLooper()).idle();
            if (!busy && !calling()) return;
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
        }
    }

    private static URL url(String path) {
        try {
            return new URL(base() + path);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean listening(URL url) {
        try (Socket s = new Socket(url.getHost(), url.getPort())) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
