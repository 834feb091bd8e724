/*
 * Holds one message string, which the constructor stores unchanged.
 */
package com.talrivel.utils;

public class PaySuccesEvent {
    public String messagae;

    public PaySuccesEvent(String messagae){
        this.messagae = messagae;
    }
}
