/*
 * The entity of every in-house training reply is parsed into this one class, so each reply fills
 * only the fields its keys name and the others keep 0, false or null. Nested objects such as
 * course, record, paper, plan, question and teacher are again this class, and the lists hold it or
 * other element types. Default Gson matches keys to field names exactly and case-sensitively,
 * which is why near-duplicate names coexist. Callers must know which reply they hold to know which
 * getters mean anything.
 */
package com.talrivel.entity2;

import java.io.Serializable;
import java.util.List;

/**
 * The "entity" of the in-house training responses; one bag type reused for every payload, nested in itself.
 */
public class EntityPublic implements Serializable {

    private int id;
    private int courseId;
    private int recordId;
    private int shengCaiId;
    private int defaultKpointId;
    private String name;
    /**
     * A string here, unlike the int type of EntityCourse, so compare it as text.
     */
    private String type;
    private String logo;
    /**
     * These are distinct keys; which one a reply uses decides which getter holds the text.
     */
    private String content;
    private String context;
    private String picPath;
    private String career;
    private String education;
    private String title;
    private String avatar;
    private String showname;
    /**
     * updatetime and updateTime below are distinct keys because matching is case-sensitive, as are
     * endtime and endTime; reading the wrong spelling returns null.
     */
    private String updatetime;
    private int praiseNum;
    private int replycount;
    private String begintime;
    private String endtime;
    private String endTime;
    private String activityBeginTime;
    private String activityEndTime;
    private String addTime;
    private String publishTime;
    private String updateTime;
    private String videourl;
    private int duration;
    private int viewcount;
    private int watchpersoncount;
    /**
     * A double, so decimal prices are inexact; round when formatting.
     */
    private double currentPrice;
    /**
     * Progress comes in three shapes: an int here, a string and a double percentage below, each
     * filled only by replies that send that key.
     */
    private int courseProgress;
    private String progress;
    private double progressPercentage;
    private int finish;
    /**
     * isStar and isLike are ints rather than booleans, read by the caller as codes.
     */
    private int isStar;
    private int isLike;
    /**
     * Finish and total counts are ints, so a ratio computed in int arithmetic truncates: 3
     * finished of 4 gives 3/4 = 0; cast to double first to get 0.75.
     */
    private int courseFinish;
    private int courseTotal;
    private int testingFinish;
    private int testingTotal;
    private int examFinish;
    private int examTotal;
    private int field;
    private int answerCount;
    private int qstCount;
    private int currentTestTime;
    private String paperName;
    /**
     * Scores are strings, so comparing or summing them needs parsing first.
     */
    private String score;
    private String userScore;
    private String objectiveScore;
    private String subjectiveScore;
    private double accuracy;
    /**
     * An int count beside the double accuracy; neither is derived from the other here.
     */
    private int correctNum;
    private int isPass;
    private String remark;
    /**
     * ranking through average are strings kept as sent, so numeric use needs parsing.
     */
    private String ranking;
    private String passExam;
    private String joinExam;
    private String proportion;
    private String average;
    /**
     * fav and ok are the only booleans; each is false whenever its key is absent, which cannot be
     * told apart from an explicit false.
     */
    private boolean fav;
    private boolean ok;
    /**
     * Null when the reply has no page key.
     */
    private PageEntity page;
    /**
     * Nested objects reuse this class, so chained calls such as getCourse().getName() throw a
     * NullPointerException when that key is missing.
     */
    private EntityPublic course;
    private EntityPublic record;
    private EntityPublic paper;
    private EntityPublic plan;
    private EntityPublic question;
    private EntityPublic teacher;
    /**
     * Course outline as a tree of EntityCourse nodes; null when absent.
     */
    private List<EntityCourse> courseKpoints;
    private List<EntityPublic> courseList;
    private List<EntityPublic> teacherList;
    private List<EntityPublic> articleList;
    private List<EntityPublic> assessList;
    private List<EntityPublic> favouriteCourses;
    private List<EntityPublic> planLibList;
    /**
     * The element type has to be Serializable too for Java serialization of this object to
     * succeed, as for every list here.
     */
    private List<SignTaskEntity> planRegisterList;
    /**
     * Question list, with the poster's details in each entry's queryCustomer.
     */
    private List<QuestionAndAnswer> answerList;
    /**
     * Top-level answers, each possibly holding its own secondReplyList.
     */
    private List<CommentQuestion> replyList;
    /**
     * The exam lists all use EntityExam; which one a reply fills depends on the key it sends.
     */
    private List<EntityExam> paperList;
    private List<EntityExam> paperMiddleList;
    private List<EntityExam> paperReport;
    private List<EntityExam> questionList;
    private List<EntityExam> testingList;
    /**
     * Finished and unfinished tests arrive as two separate lists, so a combined view must merge
     * them.
     */
    private List<EntityExam> testingFinishList;
    private List<EntityExam> testingNotFinishList;

    /**
     * All getters return the stored value directly, with no copying or defaulting, so lists may be
     * null and edits by a caller alter this object.
     */
    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getShengCaiId() {
        return shengCaiId;
    }

    public int getDefaultKpointId() {
        return defaultKpointId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }

    public String getContext() {
        return context;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getCareer() {
        return career;
    }

    public String getEducation() {
        return education;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getShowname() {
        return showname;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getReplycount() {
        return replycount;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideourl() {
        return videourl;
    }

    public int getDuration() {
        return duration;
    }

    public int getViewcount() {
        return viewcount;
    }

    public int getWatchpersoncount() {
        return watchpersoncount;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public int getCourseProgress() {
        return courseProgress;
    }

    public String getProgress() {
        return progress;
    }

    public double getProgressPercentage() {
        return progressPercentage;
    }

    public int getFinish() {
        return finish;
    }

    public int getIsStar() {
        return isStar;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getCourseFinish() {
        return courseFinish;
    }

    public int getCourseTotal() {
        return courseTotal;
    }

    public int getTestingFinish() {
        return testingFinish;
    }

    public int getTestingTotal() {
        return testingTotal;
    }

    public int getExamFinish() {
        return examFinish;
    }

    public int getExamTotal() {
        return examTotal;
    }

    public int getField() {
        return field;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getQstCount() {
        return qstCount;
    }

    public int getCurrentTestTime() {
        return currentTestTime;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getScore() {
        return score;
    }

    public String getUserScore() {
        return userScore;
    }

    public String getObjectiveScore() {
        return objectiveScore;
    }

    public String getSubjectiveScore() {
        return subjectiveScore;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public int getIsPass() {
        return isPass;
    }

    public String getRemark() {
        return remark;
    }

    public String getRanking() {
        return ranking;
    }

    public String getPassExam() {
        return passExam;
    }

    public String getJoinExam() {
        return joinExam;
    }

    public String getProportion() {
        return proportion;
    }

    public String getAverage() {
        return average;
    }

    public boolean isFav() {
        return fav;
    }

    /**
     * The accessor for ok is named isok; callers must use that exact name.
     */
    public boolean isok() {
        return ok;
    }

    public PageEntity getPage() {
        return page;
    }

    public EntityPublic getCourse() {
        return course;
    }

    public EntityPublic getRecord() {
        return record;
    }

    public EntityPublic getPaper() {
        return paper;
    }

    public EntityPublic getPlan() {
        return plan;
    }

    public EntityPublic getQuestion() {
        return question;
    }

    public EntityPublic getTeacher() {
        return teacher;
    }

    public List<EntityCourse> getCourseKpoints() {
        return courseKpoints;
    }

    public List<EntityPublic> getCourseList() {
        return courseList;
    }

    public List<EntityPublic> getTeacherList() {
        return teacherList;
    }

    public List<EntityPublic> getArticleList() {
        return articleList;
    }

    public List<EntityPublic> getAssessList() {
        return assessList;
    }

    public List<EntityPublic> getFavouriteCourses() {
        return favouriteCourses;
    }

    public List<EntityPublic> getPlanLibList() {
        return planLibList;
    }

    public List<SignTaskEntity> getPlanRegisterList() {
        return planRegisterList;
    }

    public List<QuestionAndAnswer> getAnswerList() {
        return answerList;
    }

    public List<CommentQuestion> getReplyList() {
        return replyList;
    }

    public List<EntityExam> getPaperList() {
        return paperList;
    }

    public List<EntityExam> getPaperMiddleList() {
        return paperMiddleList;
    }

    public List<EntityExam> getPaperReport() {
        return paperReport;
    }

    public List<EntityExam> getQuestionList() {
        return questionList;
    }

    public List<EntityExam> getTestingList() {
        return testingList;
    }

    public List<EntityExam> getTestingFinishList() {
        return testingFinishList;
    }

    public List<EntityExam> getTestingNotFinishList() {
        return testingNotFinishList;
    }
}
