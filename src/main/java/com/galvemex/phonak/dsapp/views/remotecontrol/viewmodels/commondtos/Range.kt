/*
 * Holds numeric bounds and a step count, rejecting min above max or negative steps when built.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos

data class Range<T>(val min: T, val max: T, val steps: Int) where T: Number, T: Comparable<T> {
    init {
        if (min > max) throw IllegalArgumentException("Range bounds failure.")
        if (steps < 0) throw IllegalArgumentException("Negative number of steps.")
    }
}
