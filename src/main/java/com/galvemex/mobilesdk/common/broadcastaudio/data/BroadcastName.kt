package com.galvemex.mobilesdk.common.broadcastaudio.data

import com.galvemex.mobilesdk.common.broadcastaudio.elements.RestrictedLengthBauString

/**
 * 4-byte to 32-byte string in Unicode that is used to name a Broadcast Source stream.
 *
 * @property rawValue String that consists of displayable Unicode characters.
 */
data class BroadcastName(private val rawValue: String) : RestrictedLengthBauString(rawValue, "BroadcastName", range) {
    companion object {
        /**
         * Public, unlike the other ranges here, so callers can read the 4..32 bounds.
         */
        val range: IntRange = 4..32
    }
}
