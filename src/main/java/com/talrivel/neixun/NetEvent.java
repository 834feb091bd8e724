/*
 * Callback for network changes; implementers receive the new state as an int.
 */
package com.talrivel.neixun;

public interface NetEvent {

    /**
     * 自定义网络变化监听
     */
    void onNetChange(int netMobile);
}
