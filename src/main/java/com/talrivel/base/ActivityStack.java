/*
 * Keeps a list of activities in the order they were added and offers ways to finish one, several
 * or all of them. addActivity appends a new activity after finishing any listed activity with the
 * same local class name. removeActivity, finishActivity and exit also take entries out of the
 * list, while finishAllActivity and AppExit only call finish on them. The list is public, so
 * callers share it directly.
 */
package com.talrivel.base;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.talrivel.utils.XLog;

import java.util.LinkedList;

import rx.Observable;
import rx.functions.Action1;

/**
 * 描述：用于存储栈中activity
 */
public class ActivityStack {
    /**
     * The oldest entry is at the head and the newest at the tail; getLastActivity and exit rely on
     * this order.
     */
    public LinkedList<Activity> activityList = new LinkedList();

    /**
     * 将activity加入栈中
     *
     * @param activity
     */
    public void addActivity(final Activity activity) {
        if (activityList.size() == 0) {
            activityList.add(activity);
        } else {
            // Observable.from with no scheduler walks the list synchronously, so matching
            // activities are finished before the new one is appended, and they stay in the list:
            // with [Main, Detail], adding another Detail finishes the old Detail and gives [Main,
            // Detail, Detail].
            Observable.from(activityList).subscribe(new Action1<Activity>() {
                @Override
                public void call(Activity activity1) {
                    if (activity1.getLocalClassName().equals(activity.getLocalClassName())) {
                        activity1.finish();
                    }
                }
            }, new Action1<Throwable>() {
                // An exception thrown while walking the list, such as from a null entry, is only
                // logged, and the append below still runs.
                @Override
                public void call(Throwable throwable) {
                    Log.i("xiangyao", "addActivity: " + throwable.toString());
                }
            });
            activityList.add(activity);
        }
    }

    /**
     * 获取到集合中的最后一个activity对象
     *
     * @return
     */

    public Activity getLastActivity() {
        // Throws NoSuchElementException when the list is empty.
        return activityList.getLast();
    }

    /**
     * 移除某个activity
     *
     * @param activity
     */
    public void removeActivity(@NonNull Activity activity) {
        // Matches by equals, so only an instance that is actually listed gets finished.
        if (activityList.contains(activity)) {
            activityList.remove(activity);
            activity.finish();

        }
    }

    /**
     * 判断某个页面是否已经运行
     *
     * @param cls
     * @return
     */
    public boolean isActivityRunning(String cls) {
        // Compares the fully qualified name from getClass().getName(), not the local class name
        // used by addActivity; a null name returns false.
        if (cls != null) {
            for (Activity activity : activityList) {
                XLog.i(activity.getClass().getName());
                if (activity.getClass().getName().equals(cls)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 关闭当前所有activity；
     */
    public void finishAllActivity() {
        // Finishes each activity without removing it, so the list still holds these instances
        // afterwards.
        for (Activity activity : activityList) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定activity并将其移出栈
     *
     * @param innerActivity 要结束的activity
     */
    public void finishActivity(Activity innerActivity) {

        // Removes and finishes the activity even when it was never listed.
        if (innerActivity != null) {
            activityList.remove(innerActivity);
            XLog.i(innerActivity.getClass().getName());
            innerActivity.finish();
        }
    }

    /**
     * 将activity全部finish掉
     */
    public void exit() {

        // Removes from the tail so the newest is finished first: [A, B, C] finishes C, then B,
        // then A, and leaves the list empty.
        while (activityList.size() > 0) {
            Activity activity = activityList.get(activityList.size() - 1);
            activityList.remove(activityList.size() - 1);
            activity.finish();
        }
    }

    /**
     * 退出程序
     */
    public void AppExit() {

        try {
            // Finishing is only requested before the process is killed, and any exception here is
            // swallowed.
            finishAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {

        }

    }
}
