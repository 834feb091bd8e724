package com.talrivel.expert2;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.talrivel.TestServer;
import com.talrivel.expert.ExpertScreens;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelectActivity;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The expert-tab screens plus what the part-2 tests add: the third seed user and a direct call's answer. */
public abstract class Expert2Screens extends ExpertScreens {

    /** Seed user 3 企业员工: asks the seeded question orders and books 王专家 (user 2). */
    protected static final int STAFF = 3;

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
}
