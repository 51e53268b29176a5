/*
 * Gives subclasses a construction-time check of text length against a descriptor range.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors.utils

import com.galvemex.mobilecore.device.descriptor.length

abstract class LengthValidator(
    text: String,
    positionRange: IntRange
) {
    init {
        // Counts characters, not encoded bytes; text longer than positionRange.length throws
        // IllegalArgumentException before the subclass finishes initializing.
        require(text.length <= positionRange.length) {
            "Value length (${text.length} exceeds maximum length of ${positionRange.length}."
        }
    }
}
