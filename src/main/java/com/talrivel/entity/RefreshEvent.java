/*
 * Immutable event carrying one node code string, set in the constructor.
 */
package com.talrivel.entity;

public class RefreshEvent {
    private String nodecode;

    public RefreshEvent(String nodecode){
        this.nodecode=nodecode;

    }

    public String getNodecode() {
        return nodecode;
    }
}
