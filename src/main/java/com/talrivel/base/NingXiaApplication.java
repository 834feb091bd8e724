package com.talrivel.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.talrivel.ningxia.LoginActivity;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.PhoneNum;
import com.mobsandgeeks.saripaar.annotation.UserName;
import com.test.expertlib.HttpUtil;

/**
 * The application: keeps the application context and the stack of open screens, so that any
 * screen can close the whole app.
 */
public class NingXiaApplication extends Application {

    public static Context mContext;
    private static NingXiaApplication instance;
    private final ActivityStack activityStack = new ActivityStack();

    public static NingXiaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        Validator.registerAnnotation(PhoneNum.class); // the app's own Saripaar rules
        Validator.registerAnnotation(UserName.class);
        HttpUtil.getInstance().setPaymentDelegate(new HostUtility());
        HttpUtil.getInstance().setLoginDelegate(() -> startActivity(new Intent(this, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    public ActivityStack getActivityStack() {
        return activityStack;
    }
}
