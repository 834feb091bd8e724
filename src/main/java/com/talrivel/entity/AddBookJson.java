/*
 * Plain data holder pairing a document ID and a folder ID with a user ID, a flag and a creation
 * time kept as a string; it has only getters and setters and does no checks.
 */
package com.talrivel.entity;

public class AddBookJson {

    private long DocID;
    private long FolderID;
    /**
     * UserID is a String here, whereas BookListEntity.UserBean holds UserID as a long.
     */
    private String UserID;
    private int Flag;
    private String CreateTime;

    public long getDocID() {
        return DocID;
    }

    public void setDocID(long docID) {
        DocID = docID;
    }

    public long getFolderID() {
        return FolderID;
    }

    public void setFolderID(long folderID) {
        FolderID = folderID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

}
