package com.talrivel.course96k.download.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talrivel.base.NingXiaApplication;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Opens the local database (search history) once, on first use, with the application context.
 * The DAO keeps no identity scope, so every query reads fresh objects, as a new session would.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "talrivel.db";
    private static GreenDaoManager instance;

    private final SearchHistoryDao searchHistoryDao;

    private GreenDaoManager(Context context) {
        SQLiteDatabase db = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                SearchHistoryDao.createTable(new StandardDatabase(db), true);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        searchHistoryDao = new SearchHistoryDao(new DaoConfig(new StandardDatabase(db), SearchHistoryDao.class));
    }

    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager(NingXiaApplication.mContext);
        }
        return instance;
    }

    public GreenDaoManager getNewSession() {
        return this;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }
}
