package com.talrivel.utils;

/**
 * Keys shared between screens (intent extras, fragment arguments, preferences) and a few fixed
 * values.
 */
public class Constan {

    /** Preference: the account key of the book service, the user's mobile (or e-mail). */
    public static final String USER_KEY = "userKey";
    public static final String USER_ID = "userId";
    public static final String USER_GOLD = "userGold";

    // Book extras
    public static final String BOOK_ID = "bookId";
    public static final String BOOK_NAME = "bookName";
    public static final String BOOK_SUBNAME = "bookSubName";
    public static final String BOOK_PRICE = "bookPrice";
    public static final String BOOK_URL = "bookUrl";
    public static final String BOOK_PIC_URL = "bookPicUrl";
    public static final String IS_FREE = "isFree";
    public static final String FOLDER_ID = "folderId";
    public static final String FLAG = "flag";
    public static final String ESTIMATE = "estimate";
    public static final String TYPE_BOOK = "typeBook";
    public static final String PAY_FOR_BOOK = "payForBook";

    public static final String TYPE = "type";
    public static final String DATA = "data";

    /** Whether a loaded page replaces the list (first page) or is added to it. */
    public static final String NEWDATALOAD = "newDataLoad";
    public static final String ADDDATA = "addData";

    /** Expert list orders (teacher.gradeAndTeacherViewPlus): by attention (views) or by rating. */
    public static final String BYATTENTION = "attention";
    public static final String BYRATING = "rating";
}
