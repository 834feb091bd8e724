// Stand-in for the JPush SDK's cn.jpush.android.service.JPushMessageReceiver: the receiver of operation results.
// The push service stand-in (JCommonService) broadcasts each result; onReceive hands it to the method of its kind.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        JPushMessage message = (JPushMessage) intent.getSerializableExtra(JCommonService.EXTRA_MESSAGE);
        if (message == null) {
            return;
        }
        switch (String.valueOf(intent.getStringExtra(JCommonService.EXTRA_OPERATION))) {
            case "tag":
                onTagOperatorResult(context, message);
                break;
            case "check_tag":
                onCheckTagOperatorResult(context, message);
                break;
            case "alias":
                onAliasOperatorResult(context, message);
                break;
            case "mobile_number":
                onMobileNumberOperatorResult(context, message);
                break;
            default:
                break;
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
