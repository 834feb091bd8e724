/*
 * Thin wrapper over the default EventBus. It registers and unregisters subscribers and posts an
 * integer code, wrapped in an EventMessage, to them.
 */
package com.test.expertlib

import org.greenrobot.eventbus.EventBus

object EventBusUtil {

    /**
     *
     * @param subscriber 当前的类
     */
    fun register(subscriber: Any) {
        EventBus.getDefault().register(subscriber)
    }

    /**
     *
     * @param subscriber 当前的类
     */
    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    fun post(code: Int) {
        EventBus.getDefault().post(EventMessage(code))
    }
}
