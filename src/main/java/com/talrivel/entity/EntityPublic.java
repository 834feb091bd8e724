/*
 * Gathers fields for many different payloads in one type, so a given instance usually has most of
 * them unset. Unset fields read as 0, false or null, and the getters return them unchanged. Nested
 * objects and many lists are again EntityPublic, so data forms a tree of this one type, and the
 * getters hand back the stored objects and lists themselves. No setters exist; five lists and
 * nickName are public fields that callers read or assign directly.
 */
package com.talrivel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The "entity" of most main-site responses; one bag type reused for every payload, nested in itself.
 */
public class EntityPublic implements Serializable {

    /**
     * These five public lists have no getters and are used as fields; articles, courses and
     * packageCourses hold EntityCourse rather than EntityPublic.
     */
    public List<EntityCourse> allSubjectList;
    public List<EntityCourse> articles;
    public List<EntityCourse> courses;
    public List<EntityCourse> packageCourses;
    public List<OrderEntity> enrollOrderList;
    /**
     * nickName is public and also has getNickName; both reach the same field.
     */
    public String nickName;
    /**
     * An unset id reads 0, the same as a real id of 0, so the value alone cannot tell the two
     * apart; the same holds for courseId, kpointId, teacherId and companyId.
     */
    private int id;
    private int courseId;
    private int kpointId;
    private int teacherId;
    private int companyId;
    private String name;
    private String title;
    private String content;
    private String description;
    private String picture;
    private String picPath;
    private String avatar;
    private String mobileLogo;
    private String imagesUrl;
    private String showname;
    private String companyName;
    private String groupName;
    private String teacherName;
    private String mobile;
    private String email;
    private String uuid;
    /**
     * createdate and createTime are separate fields; filling one leaves the other null.
     */
    private String createdate;
    private String createTime;
    private String memTime;
    private String lastLoginTime;
    /**
     * loginCounts is a String while loginNum is an int; they are separate fields and neither is
     * derived from the other.
     */
    private String loginCounts;
    private int loginNum;
    private int userType;
    private boolean saleUser;
    /**
     * balance is a double while amount and bankAmount below are strings, so comparing them needs
     * parsing first, and Double.parseDouble throws NullPointerException on an unset one.
     */
    private double balance;
    private String address;
    private String question;
    private String consultTime;
    private String endTime;
    private String reason;
    private String trxStatus;
    private String requestId;
    private String amount;
    private String bankAmount;
    private String payType;
    /**
     * price and currentprice are doubles here, unlike EntityCourse, whose currentprice is a float.
     */
    private double price;
    private double currentprice;
    private float gradeAvg;
    private int num;
    private int type;
    /**
     * status, liveStatus and HXstatus are separate int codes whose meanings are not defined here;
     * each reads 0 when unset.
     */
    private int status;
    private int liveStatus;
    private int HXstatus;
    private int courseNum;
    private int viewcount;
    private int playcount;
    private int browseCounts;
    private int commentCounts;
    private int praiseCounts;
    private int groupId;
    private int memberCounts;
    private int topicCounts;
    private String fileType;
    private String videoUrl;
    /**
     * duration is a long while captchaTime and freeWatchDuration are ints; their units are not
     * stated in this class.
     */
    private long duration;
    private int captchaTime;
    private int freeWatchDuration;
    // Course detail flags: fav is true while the course is NOT yet a favourite; ok is true when the user may watch.
    private boolean fav;
    private boolean ok;
    /**
     * kType, versionNo, downloadUrl and depict are plain strings with no checks, each null when
     * unset.
     */
    private String kType;
    private String versionNo;
    private String downloadUrl;
    private String depict;
    private String verifyTranspond;
    private String verifyCourseDiscuss;
    /**
     * page and course point to other types; courseDto, userExpandDto and user are nested
     * EntityPublic objects that may each be null.
     */
    private PageEntity page;
    private EntityCourse course;
    private EntityPublic courseDto;
    private EntityPublic userExpandDto;
    private EntityPublic user;
    private Enroll enroll;
    private List<EntityCourse> courseList;
    private List<TeacherEntity> teacherList;
    /**
     * Both comment lists hold CommentEntity but are separate fields; one being set says nothing
     * about the other.
     */
    private List<CommentEntity> queryTeacherAssessList;
    private List<CommentEntity> assessList;
    /**
     * childKpoints and courseKpoints hold EntityPublic nodes that may carry their own
     * childKpoints, so walking them needs recursion or a stack.
     */
    private List<EntityPublic> childKpoints;
    private List<EntityPublic> courseKpoints;
    /**
     * coursePackageList and packageCoruseList are two distinct fields, as are topicList and topics
     * below; reading one never returns the other's data.
     */
    private List<EntityPublic> coursePackageList;
    private List<EntityPublic> packageCoruseList;
    private List<EntityPublic> recommendedCourse;
    private List<EntityPublic> excellentCourse;
    private List<EntityPublic> newCourses;
    private List<EntityPublic> postClass;
    private List<EntityPublic> uMayAlsoLike;
    private List<EntityPublic> courseHomeBanner;
    private List<EntityPublic> indexCenterBanner;
    private List<EntityPublic> topicList;
    private List<EntityPublic> topics;
    private List<EntityPublic> groupList;
    private List<EntityPublic> hotGroupList;
    private List<EntityPublic> memberList;
    private List<EntityPublic> teacherCommentList;
    private List<EntityPublic> teacherCommentTagsList;
    private List<EntityPublic> teacherConsultList;

    public String getNickName() {
        return nickName;
    }

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getKpointId() {
        return kpointId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getPicture() {
        return picture;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobileLogo() {
        return mobileLogo;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public String getShowname() {
        return showname;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMemTime() {
        return memTime;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLoginCounts() {
        return loginCounts;
    }

    public int getLoginNum() {
        return loginNum;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isSaleUser() {
        return saleUser;
    }

    public double getBalance() {
        return balance;
    }

    public String getAddress() {
        return address;
    }

    public String getQuestion() {
        return question;
    }

    public String getConsultTime() {
        return consultTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getReason() {
        return reason;
    }

    public String getTrxStatus() {
        return trxStatus;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankAmount() {
        return bankAmount;
    }

    public String getPayType() {
        return payType;
    }

    public double getPrice() {
        return price;
    }

    public double getCurrentprice() {
        return currentprice;
    }

    public float getGradeAvg() {
        return gradeAvg;
    }

    public int getNum() {
        return num;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getHXstatus() {
        return HXstatus;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public int getViewcount() {
        return viewcount;
    }

    public int getPlaycount() {
        return playcount;
    }

    public int getBrowseCounts() {
        return browseCounts;
    }

    public int getCommentCounts() {
        return commentCounts;
    }

    public int getPraiseCounts() {
        return praiseCounts;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getMemberCounts() {
        return memberCounts;
    }

    public int getTopicCounts() {
        return topicCounts;
    }

    public String getFileType() {
        return fileType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getDuration() {
        return duration;
    }

    public int getCaptchaTime() {
        return captchaTime;
    }

    public int getFreeWatchDuration() {
        return freeWatchDuration;
    }

    /**
     * Returns fav unchanged, so with fav true the course is not yet a favourite and a caller
     * showing a filled marker must negate it.
     */
    public boolean isFav() {
        return fav;
    }

    /**
     * isok returns ok unchanged; false, the default, is also what an unset flag reads as.
     */
    public boolean isok() {
        return ok;
    }

    public String getkType() {
        return kType;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDepict() {
        return depict;
    }

    public String getVerifyTranspond() {
        return verifyTranspond;
    }

    public String getVerifyCourseDiscuss() {
        return verifyCourseDiscuss;
    }

    /**
     * Serializing an instance also writes page, course, enroll and every nested EntityPublic; any
     * non-null field whose type is not Serializable makes writeObject throw
     * NotSerializableException.
     */
    public PageEntity getPage() {
        return page;
    }

    public EntityCourse getCourse() {
        return course;
    }

    public EntityPublic getCourseDto() {
        return courseDto;
    }

    public EntityPublic getUserExpandDto() {
        return userExpandDto;
    }

    public EntityPublic getUser() {
        return user;
    }

    public Enroll getEnroll() {
        return enroll;
    }

    /**
     * List getters return the stored list itself, so adding or removing items through it changes
     * this object.
     */
    public List<EntityCourse> getCourseList() {
        return courseList;
    }

    public List<TeacherEntity> getTeacherList() {
        return teacherList;
    }

    public List<CommentEntity> getQueryTeacherAssessList() {
        return queryTeacherAssessList;
    }

    public List<CommentEntity> getAssessList() {
        return assessList;
    }

    /**
     * Returns null when never set, which differs from an empty list.
     */
    public List<EntityPublic> getChildKpoints() {
        return childKpoints;
    }

    public List<EntityPublic> getCourseKpoints() {
        return courseKpoints;
    }

    public List<EntityPublic> getCoursePackageList() {
        return coursePackageList;
    }

    public List<EntityPublic> getPackageCoruseList() {
        return packageCoruseList;
    }

    public List<EntityPublic> getRecommendedCourse() {
        return recommendedCourse;
    }

    public List<EntityPublic> getExcellentCourse() {
        return excellentCourse;
    }

    public List<EntityPublic> getNewCourses() {
        return newCourses;
    }

    public List<EntityPublic> getPostClass() {
        return postClass;
    }

    public List<EntityPublic> getuMayAlsoLike() {
        return uMayAlsoLike;
    }

    /**
     * courseHomeBanner and indexCenterBanner hold banner entries as EntityPublic, unlike
     * CourseBannerEntity's own banner type.
     */
    public List<EntityPublic> getCourseHomeBanner() {
        return courseHomeBanner;
    }

    public List<EntityPublic> getIndexCenterBanner() {
        return indexCenterBanner;
    }

    public List<EntityPublic> getTopicList() {
        return topicList;
    }

    public List<EntityPublic> getTopics() {
        return topics;
    }

    public List<EntityPublic> getGroupList() {
        return groupList;
    }

    public List<EntityPublic> getHotGroupList() {
        return hotGroupList;
    }

    public List<EntityPublic> getMemberList() {
        return memberList;
    }

    public List<EntityPublic> getTeacherCommentList() {
        return teacherCommentList;
    }

    public List<EntityPublic> getTeacherCommentTagsList() {
        return teacherCommentTagsList;
    }

    /**
     * Like every list getter here, returns null when the list was never set, so check before
     * iterating.
     */
    public List<EntityPublic> getTeacherConsultList() {
        return teacherConsultList;
    }
}
