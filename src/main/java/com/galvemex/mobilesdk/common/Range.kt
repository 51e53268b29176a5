/*
 * Holds a min and a max bound with a step count, compared by value.
 */
package com.galvemex.mobilesdk.common

data class Range<T>(
    val min: T,
    val max: T,
    val steps: Int
)
