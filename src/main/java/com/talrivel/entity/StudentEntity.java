/*
 * Five text fields with a getter and setter each, so the holder can be filled field by field and
 * edited later.
 */
package com.talrivel.entity;

/**
 * One student typed into the offline-course sign-up form.
 */
public class StudentEntity {

    private String id;
    private String name;
    private String phone;
    private String position;
    private String mail;

    public String getId() {
        return id;
    }

    /**
     * Like every setter here, stores any value, null or empty included, with no format check on
     * phone or mail.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }
}
