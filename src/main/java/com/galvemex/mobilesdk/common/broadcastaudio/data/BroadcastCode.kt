package com.galvemex.mobilesdk.common.broadcastaudio.data

import com.galvemex.mobilesdk.common.broadcastaudio.elements.RestrictedLengthBauString

/**
 * 1-byte to 16-byte string, encoded as printable Latin Unicode characters.
 *
 * @property rawValue String that consists of printable ASCII characters:
 * - Emojis and most currency symbols are out of this range
 * - Up to 16 characters long
 */
data class BroadcastCode(private val rawValue: String) : RestrictedLengthBauString(rawValue, "BroadcastCode", range) {
    companion object {
        /**
         * Inclusive bounds, so an empty code is outside the legal range.
         */
        private val range: IntRange = 1..16
    }
}
