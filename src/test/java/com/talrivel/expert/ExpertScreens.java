package com.talrivel.expert;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.Screens;
import com.talrivel.TestServer;
import com.talrivel.ningxia.MyNewOrderActivity;
import com.test.expertlib.AfterSellOrderActivity;
import com.test.expertlib.HttpUtil;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelectActivity;
import com.wildma.pictureselector.PictureSelector;

import org.junit.Before;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import static org.robolectric.Shadows.shadowOf;

/** What the expert-tab tests share: the server, the logged-in user, opening screens, their texts, a direct call's answer. */
public abstract class ExpertScreens extends Screens {

    /** Seed users: 1 学员一 (asks, owns the seeded orders), 2 王专家 (an expert). */
    protected static final int STUDENT = 1, EXPERT = 2;

    /** Seed user 3 企业员工: asks the seeded question orders and books 王专家 (user 2). */
    protected static final int STAFF = 3;

    @Before
    @Override
    public void resetServer() {
        super.resetServer();
        shadowOf(app).clearNextStartedActivities();
    }

    /** Logs the user in as LoginActivity does after a good login: preferences, then HttpUtil.login. */
    @Override
    protected void login(int userId) {
        super.login(userId);
        String before = HttpUtil.getInstance().getUserInfo().getToken();
        HttpUtil.getInstance().login("{\"id\":" + userId + "}", "", "");
        TestServer.await(() -> !before.equals(HttpUtil.getInstance().getUserInfo().getToken()));
    }

    /**
     * Taps the row that shows this text in the after-sales list (售后) of one kind of expert order,
     * 咨询订单 or 问题订单, reached as the user reaches it: my orders, its type menu, the 售后 tab.
     */
    protected void openAfterSale(String kind, String shown) {
        MyNewOrderActivity orders = start(MyNewOrderActivity.class);
        orders.findViewById(com.test.expertlib.R.id.my_order_type).performClick();
        row(orders, kind).performClick();
        await(orders, "售后");
        tap(orders, "售后");
        TestServer.await(() -> {
            settle(orders);
            AfterSellOrderActivity.QueryRefundListFragment list = fragment(orders, AfterSellOrderActivity.QueryRefundListFragment.class);
            return list != null && text(list.getView(), shown) != null;
        });
        row(fragment(orders, AfterSellOrderActivity.QueryRefundListFragment.class).getView(), shown).performClick();
    }

    /** Hands a result back to the screen that started another for a result. */
    protected static void result(Activity requester, Intent started, int code, Intent data) {
        shadowOf(requester).receiveResult(started, code, data);
    }

    /** Taps a photo slot and hands back a picture file, as the picker does. */
    protected void pickPhoto(Activity screen, View slot) throws IOException {
        slot.performClick();
        Intent picker = started(PictureSelectActivity.class);
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        Parcel p = Parcel.obtain();
        p.writeString(file.getPath());
        p.setDataPosition(0);
        result(screen, picker, Activity.RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_RESULT, PictureBean.CREATOR.createFromParcel(p)));
    }

    /** Lets the main looper's clock run on (delayed posts), then lays the screen out in full. */
    protected static void settle(Activity a) {
        settle(50);
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 6000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen shows a view whose text contains this text, and returns it. */
    protected static View await(Activity a, String text) {
        View[] found = {null};
        TestServer.await(() -> {
            settle(a);
            return (found[0] = find(a.getWindow().getDecorView(), text)) != null;
        });
        settle(a); // answers that came after it may have drawn the view anew
        View now = find(a.getWindow().getDecorView(), text);
        return now != null ? now : found[0];
    }

    /** Gives a call whose answer changes nothing on the screen the time to be answered. */
    protected static void pause(Activity a) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        settle(a);
    }

    /** Whether the screen, laid out, shows a text view containing this text. */
    protected static boolean shows(Activity a, String text) {
        settle(a);
        return find(a.getWindow().getDecorView(), text) != null;
    }

    protected static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The row of a list that shows this text: the child of the RecyclerView or ListView holding it. */
    protected static View row(Activity a, String text) {
        View v = await(a, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView || v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Runs an HttpUtil call whose callback reports success, and returns what it reported. */
    protected static boolean succeeds(Consumer<Function1<Boolean, Unit>> call) {
        Boolean[] result = {null};
        call.accept(ok -> {
            result[0] = ok;
            return Unit.INSTANCE;
        });
        TestServer.await(() -> result[0] != null);
        return result[0];
    }
}
