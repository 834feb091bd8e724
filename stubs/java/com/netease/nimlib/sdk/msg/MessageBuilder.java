// Stand-in for NetEase NIM's com.netease.nimlib.sdk.msg.MessageBuilder: builds a text message from
// the logged-in chat account, stamped now.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        return new Text(sessionId, NIMClient.account(), text, System.currentTimeMillis());
    }

    /**
     * Unlike NIM's messages, this one carries only session, sender, text and time, with no uuid,
     * status or direction.
     */
    private static final class Text implements IMMessage {
        private final String sessionId, from, content;
        private final long time;

        Text(String sessionId, String from, String content, long time) {
            this.sessionId = sessionId;
            this.from = from;
            this.content = content;
            this.time = time;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getFromAccount() {
            return from;
        }

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }
    }
}
