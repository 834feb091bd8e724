package com.talrivel.community.utils;

/**
 * Community (SNS) addresses, on the same server base as com.talrivel.utils.Address:
 * endpoints BASE_URL + "sns/" + constant name in lower case, files BASE_URL + "files" + a stored
 * path that starts with '/'.
 */
public class Address {

    private static final String SNS = com.talrivel.utils.Address.BASE_URL + "sns/";

    /** Prefixed to every image source of topic HTML ("/img/a.png"). */
    public static final String SNSHOST = com.talrivel.utils.Address.IMAGE_NET;
    /** Prefixed to avatars. */
    public static final String IMAGE = com.talrivel.utils.Address.IMAGE_NET;

    // Community
    public static final String HOTGROUP = SNS + "hotgroup";
    public static final String QUERYGROUPLIST = SNS + "querygrouplist";
    public static final String CHECK_JOINGROUP = SNS + "check_joingroup";
    public static final String CHECKIFCANADDTOPIC = SNS + "checkifcanaddtopic";
    public static final String ALLTOPIC = SNS + "alltopic";
    public static final String HOTTOPICLIST = SNS + "hottopiclist";
    public static final String ADDTOPIC = SNS + "addtopic";
    public static final String GROUPDETAIL = SNS + "groupdetail";
    public static final String GROUPMEMBERLIST = SNS + "groupmemberlist";
    public static final String JOINGROUP = SNS + "joingroup";
    public static final String MYGROUPLIST = SNS + "mygrouplist";
    public static final String MYTOPICLIST = SNS + "mytopiclist";
    public static final String SEARCH = SNS + "search";
}
