/*
 * A singleton Boolean function that does nothing with the value it receives.
 */
package com.test.expertlib

object OrderPriceResultIgnorer : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // do nothing.
    }
}
