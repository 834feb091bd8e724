/*
 * One shared instance receives JPush's results for tag, tag-check, alias and mobile-number
 * operations. Each handler builds a detail string for its own operation and passes it to log. log
 * turns the error code into a success or failure word and writes one info line with the
 * operation's sequence number.
 */
package com.talrivel.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of JPush tag, alias and mobile-number operations and logs them; an error
 * code of 0 means the operation succeeded.
 */
public class JGHelper {

    private static final String TAG = "JGHelper";
    private static final JGHelper INSTANCE = new JGHelper();

    /**
     * The context is not used, so every caller gets the same instance.
     */
    public static JGHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        log("tag", message, "tags: " + message.getTags());
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        log("check tag", message, "tag: " + message.getCheckTag() + ", bound: " + message.getTagCheckStateResult());
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        log("alias", message, "alias: " + message.getAlias());
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        log("mobile number", message, "mobile number: " + message.getMobileNumber());
    }

    private void log(String operation, JPushMessage message, String detail) {
        // An errorCode of 0 gives "success", and any other code, for example 1, gives "failed,
        // errorCode: 1" in the logged line.
        String result = message.getErrorCode() == 0 ? "success" : "failed, errorCode: " + message.getErrorCode();
        Log.i(TAG, operation + " operation, sequence: " + message.getSequence() + ", " + result + ", " + detail);
    }
}
