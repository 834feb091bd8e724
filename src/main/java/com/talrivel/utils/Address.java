/*
 * Builds every server address the app calls from one base address. The base is read once from a
 * system property when the class loads and always ends with '/'. On top of it sit three path
 * prefixes (main site, internal training, book service) and a few roots for files and web pages,
 * and each endpoint constant is one of these roots plus a fixed path. Each value is fixed from
 * class loading on, so a later change to the property has no effect on it.
 */
package com.talrivel.utils;

/**
 * Server addresses. Every URL is built on one base, read from the system property
 * "ningxia.server" (default http://127.0.0.1:8765/, always ending with '/').
 * Main site: BASE_URL + "api/" + constant name in lower case; internal training (neixun): "nx/";
 * book service: "book/"; static files: "files" + a stored path that starts with '/';
 * web pages: "pages/...".
 */
public class Address {

    public static final String BASE_URL = withSlash(System.getProperty("ningxia.server", "http://127.0.0.1:8765/"));

    private static final String API = BASE_URL + "api/";
    private static final String NX = BASE_URL + "nx/";
    private static final String BOOK = BASE_URL + "book/";

    // Bases that callers concatenate with a stored path ("/img/a.png") or a parameter
    public static final String IMAGE_NET = BASE_URL + "files";
    public static final String NX_IMAGE_NET = IMAGE_NET;
    public static final String NXIMAGE_NET = IMAGE_NET;
    public static final String BOOK_LIBRARY_IMAGE = IMAGE_NET;
    /** DOMAIN + "mobile/teacher/..." */
    public static final String DOMAIN = BASE_URL + "pages/";
    /** HOST + "/ajax/getShengCaiCatalog?..." */
    public static final String HOST = BASE_URL + "pages";
    /** COURSE_SHARE + courseId */
    public static final String COURSE_SHARE = BASE_URL + "pages/course_share/";
    /** INFOR_DETAIL + "?id=" + articleId */
    public static final String INFOR_DETAIL = BASE_URL + "pages/infor_detail";
    /** LOOK_LIVE + "?id=&type=&userId=" (live room of a consultation) */
    public static final String LOOK_LIVE = BASE_URL + "pages/look_live";
    /** User agreement, terms of service, privacy policy, password reset (WebView / browser pages) */
    public static final String AGREEMENT = BASE_URL + "pages/agreement";
    /**
     * Page addresses are full URLs with no trailing slash and no query, ready to load as they are.
     */
    public static final String TERMS = BASE_URL + "pages/terms";
    public static final String PRIVACY = BASE_URL + "pages/privacy";
    public static final String FORGET_PASSWORD = BASE_URL + "pages/forget_password";

    // Account / login / app housekeeping
    public static final String WECHAT_BINDING = API + "wechat_binding";
    public static final String WECHAT_BINDING_CODE = API + "wechat_binding_code";
    public static final String ADD_LOGIN_RECORD = API + "add_login_record";
    public static final String ADD_INSTALL_RECORD = API + "add_install_record";
    public static final String STATISTICS_ACTIVE = API + "statistics_active";
    /**
     * The path is the lower-cased constant name with underscores kept, so the constant name and
     * the server path must change together.
     */
    public static final String VERSIONUPDATE = API + "versionupdate";
    public static final String MY_MESSAGE = API + "my_message";
    public static final String LOGIN = API + "login";
    public static final String REGISTER_CODE = API + "register_code";
    public static final String REGISTER = API + "register";
    public static final String UPDATE_USER_MESSAGE = API + "update_user_message";
    public static final String STUDY_STATISTICS = API + "study_statistics";
    public static final String USER_BINDING_LIST = API + "user_binding_list";
    public static final String REMOVE_BINDING = API + "remove_binding";
    public static final String OPINION_FEEDBACK = API + "opinion_feedback";

    // Home, organisations, global search
    public static final String BANNER = API + "banner";
    public static final String GETHOMEINFO = API + "gethomeinfo";
    public static final String RECOMMEND_COURSE = API + "recommend_course";
    public static final String HOME_EXPERT = API + "home_expert";
    public static final String HOME_COOPERATION = API + "home_cooperation";
    public static final String QUERYALLLIS = API + "queryalllis";
    public static final String QUERYBYID = API + "querybyid";
    public static final String QUERYTEACHERBYCOMPANYID = API + "queryteacherbycompanyid";
    public static final String COMPANY_QUERYBYID = API + "company_querybyid";
    public static final String GET_HOT_SEARCH = API + "get_hot_search";
    /**
     * The constant name and its path are spelled alike ("seacrh"), and the server path must match
     * that string exactly.
     */
    public static final String SEACRH = API + "seacrh";
    public static final String INFORMATION_LIST = API + "information_list";

    // Courses
    public static final String COURSE_BANNER = API + "course_banner";
    public static final String COURSE_HOME_LIST = API + "course_home_list";
    public static final String NEW_RECOMMEND_COURSE = API + "new_recommend_course";
    public static final String COURSEAREA = API + "coursearea";
    public static final String QUERYALLSUBJECTLIST = API + "queryallsubjectlist";
    public static final String GET_SUBJECT = API + "get_subject";
    public static final String COURSE_DETAILS = API + "course_details";
    public static final String COURSE_POST_PACKAGE = API + "course_post_package";
    public static final String WEBSITE_VERIFY_LIST = API + "website_verify_list";
    public static final String ADD_COURSE_COLLECT = API + "add_course_collect";
    public static final String CANCEL_COLLECT = API + "cancel_collect";
    public static final String COURSE_COLLECT_LIST = API + "course_collect_list";
    public static final String DELETE_COURSE_COLLECT = API + "delete_course_collect";
    public static final String COURSE_COMMENT_LIST = API + "course_comment_list";
    public static final String ADD_COURSE_COMMENT = API + "add_course_comment";
    public static final String MY_BUY_COURSE = API + "my_buy_course";
    /**
     * Course playback endpoints, like the rest of the course group, go through the main-site
     * prefix rather than the internal-training one.
     */
    public static final String GETREALURL = API + "getrealurl";
    public static final String VERIFICATION_PLAY = API + "verification_play";

    // Video / document play records
    public static final String UPLOADPLAYRECORD = API + "uploadplayrecord";
    public static final String ADD_COURSE_PLAYERTIMES = API + "add_course_playertimes";
    public static final String COURSE_PLAYTIME_V2 = API + "course_playtime_v2";
    public static final String PLAY_RECORD_LIST = API + "play_record_list";

    // Book library service
    public static final String GET_TOKEN = BOOK + "get_token";
    /**
     * The book library endpoints use the "book/" prefix, while the book purchase and sharing
     * endpoints further down use "api/".
     */
    public static final String GET_BOOK_CATEGORY = BOOK + "get_book_category";
    public static final String GET_BOOK_GROUP_LIST = BOOK + "get_book_group_list";
    public static final String GET_BOOK_LIST = BOOK + "get_book_list";
    public static final String SEARCH_BOOK = BOOK + "search_book";
    public static final String MY_COLL_BOOK_ROOM = BOOK + "my_coll_book_room";
    public static final String MY_BUY_BOOK_ROOM = BOOK + "my_buy_book_room";
    public static final String GET_USER_INFO = BOOK + "get_user_info";
    public static final String ADD_USER = BOOK + "add_user";
    public static final String MY_GOLD_LIST = BOOK + "my_gold_list";
    public static final String CHECK_IF_ADD = BOOK + "check_if_add";
    public static final String CHECK_IF_BUY = BOOK + "check_if_buy";
    public static final String ADD_BOOK = BOOK + "add_book";
    public static final String REMOVE_BOOK = BOOK + "remove_book";
    public static final String BUY_BOOK_BY_ACCOUNT = BOOK + "buy_book_by_account";
    public static final String ADD_READ_PERMISSION = BOOK + "add_read_permission";

    // Books on the main site
    public static final String BUY_BOOK = API + "buy_book";
    public static final String GET_SHARE_URL = API + "get_share_url";
    public static final String ENSHRINE = API + "enshrine";
    public static final String DYNAMIC = API + "dynamic";
    public static final String ADD_SHARE_BOOK_INTEGRAL = API + "add_share_book_integral";

    // Cart and course/book orders
    public static final String ADD_CART = API + "add_cart";
    public static final String CART_LIST = API + "cart_list";
    public static final String DELETE_CART_LIST = API + "delete_cart_list";
    public static final String SHOPPING_CART_SETTLEMENT = API + "shopping_cart_settlement";
    public static final String MY_ORDER_LIST = API + "my_order_list";
    public static final String CANCEL_COURSE_ORDER = API + "cancel_course_order";
    public static final String GET_REASON_LIST = API + "get_reason_list";
    public static final String APPLY_RETURN = API + "apply_return";
    public static final String CREATE_COURSE_ORDER = API + "create_course_order";
    public static final String COURSE_ORDER_DETAILS = API + "course_order_details";

    // Offline training (线下培训班) sign-up orders
    public static final String ADDOFFLINECOURSE = API + "addofflinecourse";
    /**
     * The constant name and its path are spelled alike ("creatofflincourseorder"), so any rename
     * must keep the server path.
     */
    public static final String CREATOFFLINCOURSEORDER = API + "creatofflincourseorder";
    public static final String PAYSUCCESS_CALL = API + "paysuccess_call";
    public static final String MY_SIGN_UP = API + "my_sign_up";
    public static final String QUERYUSERENROLLORDER = API + "queryuserenrollorder";
    public static final String CANCELORDER = API + "cancelorder";
    public static final String ENROLL_ORDER_DETAILS = API + "enroll_order_details";

    // Invoices and addresses
    public static final String INVOICE_LIST = API + "invoice_list";
    public static final String SELECT_INVOICE = API + "select_invoice";
    public static final String APPLY_INVOICE = API + "apply_invoice";
    public static final String INTEGRAL_HISTORY_LIST = API + "integral_history_list";
    public static final String ADDRESS_LIST = API + "address_list";
    public static final String ADD_ADDRESS = API + "add_address";
    public static final String SET_DEFAULT_ADDRESS = API + "set_default_address";
    public static final String DELETE_ADDRESS = API + "delete_address";
    public static final String GET_CITY = API + "get_city";

    // Expert consultation, Java side
    public static final String EXPERTLIST = API + "expertlist";
    /**
     * Consultation endpoint paths are the names as written, e.g. "expertdetailscoment" and
     * "addexpertconment", and must match the server exactly.
     */
    public static final String EXPERTDETAILSTOPHALF = API + "expertdetailstophalf";
    public static final String EXPERTDETAILSCOMENT = API + "expertdetailscoment";
    public static final String SENDCOMMENTTAG = API + "sendcommenttag";
    public static final String ADDEXPERTCONMENT = API + "addexpertconment";
    public static final String LEAVEMESSAGE = API + "leavemessage";
    public static final String ADDZIXUNORDER = API + "addzixunorder";
    public static final String MY_CONSULTATION = API + "my_consultation";
    public static final String MY_TEACHER_CONSULTATION = API + "my_teacher_consultation";
    public static final String MY_CONSULTATION_CONFIRM = API + "my_consultation_confirm";
    public static final String MY_CONSULTATION_BOHUI = API + "my_consultation_bohui";
    public static final String TONOTARIZEMESSAGE = API + "tonotarizemessage";
    public static final String ADDPAYTEACHERORDER = API + "addpayteacherorder";
    public static final String MEASSAGEFORME = API + "meassageforme";
    public static final String MYMESSAGELIST = API + "mymessagelist";
    public static final String MY_MESSAGE_REJECT = API + "my_message_reject";
    public static final String MY_MESSAGE_DETAILS = API + "my_message_details";

    // Internal training (neixun)

    // Required courses, favourites, comments, lecturers
    public static final String NXMINE_COURSE = NX + "nxmine_course";
    /**
     * This group and the training plans below are the only endpoints built on the "nx/" prefix.
     */
    public static final String COURSE_INFO = NX + "course_info";
    public static final String COURSE_CHECK_KPOINT = NX + "course_check_kpoint";
    public static final String COURSE_URL = NX + "course_url";
    public static final String COURSE_ASSESS_LIST = NX + "course_assess_list";
    public static final String COURSE_ASSESS_ADD = NX + "course_assess_add";
    public static final String NX_COLLECTION_ADD = NX + "nx_collection_add";
    public static final String NX_COLLECTION_DEL = NX + "nx_collection_del";
    /**
     * Both pairs, NX_COLLECTION_ADD/DEL and COLLECTION_ADD/DEL, live under "nx/" but have
     * different paths, so they are separate server endpoints.
     */
    public static final String COLLECTION_ADD = NX + "collection_add";
    public static final String COLLECTION_DEL = NX + "collection_del";
    public static final String COLLECT = NX + "collect";
    public static final String DELECT_COLLECT = NX + "delect_collect";
    public static final String NXTEACHER_COURSE = NX + "nxteacher_course";
    public static final String TEACHER_INFO = NX + "teacher_info";

    // Training plans
    public static final String USER_PLAN_LIST = NX + "user_plan_list";
    /**
     * The exam, questionnaire, Q&A, check-in and message groups below use the "api/" prefix, even
     * though they sit under the internal-training heading.
     */
    public static final String USER_PLAN_RECORD = NX + "user_plan_record";

    // Exams
    public static final String USER_EXAM_LIST_NEW = API + "user_exam_list_new";
    public static final String EXAM_RECORD_LIST = API + "exam_record_list";
    public static final String EXAM_USERRECORD_STATISTICS = API + "exam_userrecord_statistics";
    public static final String EXAM_INFO = API + "exam_info";
    public static final String EXAM_QUESTION_RECORD_UPDATE = API + "exam_question_record_update";
    public static final String CHECK_ANSWER_STATUS = API + "check_answer_status";
    public static final String EXAM_PAPER_RECORD_SUBMIT = API + "exam_paper_record_submit";
    public static final String EXAM_REPORT = API + "exam_report";
    public static final String EXAM_ANALYSIS = API + "exam_analysis";

    // Questionnaires / 问卷 (testing)
    public static final String TESTING_LIST = API + "testing_list";
    public static final String TESTING_TODO = API + "testing_todo";
    public static final String TESTING_QUESTION_RECORD_UPDATE = API + "testing_question_record_update";
    public static final String TESTING_PAPER_RECORD_UPDATE = API + "testing_paper_record_update";
    public static final String TESTING_PAPER_RECORD_REPORT = API + "testing_paper_record_report";

    // Q&A / 问答
    public static final String QUESTION_LIST = API + "question_list";
    public static final String QUESTION_INFO = API + "question_info";
    public static final String FIRST_COMMENT = API + "first_comment";
    public static final String SECOND_COMMENT = API + "second_comment";
    public static final String NXCOMMENT_PARISE = API + "nxcomment_parise";
    public static final String TO_QUESTION = API + "to_question";

    // Sign-up tasks and check-in, information
    public static final String SIGN_TASK = API + "sign_task";
    public static final String SIGN_UP_TASK = API + "sign_up_task";
    public static final String SIGN_IN = API + "sign_in";
    public static final String INFORMA_LIST = API + "informa_list";

    // Messages
    public static final String SYSTEM_ANNOUNCEMENT = API + "system_announcement";
    public static final String INTEGRAL_RECORD_LIST = API + "integral_record_list";
    /**
     * The path is spelled as the name, "checkunreaadmessage", and must match the server exactly.
     */
    public static final String CHECKUNREAADMESSAGE = API + "checkunreaadmessage";

    static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
