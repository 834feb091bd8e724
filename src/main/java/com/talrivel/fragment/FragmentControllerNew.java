/*
 * Keeps one process-wide controller that switches five tab fragments inside a single container.
 * Each fragment is created the first time its tab is shown and is then hidden and shown rather
 * than replaced. getInstance has to be called before showFragment. Each showFragment builds one
 * transaction that hides every created fragment, adds or shows the chosen one, and commits.
 * onDestroy drops the static instance, so the next getInstance binds to a new activity's
 * FragmentManager.
 */
package com.talrivel.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.test.expertlib.ExpertFragment;

/**
 * @类名: FragmentControllerNew
 * @包名: com.talrivel.fragment
 * @描述:Fragment控制器
 */
public class FragmentControllerNew {
    /**
     * Taken from the activity passed to the first getInstance call; every transaction for the
     * cached fragments runs through this manager.
     */
    private FragmentManager fm;
    private int containerId;
    /**
     * Lives until onDestroy sets it back to null, so it outlasts any single showFragment call.
     */
    private static FragmentControllerNew controller;
    private FragmentTransaction transaction;
    /**
     * Each stays null until its tab is first shown, then keeps the same instance for later
     * switches.
     */
    private Fragment homeFragment, courseHome, expertHome, mineFragment,bookLibraryFragment;

    /**
     * 描述: 获取控制器单例
     *
     * @param activity
     * @param containerId
     * @return 控制器实例
     */
    public static FragmentControllerNew getInstance(FragmentActivity activity, int containerId) {
        // When a controller already exists, both arguments are ignored: a call with another
        // activity or container id returns the controller bound to the first ones.
        if (controller == null) {
            controller = new FragmentControllerNew(activity, containerId);
        }
        return controller;
    }

    /**
     * 描述: 实现FragmentControllerNew类的初始化(由控制类初始化)
     *
     * @param activity    Home主界面
     * @param containerId 承载的容器id
     */
    private FragmentControllerNew(FragmentActivity activity, int containerId) {
        this.containerId = containerId;
        fm = activity.getSupportFragmentManager();
    }

    /**
     * 描述: 释放控制器单例
     */
    public static void onDestroy() {
        // The next getInstance builds a fresh controller whose fragment fields all start as null.
        controller = null;
    }

    /**
     * 描述: 显示界面
     *
     * @param position
     */
    public void showFragment(int position) {
        transaction = fm.beginTransaction();
        // Hiding first leaves only the chosen fragment visible. For example, showFragment(1) after
        // showFragment(0) hides home and adds the course fragment; a later showFragment(0) hides
        // both and shows home again.
        hideFragments(transaction);
        switch (position) {
            case 0:
                if (null == homeFragment) {
                    // On the first visit the fragment is added, which also makes it visible; after
                    // that the field is non-null, so it is never added twice.
                    homeFragment = new HomeFragment();
                    transaction.add(containerId, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (null == courseHome) {
                    courseHome = new NewCourseFragment();
                    transaction.add(containerId, courseHome);
                } else {
                    transaction.show(courseHome);
                }
                break;
            case 2:
                if (null == expertHome) {
                    expertHome = new ExpertFragment();
                    transaction.add(containerId, expertHome);
                } else {
                    transaction.show(expertHome);
                }
                break;
            case 3:
                if (null == mineFragment) {
                    mineFragment = new MineFragment();
                    transaction.add(containerId, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
            case 4:
                if (null == bookLibraryFragment) {
                    bookLibraryFragment = new BookLibraryFragment();
                    transaction.add(containerId, bookLibraryFragment);
                } else {
                    transaction.show(bookLibraryFragment);
                }
                break;

            // Any other position hides every created fragment and shows none, yet the transaction
            // is still committed.
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * 描述: 隐藏所有已创建的fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (null != homeFragment) {
            transaction.hide(homeFragment);
        }
        if (null != courseHome) {
            transaction.hide(courseHome);
        }
        if (null != expertHome) {
            transaction.hide(expertHome);
        }
        if (null != mineFragment) {
            transaction.hide(mineFragment);
        }
        if (null != bookLibraryFragment) {
            transaction.hide(bookLibraryFragment);
        }
    }
}
