/*
 * Event payload carrying one integer code; reload names the code 0.
 */
package com.test.expertlib

class EventMessage(val code: Int) {
    companion object {
        val reload = 0
    }
}
