package com.galvemex.mobilesdk.common.broadcastaudio.elements

import kotlin.ranges.IntRange

/**
 * Abstract class for hexadecimal unsigned integer BAU elements.
 *
 * @param encodedValue The encoded hexadecimal value of the BAU element
 * @param range The allowed range for the value of this BAU element.
 * @param element The human-readable BAU element that this value represents.
 */

abstract class BauNumber(val encodedValue: String, range: IntRange, element: String) {

    val value: Int

    init {

        // Hex digits must be uppercase: "1A" is accepted and "1a" is rejected, even though
        // toInt(16) would parse both.
        if (encodedValue != encodedValue.uppercase()) {
            throw IllegalArgumentException("$element $encodedValue must be in uppercase.")
        }

        // The out-of-range exception is thrown inside this try, so it is caught and rethrown with
        // an "Error decoding" prefix. Empty, non-hex or Int-overflowing input fails the same way.
        try {
            val zValue = encodedValue.toInt(16)
            if (range.contains(zValue)) {
                value = zValue
            } else {
                throw IllegalArgumentException("$element $encodedValue is out of range $range.")
            }

        } catch (ex: Exception) {
            throw IllegalArgumentException("Error decoding $element: ${ex.message}")
        }

    }
}
