package com.galvemex.mobilesdk.common.broadcastaudio.elements

import com.galvemex.mobilesdk.common.broadcastaudio.errors.InvalidFormatException
import com.galvemex.mobilesdk.common.broadcastaudio.errors.InvalidLengthException

import kotlin.ranges.IntRange

/**
 *
 * Abstract class for restricted length string BAU elements.
 *
 * @param encodedValue The encoded String value of the BAU element
 * @param element The human-readable BAU element that this value represents.
 * @param lengthRange The allowed range for the decoded byte count of the value
 */
abstract class RestrictedLengthBauString @Throws(InvalidFormatException::class, InvalidLengthException::class) constructor(
                                 encodedValue: String, element: String,
                                 lengthRange: IntRange):

    BauString(encodedValue, element) {

    val length: Int

    init {
        // The range is checked against the decoded byte count, but length stores the character
        // count. These differ for multi-byte UTF-8, for example "é" is 2 bytes but length 1.
        val l = value.length
        if (decodedBytes.size in lengthRange) {
            length = l
        } else {
            // Base64 errors are raised earlier by the superclass init as InvalidFormatException,
            // so this throw reports only out-of-range byte counts.
            throw InvalidLengthException("element $value not in range $lengthRange.")
        }
    }
}
