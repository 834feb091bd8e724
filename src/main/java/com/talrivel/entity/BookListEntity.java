/*
 * Response wrapper holding a message string and a list of UserBean rows. Each row describes one
 * document with IDs, display text, counts, a score, a cost and image paths. Every field is a plain
 * getter and setter pair with no validation.
 */
package com.talrivel.entity;

import java.util.List;

public class BookListEntity {

    /**
     * msg is passed through untouched; nothing here interprets it.
     */
    private String msg;
    /**
     * user stays null until it is set, so callers that iterate it must check for null first.
     */
    private List<UserBean> user;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    /**
     * One row of the list; because it is a static nested class, it can be built without an outer
     * BookListEntity instance.
     */
    public static class UserBean {

        /**
         * ID and DocID are separate long fields, and each accessor pair reads and writes only its
         * own field.
         */
        private long ID;
        private long BookShareFolderID;
        private String Name;
        private String Title;
        private String Description;
        private String AttachmentPath;
        /**
         * ReadCount and FileCount are kept as strings, so any arithmetic on them needs parsing by
         * the caller.
         */
        private String ReadCount;
        private String FileCount;
        private String GroupName;
        /**
         * BookScore and readcost are doubles that default to 0.0 when never set.
         */
        private double BookScore;
        /**
         * Status and Flag are raw ints with no named constants here, and they default to 0.
         */
        private int Status;
        /**
         * UserID is a long here, unlike the String UserID in AddBookJson.
         */
        private long UserID;
        private int Flag;
        /**
         * PicUrl, PictrueUrl and TempFilePath are three independent strings with their own
         * accessor pairs; none falls back to another.
         */
        private String PicUrl;
        private String TempFilePath;
        private String PictrueUrl;
        private double readcost;
        private String CorrectiveActionss;
        private long DocID;


        public double getReadcost() {
            return readcost;
        }

        public void setReadcost(double readcost) {
            this.readcost = readcost;
        }

        public long getDocID() {
            return DocID;
        }

        public void setDocID(long docID) {
            DocID = docID;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public String getCorrectiveActionss() {
            return CorrectiveActionss;
        }

        public void setCorrectiveActionss(String correctiveActionss) {
            CorrectiveActionss = correctiveActionss;
        }

        public void setPicUrl(String picUrl) {
            PicUrl = picUrl;
        }

        public String getPictrueUrl() {
            return PictrueUrl;
        }

        public void setPictrueUrl(String pictrueUrl) {
            PictrueUrl = pictrueUrl;
        }

        public String getTempFilePath() {
            return TempFilePath;
        }

        public void setTempFilePath(String tempFilePath) {
            TempFilePath = tempFilePath;
        }


        public long getID() {
            return ID;
        }

        public void setID(long ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public long getBookShareFolderID() {
            return BookShareFolderID;
        }

        public void setBookShareFolderID(long bookShareFolderID) {
            BookShareFolderID = bookShareFolderID;
        }

        public int getFlag() {
            return Flag;
        }

        public void setFlag(int flag) {
            Flag = flag;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getAttachmentPath() {
            return AttachmentPath;
        }

        public void setAttachmentPath(String attachmentPath) {
            AttachmentPath = attachmentPath;
        }

        public String getReadCount() {
            return ReadCount;
        }

        public void setReadCount(String readCount) {
            ReadCount = readCount;
        }

        public String getFileCount() {
            return FileCount;
        }

        public void setFileCount(String fileCount) {
            FileCount = fileCount;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        public double getBookScore() {
            return BookScore;
        }

        public void setBookScore(double bookScore) {
            BookScore = bookScore;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public long getUserID() {
            return UserID;
        }

        public void setUserID(long userID) {
            UserID = userID;
        }
    }
}
