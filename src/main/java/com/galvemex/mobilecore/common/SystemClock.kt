/*
 * currentTimeMillis follows changes to the wall clock. nanoTime is only meaningful for measuring
 * elapsed intervals.
 */
package com.galvemex.mobilecore.common

/**
 * The phone's own clock.
 */
class SystemClock : Clock {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun nanoTime(): Long = System.nanoTime()
}
