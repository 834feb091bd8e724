/*
 * Immutable event carrying two ints, time and freeTime, both fixed by the constructor and read
 * through getters.
 */
package com.talrivel.entity;

public class SetCheckTimeEvent {
    private int time;

    public SetCheckTimeEvent(int time,int freeTime){
        this.time=time;
        this.freeTime=freeTime;
    }
    public int getTime() {
        return time;
    }

    public int getFreeTime() {
        return freeTime;
    }

    private int freeTime;
}
