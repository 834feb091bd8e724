package com.talrivel.base;

import android.app.Application;
import android.content.Context;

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
        HttpUtil.getInstance().setPaymentDelegate(new HostUtility());
    }

    public ActivityStack getActivityStack() {
        return activityStack;
    }
}
