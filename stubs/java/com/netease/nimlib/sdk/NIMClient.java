// Stand-in for NetEase NIM's com.netease.nimlib.sdk.NIMClient (the served basesdk 3.2.0 refuses
// every getService call here: it needs its own process and NetEase's cloud). This one keeps the
// chat in the app's memory: a sent message joins its conversation, queryMessageList gives the
// conversation back, login remembers the account messages are sent from. Nothing arrives from the
// other side, so receive observers are kept but never called.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {

    private static final Services SERVICES = new Services();
    private static String account = "";

    /** The chat account logged in through AuthService, "" before. */
    public static String account() {
        return account;
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES);
    }

    private static final class Services implements MsgService, MsgServiceObserve, AuthService {
        private final Map<String, List<IMMessage>> conversations = new HashMap<>();
        private final List<Observer<List<IMMessage>>> observers = new ArrayList<>();

        public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            List<IMMessage> talk = conversations.computeIfAbsent(message.getSessionId(), k -> new ArrayList<>());
            if (!resend || !talk.contains(message)) talk.add(message);
            return done(null);
        }

        public synchronized InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum type, long anchor, int limit) {
            List<IMMessage> out = new ArrayList<>();
            List<IMMessage> talk = conversations.getOrDefault(account, new ArrayList<>());
            for (int i = talk.size() - 1; i >= 0 && out.size() < limit; i--) {
                if (anchor == 0 || talk.get(i).getTime() < anchor) out.add(talk.get(i));
            }
            return done(out);
        }

        public synchronized void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            observers.remove(observer);
            if (register) observers.add(observer);
        }

        public InvocationFuture<LoginInfo> login(LoginInfo info) {
            account = info.getAccount();
            return done(info);
        }
    }

    private static <T> InvocationFuture<T> done(T result) {
        return callback -> callback.onSuccess(result);
    }
}
