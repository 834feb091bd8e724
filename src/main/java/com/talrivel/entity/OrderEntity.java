/*
 * One enrolment order with its detail lines, written through Java serialization because the class
 * implements Serializable. That needs every object placed in orderDetailsList to be serializable
 * as well. The course fields are public and have no getters, while trxStatus is the only private
 * field with a setter, so a caller can update the status in place.
 */
package com.talrivel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One offline-course enrolment order; the course fields are read directly.
 */
public class OrderEntity implements Serializable {

    private int id;
    private String requestId;
    private String trxStatus;
    private String amount;
    private String createTime;
    /**
     * Public fields read and written directly; they bypass any accessor logic.
     */
    public int courseId;
    public String courseName;
    public String coursePic;
    /**
     * enrollNum is an int here, unlike the String of the same name in MySignupOrderEntity.
     */
    public int enrollNum;
    private List<EntityPublic> orderDetailsList;

    public int getId() {
        return id;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTrxStatus() {
        return trxStatus;
    }

    /**
     * The only setter; it changes the status on the shared object, so every holder of this
     * instance sees it.
     */
    public void setTrxStatus(String trxStatus) {
        this.trxStatus = trxStatus;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<EntityPublic> getOrderDetailsList() {
        return orderDetailsList;
    }
}
