package com.galvemex.mobilesdk.common.broadcastaudio.data

/**
 * An identifier of the device's address type.
 */
enum class AdvertiserAddressType {
    PUBLIC,
    RANDOM;

    companion object {
        /**
         * "0" gives PUBLIC and "1" gives RANDOM. Reordering the entries changes the decoding.
         */
        fun createFromValue(value: String) = entries.first { it.ordinal == value.toInt() }
    }
}
