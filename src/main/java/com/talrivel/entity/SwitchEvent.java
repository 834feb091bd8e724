/*
 * Immutable event carrying a node code string and a page number, both set once in the constructor.
 */
package com.talrivel.entity;

public class SwitchEvent {

    private String nodecode;
    private int page;
    public SwitchEvent(String nodecode,int page){
        this.nodecode=nodecode;
        this.page=page;
    }

    public String getNodecode() {
        return nodecode;
    }

    public int getPage() {
        return page;
    }
}
