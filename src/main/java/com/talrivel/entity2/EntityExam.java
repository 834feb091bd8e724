/*
 * One class serves every level of an exam tree, with papers and records at the top, sections in
 * qstMiddleList, questions inside them and options in optionList or options. A node fills only the
 * fields its keys name, so on any node the rest stay at 0, false or null. The only writable fields
 * are the client-side question position and size.
 */
package com.talrivel.entity2;

import java.io.Serializable;
import java.util.List;

/**
 * An exam paper or record, a paper section (qstMiddleList), a question, or an option (optOrder/optName/optContent).
 */
public class EntityExam implements Serializable {

    private int id;
    private String name;
    private String paperName;
    private String beginTime;
    private String endTime;
    private String publishTime;
    private String updateTime;
    private int answerTime;
    private int replyTime;
    private int examinationNumber;
    private int isReexam;
    private int finish;
    private int recordId;
    /**
     * Score and userScore are strings, so comparing or summing them needs parsing first.
     */
    private String score;
    private String userScore;
    private int status;
    private int questionStatus;
    private int qstId;
    private int paperMiddleId;
    private int qstType;
    private int qstScoreType;
    private String qstContent;
    private String qstAnalyze;
    /**
     * A string, not a boolean, so it must be compared as text.
     */
    private String isAsr;
    private String userAnswer;
    private String optOrder;
    private String optName;
    private String optContent;
    /**
     * Read-only here: it holds whatever parsing put in, and false when the key is absent.
     */
    private boolean check;
    /**
     * Recursive lists of the same class; Java serialization follows them too, which works because
     * the class is Serializable.
     */
    private List<EntityExam> qstMiddleList;
    /**
     * Two keys carry options; either may be null while the other is filled, so a reader should
     * check both.
     */
    private List<EntityExam> optionList;
    private List<EntityExam> options;
    // Client-side numbering, not sent by the server.
    private int questionPosition;
    private int questionSize;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public int getReplyTime() {
        return replyTime;
    }

    public int getExaminationNumber() {
        return examinationNumber;
    }

    public int getIsReexam() {
        return isReexam;
    }

    public int getFinish() {
        return finish;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getScore() {
        return score;
    }

    public String getUserScore() {
        return userScore;
    }

    public int getStatus() {
        return status;
    }

    public int getQuestionStatus() {
        return questionStatus;
    }

    public int getQstId() {
        return qstId;
    }

    public int getPaperMiddleId() {
        return paperMiddleId;
    }

    public int getQstType() {
        return qstType;
    }

    public int getQstScoreType() {
        return qstScoreType;
    }

    public String getQstContent() {
        return qstContent;
    }

    public String getQstAnalyze() {
        return qstAnalyze;
    }

    public String getIsAsr() {
        return isAsr;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getOptOrder() {
        return optOrder;
    }

    public String getOptName() {
        return optName;
    }

    public String getOptContent() {
        return optContent;
    }

    public boolean isCheck() {
        return check;
    }

    public List<EntityExam> getQstMiddleList() {
        return qstMiddleList;
    }

    public List<EntityExam> getOptionList() {
        return optionList;
    }

    public List<EntityExam> getOptions() {
        return options;
    }

    public int getQuestionPosition() {
        return questionPosition;
    }

    /**
     * Stays 0 until a caller sets it, so read it only after numbering has run.
     */
    public void setQuestionPosition(int questionPosition) {
        this.questionPosition = questionPosition;
    }

    public int getQuestionSize() {
        return questionSize;
    }

    /**
     * Like questionPosition, this is 0 until set; a position paired with this size lets the caller
     * show progress such as 3 of 10.
     */
    public void setQuestionSize(int questionSize) {
        this.questionSize = questionSize;
    }
}
