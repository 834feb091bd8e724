package com.talrivel.expert2;

import com.talrivel.TestServer;
import com.talrivel.expert.ExpertScreens;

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
}
