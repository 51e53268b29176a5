package com.galvemex.mobilesdk.common.broadcastaudio.data

import com.galvemex.mobilesdk.common.broadcastaudio.errors.InvalidFormatException

/**
 * 3-byte hex string that identifies the Broadcaster (cf. [AdvertiserAddress]).
 *
 * @property encodedValue String with a format that consists of 1 to 6 upper-case hex digits.
 */
data class BroadcastId(val encodedValue: String) {
    init {
        if (!hex6Regex.matches(encodedValue)) {
            throw InvalidFormatException("BroadcastId must be a valid hex string of 1 to 6 characters.")
        }
    }

    companion object {
        /**
         * The whole string must match, so "ABC" passes, while lowercase input or 7 or more digits
         * fail.
         */
        private val hex6Regex = Regex("[A-F0-9]{1,6}")
    }
}
