package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

/**
 * A data transfer object representing the range of a hearing aid parameter adjustment.
 * [toViewModelRange] converts a numeric range into a <Float> range whose bounds are scaled
 * by the number of steps over the span of the range.
 *
 * @property min The minimum value of the range.
 * @property max The maximum value of the range.
 * @property steps The number of discrete steps between the min and maximum bounds.
 */
data class Range<T : Comparable<T>> internal constructor(val min: T, val max: T, val steps: Int) {

    /**
     * Runs for every instance, including the scaled result; equal bounds and zero steps pass.
     */
    init {
        when {
            (min > max) -> {
                throw IllegalArgumentException("Range bounds failure.")
            }
            (steps < 0) -> {
                throw IllegalArgumentException("Negative number of steps.")
            }
        }
    }

    fun toViewModelRange(): Range<Float> {
        // T is only Comparable, so a non-numeric bound is caught here at runtime.
        if (min !is Number || max !is Number) {
            throw Exception("The values min and max must be of type Number.")
        } else {
            // When min equals max this span is zero, so the divisions below yield infinity or NaN.
            val scaledRange: Float = max.toFloat() - min.toFloat()
            // Example: min 2, max 6, steps 8 gives span 4, scaled bounds 4 and 12.
            val scaledMin: Float = (min.toFloat() * steps) / scaledRange
            val scaledMax: Float = (max.toFloat() * steps) / scaledRange

            return Range(scaledMin, scaledMax, steps)

        }
    }
}
