/*
 * Supplies wall-clock milliseconds and a nanosecond counter through an interface, so callers can
 * provide their own time source.
 */
package com.galvemex.mobilecore.common

interface Clock {
    fun currentTimeMillis(): Long
    fun nanoTime(): Long
}
