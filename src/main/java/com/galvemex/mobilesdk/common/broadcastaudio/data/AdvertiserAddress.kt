package com.galvemex.mobilesdk.common.broadcastaudio.data

import com.galvemex.mobilesdk.common.broadcastaudio.errors.InvalidFormatException

/**
 * 12 char hex string that represents the address of a device.
 * @property encodedValue String with a format that consists of 12 (upper-case) hex digits: [A-F][0-9]
 * @property encodedType Ordinal of the [AdvertiserAddressType] as a decimal string
 */
data class AdvertiserAddress @Throws(InvalidFormatException::class) constructor(
    val encodedValue: String,
    val encodedType: String
) {
    /**
     * Runs before the type initializer below, so a malformed address fails before the type string
     * is parsed.
     */
    init {
        if (!hex12Regex.matches(encodedValue)) {
            throw InvalidFormatException("Advertiser address must be a valid hex string of 12 characters.")
        }
    }

    /**
     * Both a non-numeric string and an unknown ordinal are reported as InvalidFormatException.
     */
    val type: AdvertiserAddressType = try {
        AdvertiserAddressType.createFromValue(encodedType)
    } catch (e: Exception) {
        throw InvalidFormatException("Error decoding advertiser address type: ${e.message}")
    }

    companion object {
        /**
         * matches() must cover the whole string, so lowercase digits or any length other than 12
         * are rejected.
         */
        private val hex12Regex = Regex("[A-F0-9]{12}")
    }
}
