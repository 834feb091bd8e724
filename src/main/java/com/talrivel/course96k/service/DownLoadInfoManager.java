/*
 * Keeps one shared, lazily created list of DownloadInfo entries behind a single read-write lock.
 * add, remove, upDate and clearAll take the write lock. getList takes the read lock and returns a
 * new copy, so callers can size or iterate it without holding the lock. That copy can go stale as
 * soon as another thread writes.
 */
package com.talrivel.course96k.service;

import com.koo96.sdk.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * DownLoad的管理
 */

public class DownLoadInfoManager {

    private List<DownloadInfo> downloadInfoList;

    private static DownLoadInfoManager downLoadInfoManager;

    private ReentrantReadWriteLock mLock;


    /**
     * Creation is synchronized on the class, so concurrent first calls still build only one
     * instance.
     */
    public static DownLoadInfoManager getIns() {
        synchronized (DownLoadInfoManager.class) {
            if (downLoadInfoManager == null) {
                downLoadInfoManager = new DownLoadInfoManager();
            }
        }
        return downLoadInfoManager;
    }

    private DownLoadInfoManager() {
        downloadInfoList = new ArrayList<>();
        mLock = new ReentrantReadWriteLock();
    }

    public void add(DownloadInfo downloadInfo) {
        mLock.writeLock().lock();
        try {
            downloadInfoList.add(downloadInfo);

        } finally {
            mLock.writeLock().unlock();
        }
    }

    public void remove(DownloadInfo downloadInfo) {
        mLock.writeLock().lock();
        try {
            downloadInfoList.remove(downloadInfo);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * Replaces the entry at index by removing it and then inserting the new one. An index outside
     * 0..size-1 makes remove throw IndexOutOfBoundsException before anything changes, so the list
     * is left as it was.
     */
    public void upDate(int index, DownloadInfo downloadInfo) {
        mLock.writeLock().lock();
        try {
            downloadInfoList.remove(index);
            downloadInfoList.add(index, downloadInfo);
        } finally {
            mLock.writeLock().unlock();
        }
    }


    public List<DownloadInfo> getList() {
        List<DownloadInfo> list = new ArrayList<>();
        mLock.readLock().lock();
        try {
            list.addAll(downloadInfoList);
        } finally {
            mLock.readLock().unlock();
        }
        return list;
    }

    public void clearAll() {
        mLock.writeLock().lock();
        try {
            downloadInfoList.clear();
        } finally {
            mLock.writeLock().unlock();
        }
    }
}
