package com.talrivel.entity;

/**
 * EventBus event carrying the id (as text) of the package course picked for download.
 */
public class downtListEvent {

    private String msg;

    public downtListEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
