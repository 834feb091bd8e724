/*
 * Carries one training plan that is open for registration, as read-only data exposed only through
 * getters: its id and name, the activity end time kept as text, the permitted and current person
 * counts, and this user's registration status as an int code.
 */
package com.talrivel.entity2;

import java.io.Serializable;

/**
 * A training plan open for registration, with this user's registerStatus.
 */
public class SignTaskEntity implements Serializable {

    private int id;
    private String name;
    private String activityEndTime;
    private int permitPersonNum;
    private int personNum;
    private int registerStatus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public int getPermitPersonNum() {
        return permitPersonNum;
    }

    public int getPersonNum() {
        return personNum;
    }

    public int getRegisterStatus() {
        return registerStatus;
    }
}
